/*
 * Response model that carries one DynamicDto on top of the common ApiResponse fields; null until
 * set.
 */
package com.evrelin.homebox.network.model.resource_detail;

import com.evrelin.homebox.network.base.ApiResponse;

public class ResouceDetailResponse extends ApiResponse {

    private DynamicDto dynamicDto;

    public DynamicDto getDynamicDto() {
        return dynamicDto;
    }

    public void setDynamicDto(DynamicDto dynamicDto) {
        this.dynamicDto = dynamicDto;
    }
}
