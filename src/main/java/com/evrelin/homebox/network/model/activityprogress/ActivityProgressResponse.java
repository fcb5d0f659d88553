/*
 * Result code plus the progress object. getActivity gives null when the server sends none.
 */
package com.evrelin.homebox.network.model.activityprogress;

import com.evrelin.homebox.network.base.ApiResponse;

public class ActivityProgressResponse extends ApiResponse {

    private ActivityVo activity;

    public ActivityVo getActivity() {
        return activity;
    }
}
