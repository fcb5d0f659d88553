/*
 * Holds one mutual friend shown with a friend application: a user id, a name and an avatar, all as
 * strings. toJson adds these three keys to the JsonBean base output. parseFrom reads them back
 * through obtString after the base has parsed.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共同好友
 */
public class NewfriendGetApplicationDetailsMutualFriend extends JsonBean {

    /** 用户id */
    private String userId;

    /** 用户名称 */
    private String userName;

    /** 用户头像 */
    private String avatar;

    /**
     * Keys are written with putOpt, so a friend with no avatar set yields JSON without an avatar
     * key.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base state is parsed before the three fields, and each field is overwritten even when
        // its key is absent.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
