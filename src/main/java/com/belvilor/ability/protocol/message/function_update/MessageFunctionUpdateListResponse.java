/*
 * Carries the function push message list of a response: parseFrom reads it, after the base fields,
 * from the functionUpdateList field into FunctionUpdateInfoBean objects, and toJson writes it back
 * under the same key.
 */
package com.belvilor.ability.protocol.message.function_update;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 功能推送消息列表回应 */
public class MessageFunctionUpdateListResponse extends BaseResponse {

    /** 功能推送消息列表 */
    private List<FunctionUpdateInfoBean> functionUpdateList;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // putOpt adds the key only when getJSONArrayFrom gives a non-null array; on a
        // JSONException the trace is printed and the JSON is returned without the list.
        try {
            // 功能推送消息列表
            json.putOpt("functionUpdateList", JsonBean.getJSONArrayFrom(getFunctionUpdateList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        String strFunctionUpdateList = obtString(json, "functionUpdateList");
        // A missing or empty string leaves the field as it was, which is null on a new response.
        if (!StringUtil.isEmpty(strFunctionUpdateList)) {
            setFunctionUpdateList(
                    JsonBean.parseJsonList(FunctionUpdateInfoBean.class, strFunctionUpdateList));
        }
    }

    public List<FunctionUpdateInfoBean> getFunctionUpdateList() {
        return functionUpdateList;
    }

    public void setFunctionUpdateList(List<FunctionUpdateInfoBean> functionUpdateList) {
        this.functionUpdateList = functionUpdateList;
    }
}
