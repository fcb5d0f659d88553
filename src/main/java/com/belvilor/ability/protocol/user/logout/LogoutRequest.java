/*
 * Logout body that adds a user id and a push client id to the BaseRequest fields. Both come from
 * setters and are read when toJson runs.
 */
package com.belvilor.ability.protocol.user.logout;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登出 请求
 */
public class LogoutRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    /** 推送客户端id */
    private String cid;

    public LogoutRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt drops nulls, so a request built without setCid or setUserId carries no key
            // for that value.
            json.putOpt("userId", getUserId());
            json.putOpt("cid", getCid());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
