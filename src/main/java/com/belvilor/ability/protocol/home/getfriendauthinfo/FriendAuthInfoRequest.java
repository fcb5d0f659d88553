/*
 * Builds a request whose JSON body is the BaseRequest part plus the home id, which putOpt leaves
 * out while it is unset.
 */
package com.belvilor.ability.protocol.home.getfriendauthinfo;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendAuthInfoRequest extends BaseRequest {


    private String homeId;

    public FriendAuthInfoRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        try {
            json.putOpt("homeId", this.getHomeId());
        } catch (JSONException e) {
            // A JSONException is only printed; the caller still receives the object.
            e.printStackTrace();
        }

        return json;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
