/*
 * Event kinds whose Gson form is the string "1" through "6" instead of the constant name, so
 * reordering constants leaves wire values unchanged.
 */
package com.evrelin.homebox.network.model.sharetip;

import com.google.gson.annotations.SerializedName;

public enum ShareTipType {
    @SerializedName("1")
    PHOTO,
    @SerializedName("2")
    VIDEO,
    @SerializedName("3")
    SHARE_FAMILY,
    @SerializedName("4")
    SHARE_APP,
    @SerializedName("5")
    INVITE_FAMILY_MEMBER,
    @SerializedName("6")
    INVITE_FOR_HELP,
}
