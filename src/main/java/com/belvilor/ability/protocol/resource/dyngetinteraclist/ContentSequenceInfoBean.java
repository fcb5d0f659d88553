/*
 * Carries three string values, a function id, a content id and a sequence, and maps each to a JSON
 * key of the same name in both directions, after the JsonBean parent has done its part.
 * DynGetInteractListResponse parses its contentSeqList entries into this type.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：内容序列信息
 */
public class ContentSequenceInfoBean extends JsonBean {
    private String functionId;     //接口编号
    private String contentId;      //内容Id
    private String sequence;       //内容序列号


    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // putOpt leaves out any field that is still null, so the output holds only the keys
            // that have values.
            jsonObject.putOpt("functionId", getFunctionId());
            jsonObject.putOpt("contentId", getContentId());
            jsonObject.putOpt("sequence", getSequence());
        } catch (JSONException e) {
            // On failure the trace is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        this.setFunctionId(obtString(json, "functionId"));
        this.setContentId(obtString(json, "contentId"));
        this.setSequence(obtString(json, "sequence"));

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

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
