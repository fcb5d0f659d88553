/*
 * Resource attached to a parent comment: eight string fields, each mapped to a JSON key of the
 * same name. It mirrors ResInfo, except that the first field and key are pResInfo instead of
 * resId, and the last key matches its field name exactly.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：父评论资源条目
 *
 */
public class PResInfo extends JsonBean {
    //父评论资源ID
    private String pResInfo;
    //父资源名称
    private String resName;
    //父资源描述
    private String resDesc;
    //父资源类型
    private String resType;
    //父资源额外信息
    private String resExIf;
    //父资源访问URL
    private String resUrl;
    //父资源缩略图URL
    private String resPreviewUrl;
    //缩略图URL
    private String resBPreviewUrl;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null fields, so only set values appear in the output.
            json.putOpt("pResInfo", getpResInfo());
            json.putOpt("resName", getResName());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("resType", getResType());
            // resExIf is carried as an opaque string; nothing in this class parses it.
            json.putOpt("resExIf", getResExIf());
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
        // Every setter runs unconditionally, so each field is replaced by whatever obtString
        // returns, including for keys absent from the input.
        setpResInfo(obtString(json, "pResInfo"));
        setResName(obtString(json, "resName"));
        setResDesc(obtString(json, "resDesc"));
        setResType(obtString(json, "resType"));
        setResExIf(obtString(json, "resExIf"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
    }

    public String getpResInfo() {
        return pResInfo;
    }

    public void setpResInfo(String pResInfo) {
        this.pResInfo = pResInfo;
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

    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public void setResBPreviewUrl(String resBPreviewUrl) {
        this.resBPreviewUrl = resBPreviewUrl;
    }
}
