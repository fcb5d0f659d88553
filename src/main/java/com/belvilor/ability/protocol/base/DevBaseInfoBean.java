/*
 * Holds a device's id, name and avatar and maps them to and from the JSON keys devId, devName and
 * devAvatar, extending JsonBean's own serialisation. DevSnInfoBean builds on this class.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 设备基础信息
 * </pre>
 */
public class DevBaseInfoBean extends JsonBean {

    private String devId;
    private String devName;
    private String devAvatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt drops null values, so unset fields produce no key.
            json.putOpt("devId", getDevId());
            json.putOpt("devName", getDevName());
            json.putOpt("devAvatar", getDevAvatar());
        } catch (JSONException e) {
            // A JSON error is printed, and the object built so far is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are read before the device fields.
        super.parseFrom(json);
        setDevId(obtString(json, "devId"));
        setDevName(obtString(json, "devName"));
        setDevAvatar(obtString(json, "devAvatar"));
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

    public String getDevAvatar() {
        return devAvatar;
    }

    public void setDevAvatar(String devAvatar) {
        this.devAvatar = devAvatar;
    }

}
