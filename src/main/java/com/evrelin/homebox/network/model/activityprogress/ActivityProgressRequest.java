/*
 * Body with one field. Gson writes the enum as its SerializedName code, so _50YUAN goes out as
 * "1".
 */
package com.evrelin.homebox.network.model.activityprogress;

/**
 * Asks for the current user's progress in one activity.
 */
public class ActivityProgressRequest {

    private ActivityType activityType;

    public ActivityProgressRequest(ActivityType activityType) {
        this.activityType = activityType;
    }
}
