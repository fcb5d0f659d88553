/*
 * Response model that adds one ServiceUrlList to the common ApiResponse fields; it stays null
 * until set.
 */
package com.evrelin.homebox.network.model.platget;

import com.evrelin.homebox.network.base.ApiResponse;

public class MyPlatGetResponse extends ApiResponse {
    ServiceUrlList serviceList;

    public ServiceUrlList getServiceList() {
        return serviceList;
    }

    public void setServiceList(ServiceUrlList serviceList) {
        this.serviceList = serviceList;
    }
}
