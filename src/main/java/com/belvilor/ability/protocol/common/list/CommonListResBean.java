/*
 * Represents one comment entry in a comment list. Besides its own fields, an entry may carry
 * resource info and, for a reply, the parent comment's id, author name, content and resource info.
 * The flat string fields map one-to-one to JSON keys. The two resource objects are nested beans:
 * they are written through their own toJson and rebuilt from a string by their own parseFrom. Both
 * directions guard the nested objects, so missing resource info stays null instead of becoming an
 * empty bean.
 */
package com.belvilor.ability.protocol.common.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表中的一条评论
 */
public class CommonListResBean extends JsonBean {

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

    /** 评论资源信息（语音评论） */
    private CommonListResResInfoBean resInfo;

    /** 上级评论id */
    private String pId;

    /** 上级评论用户名称 */
    private String pUserName;

    /** 上级评论内容 */
    private String pContent;

    /** 上级评论资源信息 */
    private CommonListPResInfoBean pResInfo;

    /**
     * String fields use putOpt, so nulls are omitted; the nested beans are written as JSON objects
     * produced by their own toJson.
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
            // Without this null check, an entry with no resInfo would throw a
            // NullPointerException, which the JSONException catch does not handle, and pId and the
            // later keys would never be written.
            if (null != getResInfo()) {
                json.putOpt("resInfo", getResInfo().toJson());
            }
            json.putOpt("pId", getpId());
            json.putOpt("pUserName", getpUserName());
            json.putOpt("pContent", getpContent());
            // Same guard for the parent's resource info; pId, pUserName and pContent above it are
            // written either way.
            if (null != getpResInfo()) {
                json.putOpt("pResInfo", getpResInfo().toJson());
            }
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setCommentId(obtString(json, "commentId"));
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setUserAvatar(obtString(json, "userAvatar"));
        setContent(obtString(json, "content"));
        setCommentTime(obtString(json, "commentTime"));
        String resInfoStr = obtString(json, "resInfo");
        // When the string is empty, setResInfo is not called, so resInfo keeps its previous value:
        // null on a new instance, or an earlier entry's bean if the instance is reused.
        if (!StringUtil.isEmpty(resInfoStr)) {
            CommonListResResInfoBean resInfoBean = new CommonListResResInfoBean();
            // Uses the parseFrom overload that takes a String, not the JSONObject version
            // overridden here.
            resInfoBean.parseFrom(resInfoStr);
            setResInfo(resInfoBean);
        }
        setpId(obtString(json, "pId"));
        setpUserName(obtString(json, "pUserName"));
        setpContent(obtString(json, "pContent"));
        String pResInfoStr = obtString(json, "pResInfo");
        // Same rule as for resInfo: an empty pResInfo string leaves the field untouched.
        if (!StringUtil.isEmpty(pResInfoStr)) {
            CommonListPResInfoBean pResInfoBean = new CommonListPResInfoBean();
            pResInfoBean.parseFrom(pResInfoStr);
            setpResInfo(pResInfoBean);
        }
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

    public CommonListResResInfoBean getResInfo() {
        return resInfo;
    }

    public void setResInfo(CommonListResResInfoBean resInfo) {
        this.resInfo = resInfo;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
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

    public CommonListPResInfoBean getpResInfo() {
        return pResInfo;
    }

    public void setpResInfo(CommonListPResInfoBean pResInfo) {
        this.pResInfo = pResInfo;
    }
}
