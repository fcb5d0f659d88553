/*
 * Body carrying the user whose start page is asked for.
 */
package com.evrelin.homebox.network.model.pageindex;

public class PageIndexRequest {

    private String userId;

    public PageIndexRequest(String userId) {
        this.userId = userId;
    }
}
