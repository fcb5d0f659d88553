/*
 * Builds the request that queries one home: the id given to setHomeId is added as "homeId" to the
 * base request's JSON.
 */
package com.belvilor.ability.protocol.home.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个家庭查询请求
 */
public class HomeQueryRequest extends BaseRequest {

    private String homeId;

    public HomeQueryRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt does nothing for a null value, so an unset id leaves the key out instead of
            // writing null.
            json.putOpt("homeId", getHomeId());
        } catch (JSONException je) {
            LogN.x(je);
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
