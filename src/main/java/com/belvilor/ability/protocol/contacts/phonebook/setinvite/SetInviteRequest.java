/*
 * Builds the friend invite request: each SetInviteReqBean in the stored list is turned into a JSON
 * object, and these are collected into the friendInviteList array added to the BaseRequest body.
 */
package com.belvilor.ability.protocol.contacts.phonebook.setinvite;

import com.belvilor.base.json.BaseRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：邀请添加好友
 *
 */
public class SetInviteRequest extends BaseRequest {
    /**
     * 好友信息列表(被邀请人用户ID, 被邀请人手机号)
     */
    private List<SetInviteReqBean> friendInviteList;

    public SetInviteRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            JSONArray array = new JSONArray();
            // The stored list is iterated directly with no null fallback, so setFriendInviteList
            // must be given a non-null list before toJson; an empty list yields an empty array.
            for (SetInviteReqBean item : getFriendInviteList()) {
                array.put(item.toJson());
            }
            obj.putOpt("friendInviteList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public List<SetInviteReqBean> getFriendInviteList() {
        return friendInviteList;
    }

    public void setFriendInviteList(List<SetInviteReqBean> friendInviteList) {
        this.friendInviteList = friendInviteList;
    }
}
