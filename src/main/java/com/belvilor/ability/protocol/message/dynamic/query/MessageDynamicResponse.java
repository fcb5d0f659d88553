/*
 * Response to the dynamic-message query, holding the returned list of MessageDynamicInfo entries
 * on top of the BaseResponse fields.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：查询动态响应
 *
 */
public class MessageDynamicResponse extends BaseResponse {
    //动态列表
    private List<MessageDynamicInfo> messageList;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt writes the key only when the converted array is non-null.
            json.putOpt("messageList", JsonBean.getJSONArrayFrom(this.getMessageList()));
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // The list arrives as JSON text and is parsed by JsonBean.parseJsonList. Empty text leaves
        // messageList as it was, which on a fresh object is null.
        String messageList = obtString(json, "messageList");
        if (!StringUtil.isEmpty(messageList)) {
            this.setMessageList(JsonBean.parseJsonList(MessageDynamicInfo.class, messageList));
        }
    }

    public List<MessageDynamicInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageDynamicInfo> messageList) {
        this.messageList = messageList;
    }

}
