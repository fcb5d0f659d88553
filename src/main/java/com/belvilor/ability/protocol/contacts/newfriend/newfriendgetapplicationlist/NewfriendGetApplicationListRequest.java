/*
 * Builds the request body for listing new-friend applications by adding one inviteType field to
 * the base request's JSON.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendGetApplicationListRequest extends BaseRequest {

    private String inviteType;

    public NewfriendGetApplicationListRequest(String uri) {
        super(uri);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // putOpt skips the key when inviteType is null, so an unset type is left out of the
            // body instead of being sent as null.
            jsonObject.putOpt("inviteType", getInviteType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }
}
