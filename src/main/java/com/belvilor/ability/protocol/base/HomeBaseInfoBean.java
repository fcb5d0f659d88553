/*
 * Holds a home's id, name and creation time as strings and maps them to and from JSON on top of
 * JsonBean. HomeAvatarInfoBean extends this class.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * home基础信息
 * </pre>
 */
public class HomeBaseInfoBean extends JsonBean {

    private String homeId;
    private String homeName;
    private String createTime;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("homeId", getHomeId());
            json.putOpt("homeName", getHomeName());
            // Unlike the putOpt lines, put with a null value removes any createTime key already
            // present; either way, a null time leaves no key.
            json.put("createTime", getCreateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        // The time stays as the raw string read by obtString.
        setCreateTime(obtString(json, "createTime"));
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
