/*
 * Request to fetch homes for a user: adds the userId set by the caller to the BaseRequest body for
 * the module.
 */
package com.belvilor.ability.protocol.home.get;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：获取家庭
 *
 */
public class HomeGetRequest extends BaseRequest {

    /**
     * 用户Id
     */
    private String userId;

    public HomeGetRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // putOpt leaves the key out when userId is null; a JSONException is logged through
            // LogN, and the body is returned without the key.
            obj.putOpt("userId", getUserId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return obj;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
