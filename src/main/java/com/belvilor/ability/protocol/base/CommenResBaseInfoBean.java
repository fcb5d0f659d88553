/*
 * Carries one resource's descriptive fields as strings and converts them to and from JSON, on top
 * of whatever JsonBean itself writes and reads. toJson writes each field under the key that
 * parseFrom reads back, so a bean keeps the same values through a JSON round trip.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 资源基础信息
 * </pre>
 */
public class CommenResBaseInfoBean extends JsonBean {

    private String resId;
    private String resName;
    private String resDesc;
    private String resType;
    private String resUrl;
    private String resPreviewUrl;
    private String resBPreviewUrl;
    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    private String postTime;

    @Override
    public JSONObject toJson() {
        // Starts from JsonBean's object, so base and resource keys end up in one JSON object.
        JSONObject json = super.toJson();

        try {
            // putOpt skips null values, so fields that were never set are left out of the JSON
            // instead of written as null.
            json.putOpt("resId", getResId());
            json.putOpt("resName", getResName());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("resBPreviewUrl", getResBPreviewUrl());
            json.putOpt("postTime", getPostTime());
        } catch (JSONException e) {
            // A failure is logged and the partly filled object is still returned.
            LogN.x(e);
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base class parses its own fields first; each setter then takes what obtString reads
        // for its key.
        super.parseFrom(json);

        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResDesc(obtString(json, "resDesc"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
        setPostTime(obtString(json, "postTime"));
    }

    public String getResId() {
        return resId;
    }


    public void setResId(String resId) {
        this.resId = resId;
    }


    public String getResName() {
        return resName;
    }


    public void setResName(String resName) {
        this.resName = resName;
    }


    public String getResDesc() {
        return resDesc;
    }


    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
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


    public String getPostTime() {
        return postTime;
    }


    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }


}
