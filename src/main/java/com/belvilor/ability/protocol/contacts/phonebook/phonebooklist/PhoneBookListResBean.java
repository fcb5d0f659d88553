/*
 * Describes one contact in the phone-book reply: the user's profile fields, friend and home
 * relation states, and the matching local address-book entry. parseFrom reads flat keys from a
 * single JSON object and hands that same object to a fresh MobileBaseInfoBean. toJson flattens the
 * mobile part back into "mobile" and "mobileName" keys beside the user fields.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebooklist;

import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookListResBean extends JsonBean {

    // 用户主键
    private String userId;

    // 用户名称友好名称
    private String userName;

    // 用户头像
    private String avatar;

    // 用户类型
    private String userType;

    // 手机本地通讯录联系人
    private MobileBaseInfoBean mobileInfo;

    // 性别
    private String sex;

    // 用户状态
    private String status;

    // 好友关系状态
    private String friendType;

    // 家庭成员关系状态
    private String homeType;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("userId", getUserId());
            jsonObject.putOpt("userName", getUserName());
            jsonObject.putOpt("avatar", getAvatar());
            jsonObject.putOpt("userType", getUserType());

            // The mobile values go out as flat keys rather than a nested object, matching the
            // level parseFrom reads them from. A bean built without parseFrom or setMobileInfo has
            // a null mobileInfo, so one must be set before toJson.
            jsonObject.putOpt("mobile", getMobileInfo().getMobile());
            jsonObject.putOpt("mobileName",
                    getMobileInfo().getMobileName());

            jsonObject.putOpt("sex", getSex());
            jsonObject.putOpt("status", getStatus());
            jsonObject.putOpt("friendType", getFriendType());
            jsonObject.putOpt("homeType", getHomeType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        // The base fields are parsed first; each profile field is then read by key with obtString
        // and stored through its setter.
        super.parseFrom(jsonObject);

        setUserId(obtString(jsonObject, "userId"));
        setUserName(obtString(jsonObject, "userName"));
        setAvatar(obtString(jsonObject, "avatar"));
        setUserType(obtString(jsonObject, "userType"));

        // Every parse creates a new MobileBaseInfoBean, so an earlier mobileInfo instance is
        // replaced, not updated. It is given the whole contact object, not a nested one.
        setMobileInfo(new MobileBaseInfoBean());
        getMobileInfo().parseFrom(jsonObject);

        setSex(obtString(jsonObject, "sex"));
        setStatus(obtString(jsonObject, "status"));
        setFriendType(obtString(jsonObject, "friendType"));
        setHomeType(obtString(jsonObject, "homeType"));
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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public MobileBaseInfoBean getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(MobileBaseInfoBean mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }
}
