/*
 * Request body for deleting dynamic messages: toJson adds two string arrays, msgIds and msgTypes,
 * on top of the BaseRequest JSON.
 */
package com.belvilor.ability.protocol.message.dynamic.del;

import com.belvilor.base.json.BaseRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：删除动态
 *
 */
public class MessageDynamicDelRequest extends BaseRequest {
    private List<String> msgIds;
    private List<String> msgTypes;

    public MessageDynamicDelRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            JSONArray msgIdJs = new JSONArray();
            // Both lists must be set before toJson. A null list throws NullPointerException, which
            // the JSONException catch does not handle. An empty list yields an empty array, and
            // entries keep their list order.
            for (String msgId : msgIds) {
                msgIdJs.put(msgId);
            }

            JSONArray msgTypeJs = new JSONArray();
            for (String msgType : msgTypes) {
                msgTypeJs.put(msgType);
            }

            json.put("msgIds", msgIdJs);
            json.put("msgTypes", msgTypeJs);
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

    public List<String> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
    }
}
