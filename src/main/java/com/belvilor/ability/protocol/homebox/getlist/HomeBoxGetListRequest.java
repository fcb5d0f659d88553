/*
 * Builds the request body by adding a "homeId" entry to the JSON that the base request's toJson
 * produces, so set the home ID before calling toJson.
 */
package com.belvilor.ability.protocol.homebox.getlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查询家庭所有已注册的云镜列表请求消息
 */
public class HomeBoxGetListRequest extends BaseRequest {

    /**
     * 家庭ID
     */
    private String homeId;

    public HomeBoxGetListRequest(String ecId) {
        super(ecId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // org.json's putOpt skips null values, so an unset home ID leaves the key out instead
            // of sending null.
            json.putOpt("homeId", getHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
