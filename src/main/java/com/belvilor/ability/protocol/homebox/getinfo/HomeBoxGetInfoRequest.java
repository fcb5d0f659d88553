/*
 * Builds the request for one device's details, adding the devId from setDevId to the base
 * request's JSON.
 */
package com.belvilor.ability.protocol.homebox.getinfo;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单个设备明细
 */
public class HomeBoxGetInfoRequest extends BaseRequest {

    private String devId;

    public HomeBoxGetInfoRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt leaves the key out when devId is null.
            json.putOpt("devId", getDevId());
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
}
