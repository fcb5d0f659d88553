/*
 * Binding result holding only a token. parseFrom reads "token" after the base fields, and toJson
 * writes it back under the same key.
 */
package com.belvilor.ability.protocol.wechat.phone.bind;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 绑定手机号接口
 */
public class BindMobileResponse extends BaseResponse
{
    private String token;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // putOpt omits the key while token is null.
            json.putOpt("token", token);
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
        setToken(obtString(json, "token"));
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
