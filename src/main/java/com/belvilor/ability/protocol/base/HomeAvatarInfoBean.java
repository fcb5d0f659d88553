/*
 * Adds an avatar to the home record. toJson and parseFrom chain through HomeBaseInfoBean, so the
 * homeAvatar key sits beside homeId, homeName and createTime.
 */
package com.belvilor.ability.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 指定home的基础信息
 * </pre>
 */
public class HomeAvatarInfoBean extends HomeBaseInfoBean {

    private String homeAvatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null avatar adds no key, since putOpt skips nulls.
            json.putOpt("homeAvatar", getHomeAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setHomeAvatar(obtString(json, "homeAvatar"));
    }

    public String getHomeAvatar() {
        return homeAvatar;
    }

    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }
}
