/*
 * Carries the home power-list reply: a top-level status string and a list of HomeStatusInfoBean
 * entries, each of which holds its own status. parseFrom reads the parent fields, then status,
 * then decodes the list; toJson writes them in that same order.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭能力权限列表接口协议
 *
 *
 */
public class GetHomeContactPowerListResponse extends BaseResponse
{


    /** 状态 */
    private String status;

    /** 家庭联系人权限列表 */
    private List<HomeStatusInfoBean> homeContactPowerList;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            json.putOpt("status", getStatus());
            // Goes through the getter, so an unset list reaches getJSONArrayFrom as an empty list,
            // not null.
            json.putOpt("homeContactPowerList", JsonBean.getJSONArrayFrom(getHomeContactPowerList()));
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
        String homeContactPowerList = obtString(json, "homeContactPowerList");
        // Status is overwritten on every parse with whatever obtString returns, but the list is
        // replaced only when its value is non-empty, so a reused object can pair a new status with
        // an old list.
        if (!StringUtil.isEmpty(homeContactPowerList))
        {
            setHomeContactPowerList(
                    JsonBean.parseJsonList(HomeStatusInfoBean.class, homeContactPowerList));
        }

    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public List<HomeStatusInfoBean> getHomeContactPowerList()
    {
        return homeContactPowerList == null ? new ArrayList<HomeStatusInfoBean>() : homeContactPowerList;
    }

    public void setHomeContactPowerList(List<HomeStatusInfoBean> homeContactPowerList)
    {
        this.homeContactPowerList = homeContactPowerList;
    }
}
