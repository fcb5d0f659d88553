/*
 * One invitee entry for the friend invite request, holding user ID, mobile and description and
 * converting them to and from JSON; SetInviteRequest calls toJson on each entry to build its
 * friendInviteList array.
 */
package com.belvilor.ability.protocol.contacts.phonebook.setinvite;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：设置信息
 *
 */
public class SetInviteReqBean extends JsonBean {
    /**
     * 被邀请人ID
     */
    private String pUserId;

    /**
     * 被邀请人手机号码
     */
    private String pMobile;

    /**
     * 邀请描述
     */
    private String inviteDesc;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Null fields are skipped by putOpt, so an invitee given only by mobile produces no
            // pUserId key.
            obj.putOpt("pUserId", getpUserId());
            obj.putOpt("pMobile", getpMobile());
            obj.putOpt("inviteDesc", getInviteDesc());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        super.parseFrom(obj);
        // Values come through the inherited obtString helper rather than optString as in
        // SetHomeInviteReqBean, so the result for an absent key follows that helper.
        setpUserId(obtString(obj, "pUserId"));
        setpMobile(obtString(obj, "pMobile"));
        setInviteDesc(obtString(obj, "inviteDesc"));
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

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }
}
