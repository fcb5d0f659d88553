/*
 * Holds the fields for modifying a home: its id, name, avatar and background image, mapped to and
 * from JSON keys of the same names. toJson builds on the superclass object, and parseFrom reads
 * each key through obtString after the superclass has parsed, so the two methods round-trip.
 */
package com.belvilor.ability.protocol.home.mod;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改家庭所需字段
 */
public class HomeModReqBean extends JsonBean {

    /** 家庭id */
    private String homeId;

    /** 家庭名称 */
    private String homeName;

    /** 家庭头像 */
    private String homeAvatar;

    /** 背景图 */
    private String background;

    @Override
    public JSONObject toJson() {
        // Null fields are skipped by putOpt, so only the values that were set reach the JSON.
        JSONObject json = super.toJson();
        try {
            json.putOpt("homeId", getHomeId());
            json.putOpt("homeName", getHomeName());
            json.putOpt("homeAvatar", getHomeAvatar());
            json.putOpt("background", getBackground());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The superclass parses first; each setter then overwrites its field with whatever
        // obtString yields for the key.
        super.parseFrom(json);
        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        setHomeAvatar(obtString(json, "homeAvatar"));
        setBackground(obtString(json, "background"));
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeAvatar() {
        return homeAvatar;
    }

    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
