/*
 * Holds the reply to the contact-power query. parseFrom reads the parent's fields first, then the
 * userId and status strings, and toJson writes those two back under the same key names on top of
 * the parent's JSON.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getcontactpower;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭成员授权接口协议
 *
 *
 */
public class GetContactPowerResponse extends BaseResponse
{


    /** userId */
    private String userId;

    /** status */
    private String status;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            // Null fields are left out by putOpt, so after a parse that found neither key, toJson
            // yields only the parent's keys.
            json.putOpt("userId", getUserId());
            json.putOpt("status", getStatus());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setStatus(obtString(json, "status"));
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
