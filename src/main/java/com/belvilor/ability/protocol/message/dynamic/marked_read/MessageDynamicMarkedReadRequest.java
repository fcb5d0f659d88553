/*
 * Request body for marking dynamic messages read: toJson copies msgIds, in order, into a msgIds
 * array on top of the BaseRequest JSON.
 */
package com.belvilor.ability.protocol.message.dynamic.marked_read;

import com.belvilor.base.json.BaseRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：标记动态已读
 *
 */
public class MessageDynamicMarkedReadRequest extends BaseRequest {
    private List<String> msgIds;

    public MessageDynamicMarkedReadRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            JSONArray msgIdJs = new JSONArray();
            // msgIds must be set before toJson, since null throws NullPointerException past the
            // JSONException catch. An empty list sends an empty array.
            for (String msgId : msgIds) {
                msgIdJs.put(msgId);
            }

            json.put("msgIds", msgIdJs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
