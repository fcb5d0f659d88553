/*
 * A home entry that adds an ability-permission status to the parent's base home fields;
 * GetHomeContactPowerListResponse uses it as its list element type.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist;

import com.belvilor.ability.protocol.base.HomeBaseInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带状态的家庭信息
 *
 */
public class HomeStatusInfoBean extends HomeBaseInfoBean
{


    /** 能力权限状态 */
    private String status;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            // Added after the parent's keys, so a parent key also named status would be replaced
            // here; a null status is left out.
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
        setStatus(obtString(json, "status"));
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
