/*
 * Request body holding a single dynId, given at construction and replaceable through its setter.
 */
package com.evrelin.homebox.network.model.resource_detail;

public class ResourceDetailRequest {

    private String dynId;

    public ResourceDetailRequest(String dynId) {
        this.dynId = dynId;
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }
}
