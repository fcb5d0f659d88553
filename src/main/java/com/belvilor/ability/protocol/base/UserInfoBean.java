/*
 * Adds an avatar string to the base user info; toJson and parseFrom call the parent first, so one
 * object carries userId, userName and userAvatar together.
 */
package com.belvilor.ability.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 *
 */
public class UserInfoBean extends UserBaseInfoBean {

    // 用户头像
    private String userAvatar;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            // putOpt skips this key while the avatar is null.
            jobj.putOpt("userAvatar", getUserAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        setUserAvatar(obtString(jobj, "userAvatar"));
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
