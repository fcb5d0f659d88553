/*
 * Request for binding a mobile number that carries mobile and valiCode. It writes both onto the
 * base request JSON and reads them back in parseFrom under the same two keys.
 */
package com.belvilor.ability.protocol.wechat.phone.bind;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 绑定手机号接口
 */
public class BindMobileRequest extends BaseRequest
{
    private String mobile;

    private String valiCode;

    public BindMobileRequest(String action)
    {
        super(action);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // put with a null value leaves no entry, so an unset mobile or valiCode is simply
            // absent from the output. Only a JSONException is caught and printed.
            json.put("mobile", getMobile());
            json.put("valiCode", getValiCode());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        // Base fields come first. Both setters run on every parse, overwriting any values set
        // earlier.
        super.parseFrom(json);
        setMobile(obtString(json, "mobile"));
        setValiCode(obtString(json, "valiCode"));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }
}
