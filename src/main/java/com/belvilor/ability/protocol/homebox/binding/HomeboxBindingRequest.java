/*
 * Builds the bind-device request. It names the device by devId and the home by homeId, and adds
 * both to the base request's JSON.
 */
package com.belvilor.ability.protocol.homebox.binding;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备
 */
public class HomeboxBindingRequest extends BaseRequest {

    /** 设备id */
    private String devId;

    /** 家庭Id */
    private String homeId;

    public HomeboxBindingRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips either id if it is left null, so the request goes out without that key
            // instead of with a null value. The setters do no checks of their own.
            json.putOpt("devId", getDevId());
            json.putOpt("homeId", getHomeId());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return json;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
