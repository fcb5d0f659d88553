/*
 * Builds the body of a rename-device request: the BaseRequest output for the given action plus
 * devId and devName. putOpt leaves out either value while it is null. The class defines no
 * parseFrom of its own.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.updatedevname;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改设备名称 请求
 */
public class UpdateDevNameRequest extends BaseRequest {

    /** 设备id */
    private String devId;

    /** 设备名称 */
    private String devName;

    /**
     * The caller's action string is passed unchanged to BaseRequest.
     */
    public UpdateDevNameRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("devId", getDevId());
            json.putOpt("devName", getDevName());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
