/*
 * Builds the login request by copying the four fields of a LoginReqBean into the base request JSON
 * built from the action.
 */
package com.belvilor.ability.protocol.user.login;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * <p>
 * 用户登录请求
 */
public class LoginRequest extends BaseRequest {

    private LoginReqBean bean;

    public LoginRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // The bean must be set before toJson runs, because each line dereferences it; putOpt
            // then drops any field still null, such as a cid never assigned.
            json.putOpt("loginName", getBean().getLoginName());
            json.putOpt("valiCode", getBean().getValiCode());
            json.putOpt("cid", getBean().getCid());
            json.putOpt("cuType", getBean().getCuType());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    public LoginReqBean getBean() {
        return bean;
    }

    public void setBean(LoginReqBean bean) {
        this.bean = bean;
    }
}
