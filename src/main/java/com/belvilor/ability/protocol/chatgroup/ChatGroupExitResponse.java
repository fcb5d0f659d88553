/*
 * Response to leaving a group that adds one string, ownerId, to what BaseResponse reads and
 * writes.
 */
package com.belvilor.ability.protocol.chatgroup;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出群组响应
 *
 */
public class ChatGroupExitResponse extends BaseResponse {

    /**
     * Filled only by the setter, which parseFrom calls with the ownerId key; toJson writes it back
     * under the same key.
     */
    private String ownerId;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("ownerId", getOwnerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        setOwnerId(obtString(jobj, "ownerId"));
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
