/*
 * Adds a function code and a content id to the BaseRequest body. Both are set through setters
 * after construction, and toJson reads them when it is called, so a later change appears in the
 * next body built.
 */
package com.belvilor.ability.protocol.share;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享地址 请求
 */
public class ShareUrlRequest extends BaseRequest {

    /** 功能编码 */
    private String functionId;

    /** 内容id */
    private String contentId;

    public ShareUrlRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null value is omitted by putOpt rather than sent as null.
            json.putOpt("functionId", getFunctionId());
            json.putOpt("contentId", getContentId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
