/*
 * Builds the outgoing JSON for the home-member query: the parent's fields set up from the access
 * token, plus homeId and a version string.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取家庭成员 请求
 *
 *
 */
public class GetHomeMemberInfoRequest extends BaseRequest
{


    /** 家庭id */
    private String homeId;

    /** 版本号 */
    private String version = "2.0";

    public GetHomeMemberInfoRequest(String accessToken)
    {
        super(accessToken);
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // homeId is sent only once it has been set.
            json.putOpt("homeId", getHomeId());
            // version starts as 2.0 and is sent even if never set; setting it to null drops the
            // key, since putOpt skips nulls.
            json.putOpt("version", getVersion());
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
}
