/*
 * Adds a session token and a user profile to the base response fields. toJson writes them after
 * the base class does, and parseFrom reads them after the base class has read its own.
 */
package com.belvilor.ability.protocol.wechat.phone.change;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号返回
 *
 */
public class ChangeMobileResponse extends BaseResponse
{
    private String token;

    // 用户信息
    private UserInfo userInfo;

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            obj.putOpt("token", token);
            // putOpt leaves out a key whose value is null, so a missing token or profile produces
            // no key rather than a JSON null.
            obj.putOpt("userInfo", userInfo == null ? null : userInfo.toJson());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return obj;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        super.parseFrom(obj);
        setToken(obtString(obj, "token"));
        // A new UserInfo is created even when the payload has no profile, so after parsing
        // getUserInfo never returns null. An empty or absent string leaves that object with its
        // default fields.
        userInfo = new UserInfo();
        String userinfo = obtString(obj, "userInfo");
        if (!StringUtil.isEmpty(userinfo)) {
            userInfo.parseFrom(userinfo);
        }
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
}
