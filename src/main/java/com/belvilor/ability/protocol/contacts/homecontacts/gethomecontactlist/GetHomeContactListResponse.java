/*
 * Carries the home-contact list reply with two lists, family members and friends. parseFrom reads
 * the parent fields, then decodes each list from its own key, and toJson writes both back as JSON
 * arrays. The two lists are handled independently, so one may be filled while the other stays
 * unset.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询家庭联系人列表接口协议
 *
 *
 */
public class GetHomeContactListResponse extends BaseResponse
{


    /** 家庭成员列表 */
    private List<GetHomeContactFamilyListResBean> familyList;

    /** 好友列表 */
    private List<GetHomeContactFriendListResBean> friendList;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();

        try
        {
            json.putOpt("familyList", JsonBean.getJSONArrayFrom(getFamilyList()));
            // Runs only if the familyList put did not throw; an exception there skips friendList
            // entirely.
            json.putOpt("friendList", JsonBean.getJSONArrayFrom(getFriendList()));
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
        String familyList = obtString(json, "familyList");
        // Skipped when the value is empty, leaving any earlier familyList in place; friendList is
        // still parsed below either way.
        if (!StringUtil.isEmpty(familyList))
        {
            setFamilyList(
                    JsonBean.parseJsonList(GetHomeContactFamilyListResBean.class, familyList));
        }
        String friendList = obtString(json, "friendList");
        if (!StringUtil.isEmpty(friendList))
        {
            setFriendList(
                    JsonBean.parseJsonList(GetHomeContactFriendListResBean.class, friendList));
        }


    }

    public List<GetHomeContactFamilyListResBean> getFamilyList()
    {
        // Returns a new list that is not stored when the field is unset; callers that want to add
        // entries must set the list first.
        return familyList == null ? new ArrayList<GetHomeContactFamilyListResBean>() : familyList;
    }

    public void setFamilyList(List<GetHomeContactFamilyListResBean> familyList)
    {
        this.familyList = familyList;
    }

    public List<GetHomeContactFriendListResBean> getFriendList()
    {
        return friendList == null ? new ArrayList<GetHomeContactFriendListResBean>() : friendList;
    }

    public void setFriendList(List<GetHomeContactFriendListResBean> friendList)
    {
        this.friendList = friendList;
    }

}
