/*
 * Holds the registered user as a UserInfo. toJson nests it under "userInfo", while parseFrom reads
 * the user fields from the top level of the response object.
 */
package com.belvilor.ability.protocol.user.register;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 注册接口
 */
public class UserRegisterResponse extends BaseResponse
{

    private UserInfo userInfo;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // Without a UserInfo, only the base response fields are written.
            if (null != getUserInfo())
            {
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

        // The whole response object, not a nested "userInfo" entry, is handed to UserInfo. A fresh
        // instance replaces any previous one on each parse.
        UserInfo user = new UserInfo();
        user.parseFrom(json);
        setUserInfo(user);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
