/*
 * Login request body that adds an authorization code and a push client id to the BaseRequest
 * fields. Both come from setters and are read when toJson runs.
 */
package com.belvilor.ability.protocol.wechat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录 请求
 */
public class WeChatLoginRequest extends BaseRequest {

    /** 微信授权码 */
    private String code;

    /** 推送客户端id */
    private String cid;

    public WeChatLoginRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null code or cid is left out by putOpt rather than sent as null.
            json.putOpt("code", getCode());
            json.putOpt("cid", getCid());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
