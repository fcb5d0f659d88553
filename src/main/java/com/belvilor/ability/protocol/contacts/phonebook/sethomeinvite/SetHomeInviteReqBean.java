/*
 * One entry of a home-invite list, converting five string fields to and from JSON;
 * SetHomeInviteRequest serialises a list of these under its homeInviteList key. parseFrom fills
 * every field with optString, so toJson after parseFrom writes out every key again.
 */
package com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：设置信息
 *
 */
public class SetHomeInviteReqBean extends JsonBean {
    /**
     * 家庭ID
     */
    private String homeId;

    /**
     * 被邀请人id
     */
    private String pUserId;

    /**
     * 被邀请人手机号
     */
    private String pMobile;

    /**
     * 被邀请人类型
     */
    private String inviteType;

    /**
     * 添加描述
     */
    private String inviteDesc;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Null fields are left out by putOpt, but empty strings are written, so an object
            // parsed from {} serialises as five keys with "" values.
            obj.putOpt("homeId", getHomeId());
            obj.putOpt("pUserId", getpUserId());
            obj.putOpt("pMobile", getpMobile());
            obj.putOpt("inviteType", getInviteType());
            obj.putOpt("inviteDesc", getInviteDesc());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        super.parseFrom(obj);
        // optString gives "" for an absent key, so after parsing no field is null even when the
        // input lacked it; the parent's fields are read first by super.parseFrom.
        setHomeId(obj.optString("homeId"));
        setpUserId(obj.optString("pUserId"));
        setpMobile(obj.optString("pMobile"));
        setInviteType(obj.optString("inviteType"));
        setInviteDesc(obj.optString("inviteDesc"));
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getpMobile() {
        return pMobile;
    }

    public void setpMobile(String pMobile) {
        this.pMobile = pMobile;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }
}
