/*
 * Resource attached to a comment: eight string fields written to and read from JSON keys of
 * matching names. CommentInfo creates one when its resInfo text is non-empty and passes that text
 * to parseFrom.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：资源信息实体
 *
 */
public class ResInfo extends JsonBean {
    /**
     * These codes are compared with resType as strings, so comparisons need equals, for example
     * TYPE_VIDEO.equals(getResType()) for "2". No other codes are defined here.
     */
    public static final String TYPE_PICTURE = "0";
    public static final String TYPE_VIDEO = "2";

    //资源ID
    private String resId;
    //资源名称
    private String resName;
    //资源描述
    private String resDesc;
    //资源类型
    private String resType;
    //资源额外信息
    private String resExIf;
    //资源访问URL
    private String resUrl;
    //资源缩略图URL
    private String resPreviewUrl;
    //缩略图URL
    private String resBPreviewwUrl;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("resId", getResId());
            json.putOpt("resName", getResName());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("resType", getResType());
            json.putOpt("resExIf", getResExIf());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("resBPreviewUrl", getResBPreviewwUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each field is overwritten on every parse, whether or not its key is present.
        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResDesc(obtString(json, "resDesc"));
        setResType(obtString(json, "resType"));
        setResExIf(obtString(json, "resExIf"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        // Reads the key without the doubled w. Changing it here alone would stop the value from
        // loading while toJson still writes resBPreviewUrl.
        setResBPreviewwUrl(obtString(json, "resBPreviewUrl"));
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

    public String getResExIf() {
        return resExIf;
    }

    public void setResExIf(String resExIf) {
        this.resExIf = resExIf;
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

    public String getResBPreviewwUrl() {
        return resBPreviewwUrl;
    }

    public void setResBPreviewwUrl(String resBPreviewwUrl) {
        this.resBPreviewwUrl = resBPreviewwUrl;
    }
}
