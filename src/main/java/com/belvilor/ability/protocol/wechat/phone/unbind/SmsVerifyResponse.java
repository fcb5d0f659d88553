/*
 * Carries the token returned after SMS code verification, adding it to the base response fields
 * when converting to and from JSON.
 */
package com.belvilor.ability.protocol.wechat.phone.unbind;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码的返回参数
 *
 */
public class SmsVerifyResponse extends BaseResponse
{
    private String token;

    @Override
    public JSONObject toJson()
    {
        JSONObject object = super.toJson();
        try
        {
            // A null token adds no key. A JSONException is only logged, so the caller still gets
            // the object with the base fields.
            object.putOpt("token", token);
        }
        catch(JSONException e)
        {
            LogN.x(e);
        }
        return object;
    }

    @Override
    public void parseFrom(JSONObject object)
    {
        super.parseFrom(object);
        setToken(obtString(object, "token"));
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
