/*
 * Parses and rebuilds the WeChat login reply: session id, token, the user as a UserInfo and a list
 * of HomeInfo entries. parseFrom takes the user and home list as string values of their keys and
 * parses those strings into beans. toJson writes the user as a nested object and the homes through
 * JsonBean.getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.wechat;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 微信登录接口
 */
public class WeChatLoginResponse extends BaseResponse
{
    private String sessionId;

    private String token;

    private UserInfo userInfo;

    private List<HomeInfo> homeList;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            json.putOpt("sessionId", sessionId);
            json.putOpt("token", token);
            // The null check matters because putOpt with a null value omits the key, so an unset
            // user produces no "userInfo" entry instead of failing on toJson.
            json.putOpt("userInfo", userInfo == null ? null : userInfo.toJson());
            json.putOpt("homeList", JsonBean.getJSONArrayFrom(getHomeList()));
        }
        catch (JSONException e)
        {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        super.parseFrom(json);

        setSessionId(obtString(json, "sessionId"));
        setToken(obtString(json, "token"));
        // A new UserInfo is created and parsed on every call, even when the "userInfo" string is
        // empty, so getUserInfo is non-null after any parse.
        userInfo = new UserInfo();
        userInfo.parseFrom(obtString(json, "userInfo"));
        String homeListStr = obtString(json, "homeList");
        // When the home list string is empty, the list is not touched and keeps its previous
        // value, which is null on a fresh object.
        if (!StringUtil.isEmpty(homeListStr))
        {
            setHomeList(JsonBean.parseJsonList(HomeInfo.class, homeListStr));
        }
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<HomeInfo> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<HomeInfo> homeList) {
        this.homeList = homeList;
    }
}
