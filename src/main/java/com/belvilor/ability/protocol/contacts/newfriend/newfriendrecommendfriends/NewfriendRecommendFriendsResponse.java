/*
 * Reads and writes the recommended-friends reply. The "recommendFriends" string is parsed into
 * NewfriendRecommendFriendsResBean items, and toJson serialises the list back under that key.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendRecommendFriendsResponse extends BaseResponse {

    private List<NewfriendRecommendFriendsResBean> backBeanList;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        // No emptiness check is made here, so whether an empty list produces the key depends on
        // what JsonBean.getJSONArrayFrom returns for it.
        try {
            jsonObject.putOpt("recommendFriends",
                              JsonBean.getJSONArrayFrom(getBackBeanList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);

        String str;

        str = obtString(jsonObject, "recommendFriends");
        // Only a non-empty value replaces the list; a missing or empty value leaves the field as
        // it was.
        if (!StringUtil.isEmpty(str)) {
            setBackBeanList(
                    JsonBean.parseJsonList(NewfriendRecommendFriendsResBean.class,
                                           str));
        }
    }

    public List<NewfriendRecommendFriendsResBean> getBackBeanList() {
        // An unset list yields a fresh empty list on every call, so callers never get null, but
        // changes made to that list are lost.
        return null == backBeanList ? new ArrayList<>() : backBeanList;
    }

    public void setBackBeanList(List<NewfriendRecommendFriendsResBean> backBeanList) {
        this.backBeanList = backBeanList;
    }
}
