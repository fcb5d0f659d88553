/*
 * Holds the server's answer to an upgrade check: the compatible value, version id, version name,
 * description and URL, all kept as strings. parseFrom copies each one from the same-named JSON key
 * after the base fields. toJson writes them back under those five names, so parsed values
 * serialize under the keys they came from. Callers read the results through the getters once
 * parseFrom has run.
 */
package com.belvilor.ability.protocol.user.versionupgrade;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * APP版本升级接口
 */
public class VersionUpgradeResponse extends BaseResponse
{
    private String compatible;
    private String versionId;
    private String versionName;
    private String versionDesc;
    private String versionUrl;

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // putOpt drops nulls, so a field that is still null is omitted rather than written as
            // JSON null.
            json.putOpt("compatible", getCompatible());
            json.putOpt("versionId", getVersionId());
            json.putOpt("versionName", getVersionName());
            json.putOpt("versionDesc", getVersionDesc());
            json.putOpt("versionUrl", getVersionUrl());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json)
    {
        // Base fields are parsed first. Each setter below runs on every call, so parsing into a
        // reused object replaces all five values.
        super.parseFrom(json);
        setCompatible(obtString(json, "compatible"));
        setVersionId(obtString(json, "versionId"));
        setVersionName(obtString(json, "versionName"));
        setVersionDesc(obtString(json, "versionDesc"));
        setVersionUrl(obtString(json, "versionUrl"));
    }

    /**
     * The value is returned as the raw string from the response; no conversion to a boolean
     * happens here.
     */
    public String getCompatible() {
        return compatible;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
