package com.belvilor.ability.protocol.push.unread.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息查询 请求
 */
public class UserUnreadMsgRequest extends BaseRequest {

    /** 用户id */
    private String userId;

    public UserUnreadMsgRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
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
}
