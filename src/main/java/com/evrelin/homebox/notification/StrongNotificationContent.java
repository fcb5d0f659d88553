/*
 * Adds three strings to the fields BaseNotificationContent keeps. toJson and parseFrom extend the
 * base methods, so one round trip keeps all the fields as long as both methods use the same keys.
 */
package com.evrelin.homebox.notification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification that asks the user to act at once (friend request, family invitation, join
 * request): who sent it, with the invitation id that accepting it needs.
 */
public class StrongNotificationContent extends BaseNotificationContent {

    private String userName;

    private String avatar;

    private String inviteId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null values, so an unset field leaves its key out.
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("inviteId", getInviteId());
        } catch (JSONException e) {
            // On failure the error is printed and the object built so far is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base fields are read first, then this class's three keys.
        super.parseFrom(json);
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setInviteId(obtString(json, "inviteId"));
    }
}
