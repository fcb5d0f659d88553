/*
 * Builds the request that queries the moment topic list, adding the userId set through setUserId
 * to the base request's JSON from super.toJson.
 */
package com.belvilor.ability.protocol.moment.topicquery;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 查询动态话题列表<br/>
 */
public class MomentTopicQueryRequest extends BaseRequest {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 构造函数
     */
    public MomentTopicQueryRequest(String service) {
        super(service);
    }

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // While userId is still null, putOpt adds nothing, so the key is absent from the sent
            // object.
            mainObject.putOpt("userId", getUserId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
