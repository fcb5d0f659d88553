/*
 * Holds what is needed to add a home box: the home it joins plus the device's serial number, name
 * and avatar. toJson and parseFrom use the same four keys, so a bean written by one is restored by
 * the other.
 */
package com.belvilor.ability.protocol.homebox.add;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加家庭盒子所需字段
 */
public class HomeBoxAddReqBean extends JsonBean {

    /** 家庭id */
    private String homeId;

    /** 设备序列号 */
    private String devSn;

    /** 设备名称 */
    private String devName;

    /** 设备头像 */
    private String devAvatar;

    @Override
    public JSONObject toJson() {
        // Built on the superclass's object; putOpt drops any field still null rather than sending
        // a JSON null.
        JSONObject json = super.toJson();
        try {
            json.putOpt("homeId", getHomeId());
            json.putOpt("devSn", getDevSn());
            json.putOpt("devName", getDevName());
            json.putOpt("devAvatar", getDevAvatar());
        } catch (JSONException e) {
            // A put failure is logged and swallowed, leaving the object with the keys added so
            // far.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setHomeId(obtString(json, "homeId"));
        setDevSn(obtString(json, "devSn"));
        setDevName(obtString(json, "devName"));
        setDevAvatar(obtString(json, "devAvatar"));
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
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
