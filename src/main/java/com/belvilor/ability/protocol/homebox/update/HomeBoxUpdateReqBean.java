/*
 * Holds the fields for updating a home box: device id, name, avatar and status, each kept as a
 * string. toJson and parseFrom share the same key names, and both build on the superclass's
 * handling first.
 */
package com.belvilor.ability.protocol.homebox.update;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改家庭盒子所需字段
 */
public class HomeBoxUpdateReqBean extends JsonBean {

    /** 设备id */
    private String devId;

    /** 设备名称 */
    private String devName;

    /** 设备头像 */
    private String devAvatar;

    /** 设备状态 */
    private String status;

    @Override
    public JSONObject toJson() {
        // Fields left null are omitted by putOpt, so only the values the caller set are written.
        JSONObject json = super.toJson();
        try {
            json.putOpt("devId", getDevId());
            json.putOpt("devName", getDevName());
            json.putOpt("devAvatar", getDevAvatar());
            json.putOpt("status", getStatus());
        } catch (JSONException e) {
            // Only logged; the returned object may then lack the later keys.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Runs after the superclass has parsed its part; each key goes through obtString and
        // straight into its setter.
        super.parseFrom(json);
        setDevId(obtString(json, "devId"));
        setDevName(obtString(json, "devName"));
        setDevAvatar(obtString(json, "devAvatar"));
        setStatus(obtString(json, "status"));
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
