/*
 * Holds the home-page message list of a response: parseFrom reads it, after the base fields, from
 * the messageList field into MessageHomeInfoBean objects, and toJson writes the held list under
 * messageHomeInfoBeans.
 */
package com.belvilor.ability.protocol.message.home.query;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 主页面消息列表获取回应 */
public class MessageHomeGetListResponse extends BaseResponse {

    /** 消息列表 */
    private List<MessageHomeInfoBean> messageHomeInfoBeans;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt adds the key only when getJSONArrayFrom returns a non-null array; on a
            // JSONException the trace is printed and the base JSON is returned.
            json.putOpt("messageHomeInfoBeans", JsonBean.getJSONArrayFrom(getMessageHomeInfoBeans()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        String strMessageList = obtString(json, "messageList");
        // A missing or empty messageList leaves the field untouched, which is null on a fresh
        // response.
        if (!StringUtil.isEmpty(strMessageList)) {
            setMessageHomeInfoBeans(
                    JsonBean.parseJsonList(MessageHomeInfoBean.class, strMessageList));
        }
    }

    public List<MessageHomeInfoBean> getMessageHomeInfoBeans() {
        return messageHomeInfoBeans;
    }

    public void setMessageHomeInfoBeans(List<MessageHomeInfoBean> messageHomeInfoBeans) {
        this.messageHomeInfoBeans = messageHomeInfoBeans;
    }
}
