/*
 * Holds the parameters for fetching a platform link: name, user and home ids, type, mobile number,
 * and a source and a snapshot address. All seven are strings that map one to one onto JSON keys of
 * the same names, so toJson output can be read back by parseFrom.
 */
package com.belvilor.ability.protocol.plat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取平台链接 请求参数
 */
public class PlatGetReqBean extends JsonBean {

    /** 名称 */
    private String name;

    /** 用户id */
    private String userId;

    /** 家庭id */
    private String homeId;

    /** 类型 */
    private String type;

    /** 手机号 */
    private String mobile;

    /** 源地址 */
    private String sourceUrl;

    /** 截图地址 */
    private String snapUrl;

    @Override
    public JSONObject toJson() {
        // Starts from the superclass object; putOpt drops null fields, so an unset mobile or
        // snapUrl is simply absent from the request.
        JSONObject json = super.toJson();
        try {
            json.putOpt("name", getName());
            json.putOpt("userId", getUserId());
            json.putOpt("homeId", getHomeId());
            json.putOpt("type", getType());
            json.putOpt("mobile", getMobile());
            json.putOpt("sourceUrl", getSourceUrl());
            json.putOpt("snapUrl", getSnapUrl());
        } catch (JSONException e) {
            // Errors are logged and swallowed, and the object is returned either way.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The superclass parses first, then each key is read through obtString into its setter in
        // declaration order.
        super.parseFrom(json);
        setName(obtString(json, "name"));
        setUserId(obtString(json, "userId"));
        setHomeId(obtString(json, "homeId"));
        setType(obtString(json, "type"));
        setMobile(obtString(json, "mobile"));
        setSourceUrl(obtString(json, "sourceUrl"));
        setSnapUrl(obtString(json, "snapUrl"));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSnapUrl() {
        return snapUrl;
    }

    public void setSnapUrl(String snapUrl) {
        this.snapUrl = snapUrl;
    }
}
