/*
 * Builds the request that asks for one resource by its id, adding a resId key to the JSON that the
 * base request produces for the given url.
 */
package com.belvilor.ability.protocol.resource.query;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据资源id获取资源信息
 */
public class ResourceQueryRequest extends BaseRequest {

    private String resId;

    public ResourceQueryRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // This uses plain put, not putOpt; with a null id, org.json removes the key instead of
            // failing.
            json.put("resId", getResId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
