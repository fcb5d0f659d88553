/*
 * Carries the result of a profile update as a UserInfo. toJson writes the session id at the top
 * level and the rest of the user nested under "userInfo". parseFrom reads that same layout back.
 */
package com.belvilor.ability.protocol.user.mod;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 用户信息更新接口
 */
public class UserModResponse extends BaseResponse
{

    private UserInfo userInfo;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // While no UserInfo is set, only the base response fields are written. After
            // parseFrom, one is always set.
            if (null != getUserInfo())
            {
                json.putOpt("sessionId", getUserInfo().getSessionId());
                json.putOpt("userInfo", getUserInfo().toJson());
            }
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

        // A new UserInfo is built on every parse, so the top-level session id is kept even when
        // the "userInfo" string is empty and nested parsing is skipped.
        UserInfo user = new UserInfo();
        user.setSessionId(obtString(json, "sessionId"));

        String userStr = obtString(json, "userInfo");
        if (!StringUtil.isEmpty(userStr))
        {
            user.parseFrom(userStr);
        }
        setUserInfo(user);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
