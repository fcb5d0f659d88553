/*
 * Holds the reply to a single-home query. parseFrom first lets the base response read its own
 * part, then reads six string keys into the fields. toJson goes the other way and writes the same
 * six keys onto the base response's JSON, so the key names on output match the ones read. Fields
 * stay null until parseFrom or a setter fills them.
 */
package com.belvilor.ability.protocol.home.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个家庭查询响应
 */
public class HomeQueryResponse extends BaseResponse {

    private String homeName;

    private String homeAvatar;

    private String background;
    private String imGroupId;
    /**
     * The create and update times are kept as the strings read from the JSON; no date parsing
     * happens here.
     */
    private String createTime;
    private String updateTime;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Any field that is still null is left out, because putOpt ignores null values.
            json.putOpt("homeName", getHomeName());
            json.putOpt("homeAvatar", getHomeAvatar());
            json.putOpt("background", getBackground());
            json.putOpt("imGroupId", getImGroupId());
            json.putOpt("createTime", getCreateTime());
            json.putOpt("updateTime", getUpdateTime());
        } catch (JSONException je) {
            LogN.x(je);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base class reads its shared fields first. The keys below are then read from the same
        // top-level object, not from a nested one.
        super.parseFrom(json);
        setHomeName(obtString(json, "homeName"));
        setHomeAvatar(obtString(json, "homeAvatar"));
        setBackground(obtString(json, "background"));
        setImGroupId(obtString(json, "imGroupId"));
        setCreateTime(obtString(json, "createTime"));
        setUpdateTime(obtString(json, "updateTime"));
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

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
