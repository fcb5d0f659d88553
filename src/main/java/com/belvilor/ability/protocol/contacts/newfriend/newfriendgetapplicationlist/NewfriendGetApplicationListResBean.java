/*
 * Describes one entry in the friend and home application list. It holds the invite id, its type,
 * its status, the other user's id, name and avatar, a home name, a description, a creation time,
 * and the initiator's id and name. All eleven values are strings. toJson writes them over the
 * JsonBean base output with putOpt, and parseFrom reads them back with obtString under the same
 * keys. inviteType stays a raw string, so telling a friend application from a home one means
 * comparing it with "1" or "2".
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友申请
 */
public class NewfriendGetApplicationListResBean extends JsonBean {

    /** 申请id */
    private String inviteId;

    /** 申请类型：1 好友，2 家庭 */
    private String inviteType;

    /** 申请状态 */
    private String status;

    /** 对方用户id */
    private String userId;

    /** 对方用户名称 */
    private String userName;

    /** 对方用户头像 */
    private String avatar;

    /** 家庭名称 */
    private String homeName;

    /** 申请描述 */
    private String inviteDesc;

    /** 申请时间 */
    private String createTime;

    /** 发起人id */
    private String pUserId;

    /** 发起人名称 */
    private String pUserName;

    /**
     * Eleven putOpt calls follow, and each null is skipped. For example, an entry without a
     * homeName produces no homeName key, while the other ten can still be present.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("inviteId", getInviteId());
            json.putOpt("inviteType", getInviteType());
            json.putOpt("status", getStatus());
            json.putOpt("userId", getUserId());
            json.putOpt("userName", getUserName());
            json.putOpt("avatar", getAvatar());
            json.putOpt("homeName", getHomeName());
            json.putOpt("inviteDesc", getInviteDesc());
            json.putOpt("createTime", getCreateTime());
            json.putOpt("pUserId", getpUserId());
            json.putOpt("pUserName", getpUserName());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base parse runs before the eleven fields are set. Every setter is called even when
        // its key is absent, so a reused instance keeps none of its earlier field values.
        super.parseFrom(json);
        setInviteId(obtString(json, "inviteId"));
        setInviteType(obtString(json, "inviteType"));
        setStatus(obtString(json, "status"));
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setHomeName(obtString(json, "homeName"));
        setInviteDesc(obtString(json, "inviteDesc"));
        setCreateTime(obtString(json, "createTime"));
        // The initiator's id and name are kept in pUserId and pUserName, separate from userId and
        // userName, and are read under the keys "pUserId" and "pUserName".
        setpUserId(obtString(json, "pUserId"));
        setpUserName(obtString(json, "pUserName"));
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
}
