/*
 * A code the enum does not list is read by Gson as null, not as an error.
 */
package com.evrelin.homebox.network.model.activityprogress;

import com.google.gson.annotations.SerializedName;

/**
 * The promotional activities whose progress the server reports; Gson sends the numeric code.
 */
public enum ActivityType {
    @SerializedName("1")
    _50YUAN,
}
