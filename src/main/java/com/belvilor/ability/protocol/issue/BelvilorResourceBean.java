/*
 * Extends the upload bean's JSON form with five resource fields. toJson starts from the superclass
 * object and adds the fields, and parseFrom lets the superclass read its part before reading the
 * same keys back, so the output of one feeds the other.
 */
package com.belvilor.ability.protocol.issue;

import com.belvilor.ability.protocol.issue.base.UploadBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload bean that also carries the resource id, type and urls of the uploaded file.
 */
public class BelvilorResourceBean extends UploadBean {
    private String belvilorResId;
    private String belvilorResType;
    private String belvilorResUrl;
    private String belvilorResPreviewUrl;
    private String belvilorResBPreviewUrl;

    @Override
    public JSONObject toJson() {
        // Superclass fields are written first. A JSONException while adding is only printed, and
        // the partly filled object is still returned.
        JSONObject res = super.toJson();
        try {
            // With org.json, putting a null value removes the key, so fields that were never set
            // do not appear in the output.
            res.put("resId", getBelvilorResId());
            res.put("resType", getBelvilorResType());
            res.put("resUrl", getBelvilorResUrl());
            res.put("resPreviewUrl", getBelvilorResPreviewUrl());
            res.put("resBPreviewUrl", getBelvilorResBPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // optString yields an empty string for an absent key, so after a round trip a field that
        // was null reads back as an empty string.
        setBelvilorResId(json.optString("resId"));
        setBelvilorResType(json.optString("resType"));
        setBelvilorResUrl(json.optString("resUrl"));
        setBelvilorResPreviewUrl(json.optString("resPreviewUrl"));
        setBelvilorResBPreviewUrl(json.optString("resBPreviewUrl"));
    }

    public String getBelvilorResId() {
        return belvilorResId;
    }

    public void setBelvilorResId(String belvilorResId) {
        this.belvilorResId = belvilorResId;
    }

    public String getBelvilorResType() {
        return belvilorResType;
    }

    public void setBelvilorResType(String belvilorResType) {
        this.belvilorResType = belvilorResType;
    }

    public String getBelvilorResUrl() {
        return belvilorResUrl;
    }

    public void setBelvilorResUrl(String belvilorResUrl) {
        this.belvilorResUrl = belvilorResUrl;
    }

    public String getBelvilorResPreviewUrl() {
        return belvilorResPreviewUrl;
    }

    public void setBelvilorResPreviewUrl(String belvilorResPreviewUrl) {
        this.belvilorResPreviewUrl = belvilorResPreviewUrl;
    }

    public String getBelvilorResBPreviewUrl() {
        return belvilorResBPreviewUrl;
    }

    public void setBelvilorResBPreviewUrl(String belvilorResBPreviewUrl) {
        this.belvilorResBPreviewUrl = belvilorResBPreviewUrl;
    }
}
