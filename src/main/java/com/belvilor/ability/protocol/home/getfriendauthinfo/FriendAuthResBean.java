/*
 * Holds one friend entry of the authorization answer and is used for both the approved and the
 * unapproved lists of FriendAuthInfoResponse. parseFrom fills the user id, name, description and
 * avatar as strings after the JsonBean part, and toJson writes those keys back. The class is
 * package-private.
 */
package com.belvilor.ability.protocol.home.getfriendauthinfo;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

class FriendAuthResBean extends JsonBean {

    /**
     * 好友用户id
     */
    private String userId;

    /**
     * 访客姓名
     */
    private String userName;

    /**
     * 访客描述 如：已批准/未通知
     */
    private String friendDesc;
    /**
     * 访客头像
     */
    private String avatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        // putOpt drops null fields, so an entry without an avatar, for example, serializes without
        // an avatar key.
        try {
            json.putOpt("userId", this.getUserId());
            json.putOpt("userName", this.getUserName());
            json.putOpt("friendDesc", this.getFriendDesc());
            json.putOpt("avatar", this.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each setter runs even when its key is absent, replacing the field with whatever
        // obtString returns then.
        setUserId(obtString(json,"userId"));
        setUserName(obtString(json,"userName"));
        setFriendDesc(obtString(json,"friendDesc"));
        setAvatar(obtString(json,"avatar"));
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

    public String getFriendDesc() {
        return friendDesc;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
