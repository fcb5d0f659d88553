/*
 * Request to delete one home: adds the homeId set by the caller to the BaseRequest body for the
 * module, logging any JSON error through LogN.
 */
package com.belvilor.ability.protocol.home.delete;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：删除家庭
 *
 */
public class HomeDeleteRequest extends BaseRequest {
    /**
     * 家庭ID
     */
    private String homeId;

    public HomeDeleteRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // If homeId was never set, putOpt leaves the key out entirely.
            obj.putOpt("homeId", getHomeId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return obj;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
