/*
 * Extends the device record with a serial number and the bound user's id and name. It chains to
 * DevBaseInfoBean, so one JSON object carries both sets of keys.
 */
package com.belvilor.ability.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * SN码设备信息
 * </pre>
 */
public class DevSnInfoBean extends DevBaseInfoBean {

    private String devSn;
    private String bindUserId;
    private String bindUserName;

    @Override
    public JSONObject toJson() {
        // The parent writes devId, devName and devAvatar first. These three keys are added to the
        // same object, and putOpt skips any that are null.
        JSONObject json = super.toJson();
        try {
            json.putOpt("devSn", getDevSn());
            json.putOpt("bindUserId", getBindUserId());
            json.putOpt("bindUserName", getBindUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The parent fills the device fields from the same JSON before the serial and binding
        // fields are read.
        super.parseFrom(json);
        setDevSn(obtString(json, "devSn"));
        setBindUserId(obtString(json, "bindUserId"));
        setBindUserName(obtString(json, "bindUserName"));
    }

    public String getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(String bindUserId) {
        this.bindUserId = bindUserId;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public void setBindUserName(String bindUserName) {
        this.bindUserName = bindUserName;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

}
