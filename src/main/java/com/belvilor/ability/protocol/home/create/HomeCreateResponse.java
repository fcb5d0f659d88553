/*
 * Response to home creation, carrying the new home's ID; parseFrom reads it after the BaseResponse
 * fields, and toJson writes it back for the reverse direction.
 */
package com.belvilor.ability.protocol.home.create;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：创建家庭
 *
 */
public class HomeCreateResponse extends BaseResponse {
    /**
     * 家庭ID
     */
    private String homeId;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            obj.putOpt("homeId", getHomeId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        super.parseFrom(obj);

        // Read through the inherited obtString helper, so the value for a missing homeId depends
        // on that helper.
        setHomeId(obtString(obj, "homeId"));
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
