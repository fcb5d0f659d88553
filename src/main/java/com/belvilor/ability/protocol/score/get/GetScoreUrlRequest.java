/*
 * Request body that adds a user id and a push client id to the BaseRequest fields. cid is fixed by
 * the constructor and has no setter, while userId must be set before toJson for it to be sent.
 */
package com.belvilor.ability.protocol.score.get;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取积分页地址 请求
 */
public class GetScoreUrlRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    /** 推送客户端id */
    private String cid;

    public GetScoreUrlRequest(String action, String cid) {
        super(action);
        this.cid = cid;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null values, so an unset userId or a null cid never appears as a key.
            json.putOpt("userId", getUserId());
            json.putOpt("cid", getCid());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getCid() {
        return cid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
