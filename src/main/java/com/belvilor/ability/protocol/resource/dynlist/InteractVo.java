package com.belvilor.ability.protocol.resource.dynlist;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态的一条互动（评论 / 点赞）
 */
public class InteractVo extends JsonBean {

    /** 互动用户id */
    private String userId;

    /** 互动用户名称 */
    private String userName;

    /** 被回复用户名称 */
    private String pUserName;

    /** 互动内容 */
    private String content;

    /** 互动时间 */
    private String time;

    /** 资源类型 */
    private String resType;

    /** 资源地址 */
    private String resUrl;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("pUserName", getpUserName());
            json.putOpt("content", getContent());
            json.putOpt("time", getTime());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setpUserName(obtString(json, "pUserName"));
        setContent(obtString(json, "content"));
        setTime(obtString(json, "time"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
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

    public String getpUserName() {
        return pUserName;
    }

    public void setpUserName(String pUserName) {
        this.pUserName = pUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
}
