/*
 * Describes one home in a user's home list: its id, name, admin flag, member and device counts,
 * and background. toJson and parseFrom use the same six keys, so LoginResponse and UserGetResponse
 * can write a parsed list and read it back under the same names.
 */
package com.belvilor.ability.protocol.user.login;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭Bean
 */
public class UserHomeBean extends JsonBean{

    /**
     * 家庭ID
     */
    private String homeId;

    /**
     * 家庭名称
     */
    private String homeName;

    /**
     * 是否为管理员
     */
    private String isAdmin;

    /**
     * 成员数
     */
    private String memberCount;

    /**
     * 设备数
     */
    private String devCount;

    /** 背景图 */
    private String background;


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // putOpt skips fields that are still null, so a bean with only homeId set adds a
            // single key to whatever the base toJson produced.
            json.putOpt("homeId", getHomeId());
            json.putOpt("homeName", getHomeName());
            json.putOpt("isAdmin", getIsAdmin());
            json.putOpt("memberCount", getMemberCount());
            json.putOpt("devCount", getDevCount());
            json.putOpt("background", getBackground());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        // Every field is assigned on each parse, replacing any value the bean held before.
        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        setIsAdmin(obtString(json, "isAdmin"));
        setMemberCount(obtString(json, "memberCount"));
        setDevCount(obtString(json, "devCount"));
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

    /**
     * Returns the flag as the raw string from the JSON; no boolean conversion is done here.
     */
    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Also kept as a string, so convert it before comparing or adding counts.
     */
    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getDevCount() {
        return devCount;
    }

    public void setDevCount(String devCount) {
        this.devCount = devCount;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
