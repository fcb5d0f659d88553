/*
 * Holds a user's id and name and maps them to and from org.json objects, with the parent JsonBean
 * handling its own part first in both directions; UserInfoBean extends it.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础用户信息
 *
 */
public class UserBaseInfoBean extends JsonBean {

    // 用户id
    private String userId;

    // 用户姓名
    private String userName;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            // A null id or name is left out by putOpt rather than written as a JSON null.
            jobj.putOpt("userId", getUserId());
            jobj.putOpt("userName", getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);
        setUserId(obtString(jobj, "userId"));
        setUserName(obtString(jobj, "userName"));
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
}
