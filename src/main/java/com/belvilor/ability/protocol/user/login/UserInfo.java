/*
 * Profile of a signed-in user moved between JSON and fields. toJson writes thirteen keys on top of
 * the JsonBean base, and parseFrom reads the same thirteen back. Fields outside that set are
 * filled only through their setters. A new field needs a matching line in both methods, or its
 * value is lost on a round trip.
 */
package com.belvilor.ability.protocol.user.login;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * 用户信息
 * 
 * sessionId 与 homeList 由各应答在 userInfo 之外读写，不在 toJson / parseFrom 之内。
 */
public class UserInfo extends JsonBean {

    /** 用户id */
    private String userId;

    /** 登录名称 */
    private String loginName;

    /** 用户名称 */
    private String userName;

    /** 头像 */
    private String avatar;

    /** 性别 */
    private String sex;

    /** 生日 */
    private String birthday;

    /** 手机号 */
    private String mobile;

    /** 账号是否被封禁 */
    private boolean blocked;

    /** 会话id */
    private String sessionId;

    /** 用户的家庭列表 */
    private List<UserHomeBean> homeList;

    /**
     * This field and the four below have no fixed format in this code: each is a string copied as
     * it is to and from the key of the same name.
     */
    private String userType;

    private String status;

    /**
     * The coordinates are held as strings, so toJson sends them as JSON strings, and nothing here
     * parses them or checks their range.
     */
    private String userLongitude;

    private String userLatitude;

    private String right;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("loginName", getLoginName());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("sex", getSex());
            json.putOpt("birthday", getBirthday());
            json.putOpt("mobile", getMobile());
            // put is used instead of putOpt because a boolean is never null, so blocked is always
            // present in the output, including when it is false.
            json.put("blocked", isBlocked());
            json.putOpt("userType", getUserType());
            json.putOpt("status", getStatus());
            json.putOpt("userLongitude", getUserLongitude());
            json.putOpt("userLatitude", getUserLatitude());
            json.putOpt("right", getRight());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base fields are read first. All thirteen setters then run unconditionally, so
        // parsing into an existing object overwrites every one of them but leaves sessionId and
        // homeList as they were.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setLoginName(obtString(json, "loginName"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setSex(obtString(json, "sex"));
        setBirthday(obtString(json, "birthday"));
        setMobile(obtString(json, "mobile"));
        // optBoolean gives false when blocked is missing or cannot be read as a boolean, so an
        // absent key counts as not blocked.
        setBlocked(json.optBoolean("blocked"));
        setUserType(obtString(json, "userType"));
        setStatus(obtString(json, "status"));
        setUserLongitude(obtString(json, "userLongitude"));
        setUserLatitude(obtString(json, "userLatitude"));
        setRight(obtString(json, "right"));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through it is seen by every
     * holder of this UserInfo.
     */
    public List<UserHomeBean> getHomeList() {
        return homeList;
    }

    /**
     * Keeps the given reference as it is. Later changes the caller makes to that list show through
     * getHomeList.
     */
    public void setHomeList(List<UserHomeBean> homeList) {
        this.homeList = homeList;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
