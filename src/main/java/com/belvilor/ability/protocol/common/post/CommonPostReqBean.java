/*
 * Holds the parameters for posting a comment. These are the target function and content ids, the
 * text and an optional resource id. For a reply, they also include the parent comment's id, author
 * id, author name, content and resource id. toJson layers these nine keys over the JsonBean base
 * output, and parseFrom reads the same nine back after the base has parsed. Fields left null, such
 * as the parent fields when there is no parent comment, are dropped by putOpt.
 */
package com.belvilor.ability.protocol.common.post;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论请求参数
 */
public class CommonPostReqBean extends JsonBean {

    /** 功能编码 */
    private String functionId;

    /** 内容id */
    private String contentId;

    /** 评论内容 */
    private String content;

    /** 资源标识，语音评论时填写 */
    private String resId;

    /** 上级评论id */
    private String pId;

    /** 上级评论用户id */
    private String pUserId;

    /** 上级评论用户名称 */
    private String pUserName;

    /** 上级评论内容 */
    private String pContent;

    /** 上级评论资源id */
    private String pResId;

    /**
     * All nine keys go through putOpt. For example, with only functionId, contentId and content
     * set, the output is the base JSON plus exactly those three keys.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("functionId", getFunctionId());
            json.putOpt("contentId", getContentId());
            json.putOpt("content", getContent());
            json.putOpt("resId", getResId());
            json.putOpt("pId", getpId());
            json.putOpt("pUserId", getpUserId());
            json.putOpt("pUserName", getpUserName());
            json.putOpt("pContent", getpContent());
            json.putOpt("pResId", getpResId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base parsing runs first. Each field is then replaced with obtString's result for its
        // key, so a field whose key is missing is overwritten rather than kept.
        super.parseFrom(json);
        setFunctionId(obtString(json, "functionId"));
        setContentId(obtString(json, "contentId"));
        setContent(obtString(json, "content"));
        setResId(obtString(json, "resId"));
        setpId(obtString(json, "pId"));
        setpUserId(obtString(json, "pUserId"));
        setpUserName(obtString(json, "pUserName"));
        setpContent(obtString(json, "pContent"));
        setpResId(obtString(json, "pResId"));
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getpUserName() {
        return pUserName;
    }

    public void setpUserName(String pUserName) {
        this.pUserName = pUserName;
    }

    public String getpContent() {
        return pContent;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public String getpResId() {
        return pResId;
    }

    public void setpResId(String pResId) {
        this.pResId = pResId;
    }
}
