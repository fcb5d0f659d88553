/*
 * Query request for dynamic messages: toJson flattens a MessageDynReqBean into readFlag, an
 * optional msgTypes array, loadSize and lastId, all added on top of the BaseRequest JSON.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：查询动态
 *
 */
public class MessageDynamicRequest extends BaseRequest {
    private MessageDynReqBean bean;

    public MessageDynamicRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // bean must be set before toJson; a null bean throws NullPointerException, which the
            // JSONException catch does not cover.
            json.put("readFlag", getBean().getReadFlag());
            // A null or empty type list leaves msgTypes out entirely instead of sending an empty
            // array.
            if (null != getBean().getMsgTypes() && !getBean().getMsgTypes().isEmpty()) {
                JSONArray msgType = new JSONArray();
                for (String type : getBean().getMsgTypes()) {
                    msgType.put(type);
                }
                json.put("msgTypes", msgType);
            }
            json.put("loadSize", getBean().getLoadSize());
            json.put("lastId", getBean().getLastId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public MessageDynReqBean getBean() {
        return bean;
    }

    public void setBean(MessageDynReqBean bean) {
        this.bean = bean;
    }
}
