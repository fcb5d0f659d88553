/*
 * Extends the list item that CommonListResBean handles with five string fields about a dynamic
 * resource: its id, its type, its URL and two preview URLs. toJson and parseFrom each run the
 * parent's version first, then write or read these fields under keys equal to the field names, so
 * an object round-trips through the same five keys. DynGetInteractListResponse parses each entry
 * of its commentList into this type.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.ability.protocol.common.list.CommonListResBean;
import com.belvilor.app.utils.LogN;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonExlfBean extends CommonListResBean {


    private String dynId;//动态Id
    private String dynResType;//动态资源类型
    private String dynResUrl;//动态资源地址
    private String dynResPreviewUrl;//动态预览地址
    private String dynResBPreviewUrl;//动态大图预览地址

    @Override
    public JSONObject toJson() {
        // These keys are added to the parent's object; putOpt skips null values, so unset fields
        // are left out of the output rather than written as null.
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("dynId", getDynId());
            jsonObject.putOpt("dynResType", getDynResType());
            jsonObject.putOpt("dynResUrl", getDynResUrl());
            jsonObject.putOpt("dynResPreviewUrl", getDynResPreviewUrl());
            jsonObject.putOpt("dynResBPreviewUrl", getDynResBPreviewUrl());

        } catch (JSONException e) {
            // A JSONException leaves the object holding only the keys already added; the error
            // goes to LogN.x instead of being thrown, and the object is still returned.
            LogN.x(e);
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each setter runs whatever obtString returns for its key, so parsing into a reused bean
        // overwrites all five fields.
        this.setDynId(obtString(json, "dynId"));
        this.setDynResType(obtString(json, "dynResType"));
        this.setDynResUrl(obtString(json, "dynResUrl"));
        this.setDynResPreviewUrl(obtString(json, "dynResPreviewUrl"));
        this.setDynResBPreviewUrl(obtString(json, "dynResBPreviewUrl"));
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }

    public String getDynResType() {
        return dynResType;
    }

    public void setDynResType(String dynResType) {
        this.dynResType = dynResType;
    }

    public String getDynResUrl() {
        return dynResUrl;
    }

    public void setDynResUrl(String dynResUrl) {
        this.dynResUrl = dynResUrl;
    }

    public String getDynResPreviewUrl() {
        return dynResPreviewUrl;
    }

    public void setDynResPreviewUrl(String dynResPreviewUrl) {
        this.dynResPreviewUrl = dynResPreviewUrl;
    }

    public String getDynResBPreviewUrl() {
        return dynResBPreviewUrl;
    }

    public void setDynResBPreviewUrl(String dynResBPreviewUrl) {
        this.dynResBPreviewUrl = dynResBPreviewUrl;
    }
}
