/*
 * Builds the request that asks for a verification code to be sent to a phone number. The caller
 * sets mobile and type, and toJson adds them to the base request fields.
 */
package com.belvilor.ability.protocol.user;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * <p>
 * 用户通过手机号获取验证码请求
 */
public class SmsValicodeRequest extends BaseRequest {

    public static int SMS_TYPE_LOGIN = 0;
    public static int SMS_TYPE_IDENTITY = 1;
    public static int SMS_TYPE_CHANGE = 2;
    private String mobile;
    private String type;

    public SmsValicodeRequest(String cmd) {
        super(cmd);
    }

    @Override
    public JSONObject toJson() {
        // Starts from the base request JSON so the command given to the constructor stays in the
        // payload; putOpt leaves out mobile or type while either is still null.
        JSONObject json = super.toJson();

        try {
            json.putOpt("mobile", getMobile());
            json.putOpt("type", type);
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mb) {
        this.mobile = mb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
