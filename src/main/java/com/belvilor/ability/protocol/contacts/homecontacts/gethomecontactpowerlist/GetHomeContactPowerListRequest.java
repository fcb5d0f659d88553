/*
 * Builds the outgoing JSON for the home power-list query, adding an optional userId to the
 * parent's fields set up from the access token; no parsing is defined here.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭能力权限列表接口协议
 *
 *
 */
public class GetHomeContactPowerListRequest extends BaseRequest
{


    /** 用户Id */
    private String userId;

    /**
     * 构造方法
     */
    public GetHomeContactPowerListRequest(String accessToken)
    {
        super(accessToken);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // A null userId is left out of the JSON by putOpt rather than sent as null.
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
