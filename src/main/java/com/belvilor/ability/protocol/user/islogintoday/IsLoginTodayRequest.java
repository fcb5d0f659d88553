/*
 * Builds the request asking whether the user is logging in for the first time today, sending the
 * caller's userId with the base request fields.
 */
package com.belvilor.ability.protocol.user.islogintoday;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户是否今天首次登陆请求
 */
public class IsLoginTodayRequest extends BaseRequest {

    private String userId;

    public IsLoginTodayRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // putOpt leaves this out of the JSON while userId is null.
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
