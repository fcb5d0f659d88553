/*
 * Carries the reply to a resource-information query: an id, a type and three image addresses (the
 * full image, an image preview and the first-frame preview of a video). toJson adds these five
 * fields on top of whatever the base response writes. parseFrom lets the base class read its own
 * fields, then reads the same five keys. The key names in both methods must therefore stay in
 * step.
 */
package com.belvilor.ability.protocol.resource.notify;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资源信息返回
 */
public class ResourceNotifyQueryResponse extends BaseResponse {

    private String resId;

    private String resType;

    /**
     * 资源原图
     */
    private String resUrl;

    /**
     * 图片预览图
     */
    private String resPreviewUrl;

    /**
     * 视频首帧预览图
     */
    private String resBPreviewUrl;


    @Override
    public JSONObject toJson() {
        JSONObject responseJson = super.toJson();
        try {
            // putOpt skips a key whose value is null, so unset fields are left out of the output
            // rather than written as JSON null.
            responseJson.putOpt("resId",getResId());
            responseJson.putOpt("resType",getResType());
            responseJson.putOpt("resUrl",getResUrl());
            responseJson.putOpt("resPreviewUrl",getResPreviewUrl());
            responseJson.putOpt("resBPreviewUrl",getResBPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base fields are parsed first, and each key below is then read through the inherited
        // obtString helper.
        super.parseFrom(json);
        setResId(obtString(json, "resId"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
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
