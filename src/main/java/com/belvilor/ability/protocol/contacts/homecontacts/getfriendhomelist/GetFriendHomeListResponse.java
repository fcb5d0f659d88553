/*
 * Carries the friend-home list reply. parseFrom reads the parent fields, then decodes the
 * friendHomeList value into GetFriendHomeListResBeanBean entries, and toJson writes the list back
 * as an array. The getter never returns null, which toJson relies on.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getfriendhomelist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询好友家庭列表接口协议
 *
 *
 */
public class GetFriendHomeListResponse extends BaseResponse
{


    private List<GetFriendHomeListResBeanBean> friendHomeList;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            json.putOpt("friendHomeList", JsonBean.getJSONArrayFrom(getFriendHomeList()));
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
        String friendHomeList = obtString(json, "friendHomeList");
        // An empty value leaves the field untouched, so a reused response keeps the list from an
        // earlier parse.
        if (!StringUtil.isEmpty(friendHomeList))
        {
            setFriendHomeList(
                    JsonBean.parseJsonList(GetFriendHomeListResBeanBean.class, friendHomeList));
        }
    }

    public List<GetFriendHomeListResBeanBean> getFriendHomeList()
    {
        // The empty list is a fresh object that is not stored, so entries added to it while the
        // field is null are lost; use setFriendHomeList instead.
        return friendHomeList == null ? new ArrayList<GetFriendHomeListResBeanBean>()
                : friendHomeList;
    }

    public void setFriendHomeList(List<GetFriendHomeListResBeanBean> friendHomeList)
    {
        this.friendHomeList = friendHomeList;
    }
}
