/*
 * Response listing the user's own homes and friends' homes. parseFrom reads each list key as text
 * and passes it to JsonBean.parseJsonList to build FamilyBaseInfo or FriendBaseInfo items, and
 * toJson turns both lists back into arrays through JsonBean.getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.home.get;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：获取家庭列表及好友家庭列表的响应结果
 *
 */
public class HomeGetFamilyResponse extends BaseResponse {
    /**
     * 家庭列表
     */
    private List<FamilyBaseInfo> homeBaseInfoList;

    /**
     * 好友家庭列表
     */
    private List<FriendBaseInfo> friendHomeList;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // The getters never return null, so an unset list is passed as an empty list instead
            // of being skipped.
            obj.putOpt("homeBaseInfoList", JsonBean.getJSONArrayFrom(getHomeBaseInfoList()));
            obj.putOpt("friendHomeList", JsonBean.getJSONArrayFrom(getFriendHomeList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        super.parseFrom(obj);

        String homes = obtString(obj, "homeBaseInfoList");
        // A list is parsed only when its text is not empty per StringUtil.isEmpty; otherwise the
        // field keeps its earlier value, which the getter shows as an empty list when it is null.
        if (!StringUtil.isEmpty(homes)) {
            setHomeBaseInfoList(JsonBean.parseJsonList(FamilyBaseInfo.class, homes));
        }
        String friendhomes = obtString(obj, "friendHomeList");
        if (!StringUtil.isEmpty(friendhomes)) {
            setFriendHomeList(JsonBean.parseJsonList(FriendBaseInfo.class, friendhomes));
        }
    }

    public List<FamilyBaseInfo> getHomeBaseInfoList() {
        return homeBaseInfoList == null ? new ArrayList<>() : homeBaseInfoList;
    }

    public void setHomeBaseInfoList(List<FamilyBaseInfo> homeBaseInfoList) {
        this.homeBaseInfoList = homeBaseInfoList;
    }

    public List<FriendBaseInfo> getFriendHomeList() {
        return friendHomeList == null ? new ArrayList<>() : friendHomeList;
    }

    public void setFriendHomeList(List<FriendBaseInfo> friendHomeList) {
        this.friendHomeList = friendHomeList;
    }
}
