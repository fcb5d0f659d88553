package com.belvilor.ability.protocol.push.unread.reset;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息清零 请求
 */
public class UserUnreadResetRequest extends BaseRequest {

    /** 推送类型 */
    private String pushType;

    public UserUnreadResetRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("pushType", getPushType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
