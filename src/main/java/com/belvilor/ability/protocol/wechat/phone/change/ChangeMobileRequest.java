/*
 * Request body that adds a mobile number and an SMS code to the BaseRequest fields. The
 * constructor passes the action to BaseRequest, and both values come from setters before toJson.
 */
package com.belvilor.ability.protocol.wechat.phone.change;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号 请求
 */
public class ChangeMobileRequest extends BaseRequest {

    /** 手机号 */
    private String mobile;

    /** 短信验证码 */
    private String valiCode;

    public ChangeMobileRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Either value left null is omitted by putOpt, and a JSONException is only logged, so
            // the object is still returned.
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
