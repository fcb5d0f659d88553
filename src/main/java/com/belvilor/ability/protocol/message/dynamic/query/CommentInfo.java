/*
 * Comment entry within a dynamic message, holding its own id and text, the parent comment's id and
 * text, and an attached resource for each. toJson writes only the non-null fields. parseFrom reads
 * the two nested resources as JSON text and hands that text to ResInfo and PResInfo to parse.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：动态评论实体
 *
 */
public class CommentInfo extends JsonBean {
    //评论唯一id
    private String commentId;
    //评论内容
    private String content;
    //资源 ResInfo Object  json格式
    private ResInfo resInfo;
    //父评论ID
    private String pId;
    //父评论内容
    private String pContent;
    //父评论附带资源 PResInfo Object json格式
    private PResInfo pResInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("commentId", getCommentId());
            json.putOpt("content", getContent());
            json.putOpt("pId", getpId());
            json.putOpt("pContent", getpContent());
            // putOpt skips null values, so a comment without resources has no resInfo or pResInfo
            // key at all.
            json.putOpt("resInfo", getResInfo());
            json.putOpt("pResInfo", getpResInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        this.setCommentId(obtString(json, "commentId"));
        setContent(obtString(json, "content"));
        setpId(obtString(json, "pId"));
        setpContent(obtString(json, "pContent"));
        // The nested object arrives as text from obtString. Only non-empty text creates a fresh
        // ResInfo; otherwise the field keeps whatever it held before parsing.
        String resInfo = obtString(json, "resInfo");
        if (!StringUtil.isEmpty(resInfo)) {
            this.setResInfo(new ResInfo());
            getResInfo().parseFrom(resInfo);
        }
        // Same rule for the parent resource, which is parsed into a PResInfo.
        String pResInfo = obtString(json, "pResInfo");
        if (!StringUtil.isEmpty(pResInfo)) {
            this.setpResInfo(new PResInfo());
            getpResInfo().parseFrom(pResInfo);
        }
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpContent() {
        return pContent;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public ResInfo getResInfo() {
        return resInfo;
    }

    public void setResInfo(ResInfo resInfo) {
        this.resInfo = resInfo;
    }

    public PResInfo getpResInfo() {
        return pResInfo;
    }

    public void setpResInfo(PResInfo pResInfo) {
        this.pResInfo = pResInfo;
    }
}
