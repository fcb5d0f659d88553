/*
 * Builds the request for one user's profile by adding the caller's userId to the base request JSON
 * built from the action.
 */
package com.belvilor.ability.protocol.user.get;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * <p>
 * 获取用户信息请求
 */
public class UserGetRequest extends BaseRequest {

    private String userId;

    public UserGetRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // putOpt leaves the key out when userId was never set, so the request then carries
            // only the base fields.
            json.putOpt("userId", getUserId());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
