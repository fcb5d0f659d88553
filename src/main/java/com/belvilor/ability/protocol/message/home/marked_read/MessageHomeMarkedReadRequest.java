/*
 * Builds the request that marks home-page messages as read: after setMsgIds, toJson appends each
 * id in order to a msgIds array on top of the base request JSON.
 */
package com.belvilor.ability.protocol.message.home.marked_read;

import com.belvilor.base.json.BaseRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 主页面消息标记已读请求 */
public class MessageHomeMarkedReadRequest extends BaseRequest {

    /** 消息id */
    private List<String> msgIds;

    /**
     * 主页面消息标记已读请求
     *
     * @param command 命令
     */
    public MessageHomeMarkedReadRequest(String command) {
        super(command);
    }

    /**
     * 转换为json
     *
     * @return json
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray();
            // msgIds must be set before toJson, because a null list throws NullPointerException,
            // which escapes since only JSONException is caught; an empty list yields an empty
            // array.
            for (String item : msgIds) {
                jsonArray.put(item);
            }
            jsonObject.put("msgIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
