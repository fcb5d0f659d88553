/*
 * Holds the login reply: the token, a UserInfo carrying the session id and profile, and the user's
 * home list. parseFrom rebuilds all of these from the server JSON, and toJson writes them back
 * under the same keys.
 */
package com.belvilor.ability.protocol.user.login;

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
 * 用户登录应答
 */
public class LoginResponse extends BaseResponse {

    private String token;
    private UserInfo userInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // Everything, including the token, is written only when a UserInfo exists; otherwise
            // the result holds just the base response fields.
            if (null != getUserInfo()) {
                json.putOpt("sessionId", getUserInfo().getSessionId());
                json.putOpt("token", getToken());
                json.putOpt("userInfo", getUserInfo().toJson());
                json.putOpt("homeList", JsonBean.getJSONStringFrom(getUserInfo().getHomeList()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        setToken(obtString(json, "token"));

        // A fresh UserInfo is made on each parse, so nothing from an earlier parse carries over.
        // It is stored before homeList is read because that branch reaches it through
        // getUserInfo().
        UserInfo userInfo = new UserInfo();

        userInfo.setSessionId(obtString(json, "sessionId"));

        // 解析userInfo
        String userInfoStr = obtString(json, "userInfo");
        if (!StringUtil.isEmpty(userInfoStr)) {
            userInfo.parseFrom(userInfoStr);
        }

        setUserInfo(userInfo);

        String homeListStr = obtString(json, "homeList");
        if (!StringUtil.isEmpty(homeListStr)) {
            List<UserHomeBean> homeList = JsonBean.parseJsonList(UserHomeBean.class, homeListStr);
            getUserInfo().setHomeList(homeList);
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
