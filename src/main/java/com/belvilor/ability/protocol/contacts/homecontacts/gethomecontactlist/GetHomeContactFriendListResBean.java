package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录中的好友
 */
public class GetHomeContactFriendListResBean extends JsonBean {

    /** 用户名称 */
    private String userName;

    /** 用户头像 */
    private String avatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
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
