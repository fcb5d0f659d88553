/*
 * Carries one comment's id, author id, author name, author avatar, text and time as strings, and
 * converts them to and from a JSONObject. toJson builds on whatever the JsonBean base produces and
 * then adds six keys. parseFrom lets the base read first and then fills each field through the
 * inherited obtString helper. Both methods use the same key names, so renaming a key means
 * changing it in both.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论基本信息
 */
public class CommenBaseInfoBean extends JsonBean {

    /** 评论id */
    private String commentId;

    /** 评论用户id */
    private String userId;

    /** 评论用户名称 */
    private String userName;

    /** 评论用户头像 */
    private String userAvatar;

    /** 评论内容 */
    private String content;

    /** 评论时间 */
    private String commentTime;

    /**
     * Keys are added with putOpt, so a field that is still null is left out of the output instead
     * of being written as a JSON null.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("commentId", getCommentId());
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("userAvatar", getUserAvatar());
            json.putOpt("content", getContent());
            json.putOpt("commentTime", getCommentTime());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base class parses first, so its state is in place before the six comment fields are
        // set.
        super.parseFrom(json);
        setCommentId(obtString(json, "commentId"));
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setUserAvatar(obtString(json, "userAvatar"));
        setContent(obtString(json, "content"));
        setCommentTime(obtString(json, "commentTime"));
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
