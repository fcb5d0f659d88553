/*
 * Describes one family entry from the home contact list: user id, name, avatar, mobile number,
 * whether the user is already in the home, and the invitation status. All six values are held as
 * strings. parseFrom fills them from a JSONObject under fixed keys, and toJson writes the same
 * keys on top of the base output. Because homeType and status are strings, checks against their
 * codes must compare with strings such as "0" or "4", not ints.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录中的家庭
 */
public class GetHomeContactFamilyListResBean extends JsonBean {

    /** 用户id */
    private String userId;

    /** 用户名称 */
    private String userName;

    /** 用户头像 */
    private String avatar;

    /** 手机号 */
    private String mobile;

    /** 是否已在家庭中：0 在，1 不在 */
    private String homeType;

    /** 邀请状态：1 待通过，4 已通过 */
    private String status;

    /**
     * Null fields are omitted by putOpt, while a set but empty string is still written.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("mobile", getMobile());
            json.putOpt("homeType", getHomeType());
            json.putOpt("status", getStatus());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Runs the base parse and then replaces every field. homeType and status are copied
        // verbatim, with no check that they hold one of the documented codes.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setMobile(obtString(json, "mobile"));
        setHomeType(obtString(json, "homeType"));
        setStatus(obtString(json, "status"));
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
