/*
 * Represents one dynamic message as received: its id, type, read flag, time and sending user, plus
 * optional nested dynamic and comment details held as DynInfo and CommentInfo beans. toJson nests
 * those two as JSON objects taken from their own toJson, while parseFrom reads each back as a
 * string and hands it to that bean's string parseFrom. The flat fields map straight from key to
 * setter through obtString.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态消息
 */
public class MessageDynamicInfo extends JsonBean {

    /** 消息id */
    private String msgId;

    /** 消息类型 */
    private String msgType;

    /** 已读标识，1 已读 */
    private String readFlag;

    /** 消息时间 */
    private String createTime;

    /** 发起用户名称 */
    private String userName;

    /** 发起用户头像 */
    private String userAvatar;

    /** 动态信息 */
    private DynInfo dynInfo;

    /** 评论信息 */
    private CommentInfo commentInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("msgId", getMsgId());
            json.putOpt("msgType", getMsgType());
            json.putOpt("readFlag", getReadFlag());
            json.putOpt("createTime", getCreateTime());
            json.putOpt("userName", getUserName());
            json.putOpt("userAvatar", getUserAvatar());
            // Each nested bean is added only when present; its own toJson supplies the object, so
            // its keys are defined by DynInfo or CommentInfo.
            if (null != getDynInfo()) {
                json.putOpt("dynInfo", getDynInfo().toJson());
            }
            if (null != getCommentInfo()) {
                json.putOpt("commentInfo", getCommentInfo().toJson());
            }
        } catch (JSONException e) {
            // Only logged; a failure leaves in place the keys put so far.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setMsgId(obtString(json, "msgId"));
        setMsgType(obtString(json, "msgType"));
        setReadFlag(obtString(json, "readFlag"));
        setCreateTime(obtString(json, "createTime"));
        setUserName(obtString(json, "userName"));
        setUserAvatar(obtString(json, "userAvatar"));
        // The nested value is taken as text and parsed by a new DynInfo; when StringUtil.isEmpty
        // reports it empty, no bean is made and the current dynInfo stays as it was.
        String dynInfoStr = obtString(json, "dynInfo");
        if (!StringUtil.isEmpty(dynInfoStr)) {
            DynInfo dynInfoBean = new DynInfo();
            dynInfoBean.parseFrom(dynInfoStr);
            setDynInfo(dynInfoBean);
        }
        String commentInfoStr = obtString(json, "commentInfo");
        // The same rule holds for commentInfo: a non-empty value creates and parses a new
        // CommentInfo, and an empty one leaves the field unchanged.
        if (!StringUtil.isEmpty(commentInfoStr)) {
            CommentInfo commentInfoBean = new CommentInfo();
            commentInfoBean.parseFrom(commentInfoStr);
            setCommentInfo(commentInfoBean);
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public DynInfo getDynInfo() {
        return dynInfo;
    }

    /**
     * Stored by reference, so toJson always reflects the nested bean's state at the time of the
     * call.
     */
    public void setDynInfo(DynInfo dynInfo) {
        this.dynInfo = dynInfo;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
