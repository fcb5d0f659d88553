/*
 * Builds the request to leave a home: toJson adds the single homeId to the JSON that BaseRequest
 * prepares for the given method name. Set homeId before serializing; if it is null, putOpt leaves
 * the key out rather than sending null.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.QuitHome;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName QuitHomeRequest
 * @Description 退出首页
 */
public class QuitHomeRequest extends BaseRequest {

    //首页id
    private String homeId;

    public QuitHomeRequest(String method) {
        super(method);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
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
