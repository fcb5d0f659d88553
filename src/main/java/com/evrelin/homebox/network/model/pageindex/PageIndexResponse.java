/*
 * index is 0 when the server leaves it out, as for any unset int.
 */
package com.evrelin.homebox.network.model.pageindex;

import com.evrelin.homebox.network.base.ApiResponse;

/**
 * The page the app opens on for this user.
 */
public class PageIndexResponse extends ApiResponse {

    private int index;

    public int getIndex() {
        return index;
    }
}
