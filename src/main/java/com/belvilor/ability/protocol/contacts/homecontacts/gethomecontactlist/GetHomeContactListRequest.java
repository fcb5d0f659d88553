/*
 * Builds the outgoing JSON for the home-contact list query, adding homeId and userName to the
 * parent's fields set up from the access token; no parsing is defined here.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭联系人列表接口协议
 *
 *
 */
public class GetHomeContactListRequest extends BaseRequest
{


    /** 家庭id */
    private String homeId;

    /** 用户名 */
    private String userName;

    /**
     * 构造方法
     */
    public GetHomeContactListRequest(String accessToken)
    {
        super(accessToken);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            // Each field is added only when non-null; if a put throws, the later key is skipped
            // but the partly built object is still returned.
            json.putOpt("homeId", getHomeId());
            json.putOpt("userName", getUserName());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public String getHomeId()
    {
        return homeId;
    }

    public void setHomeId(String homeId)
    {
        this.homeId = homeId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
