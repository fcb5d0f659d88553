/*
 * Describes one home member: id, name, avatar, admin flag and member type, all as strings.
 * parseFrom reads them under fixed keys after the base has parsed, and toJson writes the same keys
 * over the base output. The admin flag is documented as "1" for an admin and is kept as a string,
 * so checks compare with "1", not the int 1.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员信息
 */
public class GetHomeMemberInfoResBean extends JsonBean {

    /** 用户id */
    private String userId;

    /** 用户名称 */
    private String userName;

    /** 用户头像 */
    private String avatar;

    /** 是否为管理员，1 是 */
    private String isAdmin;

    /** 成员类型 */
    private String memberType;

    /**
     * Each of the five fields is added with putOpt, so null fields do not appear in the result.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("isAdmin", getIsAdmin());
            json.putOpt("memberType", getMemberType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Every setter runs, so fields whose keys are absent are replaced rather than left as they
        // were.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setIsAdmin(obtString(json, "isAdmin"));
        setMemberType(obtString(json, "memberType"));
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

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
