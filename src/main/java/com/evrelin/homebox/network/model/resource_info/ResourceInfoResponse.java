/*
 * Response model adding one ResourceVo to the common ApiResponse fields; stays null until
 * assigned.
 */
package com.evrelin.homebox.network.model.resource_info;

import com.evrelin.homebox.network.base.ApiResponse;

public class ResourceInfoResponse extends ApiResponse {

    private ResourceVo resource;

    public ResourceVo getResource() {
        return resource;
    }

    public void setResource(ResourceVo resource) {
        this.resource = resource;
    }
}
