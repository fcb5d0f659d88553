/*
 * Builds the JSON body for an invite sent as a message: the three strings set on the object are
 * added to the fields that BaseRequest.toJson produces for the given module.
 */
package com.belvilor.ability.protocol.contacts.phonebook.setMessageInvite;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：邀请加好友的请求
 *
 */
public class SetMessageInviteRequest extends BaseRequest {
    /**
     * 邀请人
     */
    private String mobile;
    /**
     * 邀请加入的家庭ID
     */
    private String homeId;

    /**
     * 邀请附加消息
     */
    private String inviteDesc;

    public SetMessageInviteRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // putOpt skips null values, so mobile, homeId or inviteDesc left unset is omitted from
            // the body rather than sent as null, while an empty string is still sent.
            obj.putOpt("mobile", getMobile());
            obj.putOpt("homeId", getHomeId());
            obj.putOpt("inviteDesc", getInviteDesc());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }
}
