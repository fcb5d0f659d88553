/*
 * Request body with one dynId, set by the constructor and changeable later via its setter.
 */
package com.evrelin.homebox.network.model.resource_info;

public class ResourceInfoRequest {

    public ResourceInfoRequest(String dynId) {
        this.dynId = dynId;
    }

    private String dynId;

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }
}
