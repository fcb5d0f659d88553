/*
 * Builds the JSON request body for fetching the uploaders of one home: the fields written by
 * BaseRequest plus a homeId key.
 */
package com.belvilor.ability.protocol.resource.dyngetuploaderlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUploaderListRequest extends BaseRequest {

    /**
     * 设备ID
     */
    private String homeId;

    public GetUploaderListRequest(String method) {
        super(method);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips the key when homeId is null, so an unset id is left out rather than
            // sent as a JSON null.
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
