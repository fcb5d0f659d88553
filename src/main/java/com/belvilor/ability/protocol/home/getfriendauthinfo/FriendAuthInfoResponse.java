/*
 * Carries the friend-authorization answer as two lists of FriendAuthResBean, one approved and one
 * not approved, each with a count string. parseFrom reads the BaseResponse part, then each list as
 * a string decoded through JsonBean.parseJsonList, then the counts. toJson writes the same four
 * keys back. The counts are taken as the server sends them and are not derived from the list
 * sizes.
 */
package com.belvilor.ability.protocol.home.getfriendauthinfo;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendAuthInfoResponse extends BaseResponse {


    /**
     * Approved friends; null until parsed from a non-empty string or set.
     */
    private List<FriendAuthResBean> friendAuthList;
    /**
     * 已批准好友数量
     */
    private String friendAuthCount;

    private List<FriendAuthResBean> friendNoAuthList;

    /**
     * 未批准好友数量
     */
    private String friendNoAuthCount;

    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        try {
            json.putOpt("friendAuthList", JsonBean.getJSONArrayFrom(this.getFriendAuthList()));
            json.putOpt("friendAuthCount", this.getFriendAuthCount());
            json.putOpt("friendNoAuthList", JsonBean.getJSONArrayFrom(this.getFriendNoAuthList()));
            json.putOpt("friendNoAuthCount", this.getFriendNoAuthCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // An empty or missing list string leaves the field unchanged, null on a fresh object, so
        // getFriendAuthList then yields an empty list.
        String friendAuthListS = obtString(json,"friendAuthList");
        if (!StringUtil.isEmpty(friendAuthListS)) {
            setFriendAuthList(JsonBean.parseJsonList(FriendAuthResBean.class, friendAuthListS));
        }

        setFriendAuthCount(obtString(json,"friendAuthCount"));
        String friendNoAuthListS = obtString(json,"friendNoAuthList");
        if (!StringUtil.isEmpty(friendNoAuthListS)) {
            setFriendNoAuthList(JsonBean.parseJsonList(FriendAuthResBean.class, friendNoAuthListS));
        }

        setFriendNoAuthCount(obtString(json,"friendNoAuthCount"));
    }

    public List<FriendAuthResBean> getFriendAuthList() {

        // A fresh empty list is made on each call while the field is null, so items added to it
        // are lost; attach lists through the setter.
        return friendAuthList == null ? new ArrayList<FriendAuthResBean>() : friendAuthList;
    }

    public void setFriendAuthList(List<FriendAuthResBean> friendAuthList) {
        this.friendAuthList = friendAuthList;
    }

    public String getFriendAuthCount() {
        return friendAuthCount;
    }

    public void setFriendAuthCount(String friendAuthCount) {
        this.friendAuthCount = friendAuthCount;
    }

    public List<FriendAuthResBean> getFriendNoAuthList() {
        return friendNoAuthList == null ? new ArrayList<FriendAuthResBean>() : friendNoAuthList;
    }

    public void setFriendNoAuthList(List<FriendAuthResBean> friendNoAuthList) {
        this.friendNoAuthList = friendNoAuthList;
    }

    public String getFriendNoAuthCount() {
        return friendNoAuthCount;
    }

    public void setFriendNoAuthCount(String friendNoAuthCount) {
        this.friendNoAuthCount = friendNoAuthCount;
    }
}
