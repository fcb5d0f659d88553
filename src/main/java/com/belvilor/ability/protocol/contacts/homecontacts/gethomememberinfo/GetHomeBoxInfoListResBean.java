/*
 * One device in a home, with five string fields: id, serial, name, status and avatar. toJson and
 * parseFrom use the same key names, so the keys toJson writes are the ones parseFrom reads back.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭设备信息
 *
 *
 */
public class GetHomeBoxInfoListResBean extends JsonBean
{


    private String devId;

    private String devSn;

    private String devName;

    private String status;

    private String devAvatar;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        // Keys are put in field order, and a null field produces no key; if one put throws, the
        // rest are skipped and the partly built object is still returned.
        try
        {
            json.putOpt("devId", getDevId());
            json.putOpt("devSn", getDevSn());
            json.putOpt("devName", getDevName());
            json.putOpt("status", getStatus());
            json.putOpt("devAvatar", getDevAvatar());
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
        // The parent is parsed first so its fields are in place before the device fields. Each
        // device field is overwritten on every parse with whatever obtString yields, even when its
        // key is missing.
        super.parseFrom(json);
        setDevId(obtString(json, "devId"));
        setDevSn(obtString(json, "devSn"));
        setDevName(obtString(json, "devName"));
        setStatus(obtString(json, "status"));
        setDevAvatar(obtString(json, "devAvatar"));
    }

    public String getDevId()
    {
        return devId;
    }

    public void setDevId(String devId)
    {
        this.devId = devId;
    }

    public String getDevSn()
    {
        return devSn;
    }

    public void setDevSn(String devSn)
    {
        this.devSn = devSn;
    }

    public String getDevName()
    {
        return devName;
    }

    public void setDevName(String devName)
    {
        this.devName = devName;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getDevAvatar()
    {
        return devAvatar;
    }

    public void setDevAvatar(String devAvatar)
    {
        this.devAvatar = devAvatar;
    }
}
