/*
 * Holds one resource record of nine string fields and converts it to and from a flat JSON object.
 * toJson and parseFrom use the same key for each field, so a value written by one is read back by
 * the other. putOpt leaves null fields out, and those keys are then absent when the object is
 * parsed again.
 */
package com.belvilor.ability.protocol.resource.listaxis;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源信息
 */
public class ResourceListaxisResResInfoBean extends JsonBean {

    /**
     * All nine fields are plain strings as read; resSeq and createTime in particular are kept as
     * text, and nothing here parses them.
     */
    private String resId;
    private String resName;
    private String resDesc;
    private String resSeq;
    private String resType;
    private String resUrl;
    private String resPreviewUrl;
    private String resBPreviewUrl;
    private String createTime;

    /**
     * Starts from the JsonBean base JSON so that the inherited keys are present before this
     * record's own.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {

            json.putOpt("resId", getResId());
            json.putOpt("resName", getResName());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("resSeq", getResSeq());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("resBPreviewUrl", getResBPreviewUrl());
            json.putOpt("createTime", getCreateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are read first, then each key is read into its field, replacing any earlier
        // value.
        super.parseFrom(json);

        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResDesc(obtString(json, "resDesc"));
        setResSeq(obtString(json, "resSeq"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
        setCreateTime(obtString(json, "createTime"));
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

    public String getResSeq() {
        return resSeq;
    }

    public void setResSeq(String resSeq) {
        this.resSeq = resSeq;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
