/*
 * Builds the verification request for a new-friend invitation by adding inviteId to the base
 * request JSON; putOpt omits it when it is null.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendverification;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendVerificationRequest extends BaseRequest {

    private String inviteId;

    public NewfriendVerificationRequest(String uri) {
        super(uri);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // A JSONException is only printed, so the caller receives the base body without
            // inviteId instead of an error.
            jsonObject.putOpt("inviteId", getInviteId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }
}
