/*
 * Attachment details of a dynamic message: five string fields mapped one-to-one onto JSON keys of
 * the same names. CommentInfo-style nesting is not used here; every value is a flat string.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：动态附件信息实体
 *
 */
public class DynInfo extends JsonBean {
    //动态唯一id
    private String dynId;
    //动态类型
    private String resType;
    //动态附件访问URL
    private String resUrl;
    //动态缩略图Url
    private String resPreviewUrl;
    //缩略图Url
    private String resBPreviewUrl;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // These keys must stay identical to the ones read in parseFrom. Renaming a key on only
            // one side drops that value on a round trip.
            json.putOpt("dynId", getDynId());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("resBPreviewUrl", getResBPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Every field is overwritten, including by whatever obtString returns for a missing key,
        // so no value set before parsing survives.
        setDynId(obtString(json, "dynId"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResPreviewUrl() {
        return resPreviewUrl;
    }

    public void setResPreviewUrl(String resPreviewUrl) {
        this.resPreviewUrl = resPreviewUrl;
    }

    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public void setResBPreviewUrl(String resBPreviewUrl) {
        this.resBPreviewUrl = resBPreviewUrl;
    }
}
