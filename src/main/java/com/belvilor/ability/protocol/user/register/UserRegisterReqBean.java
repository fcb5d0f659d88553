/*
 * Registration fields carried as four text keys. toJson adds them to the JsonBean base object, and
 * parseFrom reads them back by the same names after the base class has read its part.
 */
package com.belvilor.ability.protocol.user.register;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册所需字段
 */
public class UserRegisterReqBean extends JsonBean {

    /** 手机号 */
    private String mobile;

    /** 用户名称 */
    private String userName;

    /** 生日 */
    private String birthday;

    /** 头像 */
    private String avatar;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null field is omitted by putOpt, so registering without an avatar, for example,
            // sends no avatar key at all.
            json.putOpt("mobile", getMobile());
            json.putOpt("userName", getUserName());
            json.putOpt("birthday", getBirthday());
            json.putOpt("avatar", getAvatar());
        } catch (JSONException e) {
            // The error is only logged, and the keys already put remain in the returned object.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // All four setters run unconditionally, so parsing into a reused bean overwrites every
        // field.
        setMobile(obtString(json, "mobile"));
        setUserName(obtString(json, "userName"));
        setBirthday(obtString(json, "birthday"));
        setAvatar(obtString(json, "avatar"));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
