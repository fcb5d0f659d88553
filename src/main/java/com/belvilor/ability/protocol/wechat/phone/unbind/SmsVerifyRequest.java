/*
 * Request body that adds a mobile number and an SMS code to the BaseRequest fields. The action
 * goes to BaseRequest, and both values are set before toJson.
 */
package com.belvilor.ability.protocol.wechat.phone.unbind;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码校验 请求
 */
public class SmsVerifyRequest extends BaseRequest {

    /** 手机号 */
    private String mobile;

    /** 短信验证码 */
    private String valiCode;

    public SmsVerifyRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null value is skipped by putOpt, and a JSONException is only logged, so the body
            // is returned either way.
            json.putOpt("mobile", getMobile());
            json.putOpt("valiCode", getValiCode());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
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
