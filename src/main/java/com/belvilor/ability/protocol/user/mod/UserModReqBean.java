/*
 * Fields for a user profile change, written to JSON and read back under the same five keys.
 * Because putOpt omits nulls, a caller can leave unchanged fields null, and the body then carries
 * only the keys that were set.
 */
package com.belvilor.ability.protocol.user.mod;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息所需字段
 */
public class UserModReqBean extends JsonBean {

    /** 用户id */
    private String userId;

    /** 用户名称 */
    private String userName;

    /** 头像 */
    private String avatar;

    /** 生日 */
    private String birthday;

    /** 性别 */
    private String sex;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("birthday", getBirthday());
            json.putOpt("sex", getSex());
        } catch (JSONException e) {
            // The error is only logged, and the partly filled object is returned.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base fields are read first. Then all five setters run whether or not each key is
        // present, so a reused bean's earlier values are replaced.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setBirthday(obtString(json, "birthday"));
        setSex(obtString(json, "sex"));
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
