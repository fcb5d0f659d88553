/*
 * Builds the outgoing JSON for a contact-power query, adding an optional userId to the parent's
 * fields set up from the access token; no parsing is defined here.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getcontactpower;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭成员授权接口协议
 *
 *
 */
public class GetContactPowerRequest extends BaseRequest
{


    /** 用户id */
    private String userId;

    /**
     * 构造方法
     */
    public GetContactPowerRequest(String accessToken)
    {
        super(accessToken);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            // putOpt skips a null value, so an unset userId leaves the key out rather than sending
            // null.
            json.putOpt("userId", getUserId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
