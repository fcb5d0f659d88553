/*
 * Reads and writes the reply to a get-user request. parseFrom builds a fresh UserInfo and fills it
 * from the sessionId, userInfo and home-list keys. toJson writes the same keys back from that
 * object, so a parsed response can be serialized again.
 */
package com.belvilor.ability.protocol.user.get;

import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * <br>
 * <p>
 * 获取用户信息应答
 */
public class UserGetResponse extends BaseResponse {

    private UserInfo userInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // With no UserInfo set, only the base response fields are written.
            if (null != getUserInfo()) {
                json.putOpt("sessionId", getUserInfo().getSessionId());
                json.putOpt("userInfo", getUserInfo().toJson());
                json.putOpt("homeList", JsonBean.getJSONStringFrom(getUserInfo().getHomeList()));
                // The same home list goes under both keys, matching the two keys parseFrom
                // accepts.
                json.putOpt("userHomeList", JsonBean.getJSONStringFrom(getUserInfo().getHomeList()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        UserInfo userInfo = new UserInfo();
        userInfo.setSessionId(obtString(json, "sessionId"));

        // 解析userInfo
        String userInfoStr = obtString(json, "userInfo");
        if (!StringUtil.isEmpty(userInfoStr)) {
            userInfo.parseFrom(userInfoStr);
        }

        // Stored before the home lists are read because both branches below reach it through
        // getUserInfo(); after parseFrom it is never null, even if every key is absent.
        setUserInfo(userInfo);

        String homeListStr = obtString(json, "homeList");
        if (!StringUtil.isEmpty(homeListStr)) {
            List<UserHomeBean> homeList = JsonBean.parseJsonList(UserHomeBean.class, homeListStr);
            getUserInfo().setHomeList(homeList);
        }

        // Read after homeList, so when a reply carries both keys, the list from userHomeList
        // replaces the one set above.
        String userHomeListStr = obtString(json, "userHomeList");
        if (!StringUtil.isEmpty(userHomeListStr)) {
            List<UserHomeBean> homeList = JsonBean.parseJsonList(UserHomeBean.class, userHomeListStr);
            getUserInfo().setHomeList(homeList);
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
