/*
 * Builds the delete-device request, adding the device id from setDevId to the base request's JSON.
 */
package com.belvilor.ability.protocol.homebox.delete;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除设备
 */
public class HomeBoxDeleteRequest extends BaseRequest {

    private String devId;

    public HomeBoxDeleteRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt drops a null devId, so the key is absent rather than null.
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
