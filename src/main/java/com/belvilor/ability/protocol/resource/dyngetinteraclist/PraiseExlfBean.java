/*
 * Adds six string fields to what PraiseBaseInfoBean carries: the same five dynamic-resource fields
 * as CommonExlfBean plus a function id. Both directions call the parent first, then handle these
 * fields under keys equal to their names, so a parsed object writes back under the same keys.
 * DynGetInteractListResponse parses each praiseList entry into this type.
 */
package com.belvilor.ability.protocol.resource.dyngetinteraclist;

import com.belvilor.ability.protocol.base.PraiseBaseInfoBean;
import com.belvilor.app.utils.LogN;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 *动态互动列表返回点赞对象
 */
public class PraiseExlfBean extends PraiseBaseInfoBean {

    private String dynId;//动态Id
    private String dynResType;//动态资源类型
    private String dynResUrl;//动态资源地址
    private String dynResPreviewUrl;//动态预览地址
    private String dynResBPreviewUrl;//动态大图预览地址
    private String functionId; //功能编码


    @Override
    public JSONObject toJson() {
        // putOpt skips null fields, so only set values appear; a non-null value whose key the
        // parent already wrote replaces the parent's entry.
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("dynId", getDynId());
            jsonObject.putOpt("dynResType", getDynResType());
            jsonObject.putOpt("dynResUrl", getDynResUrl());
            jsonObject.putOpt("dynResPreviewUrl", getDynResPreviewUrl());
            jsonObject.putOpt("dynResBPreviewUrl", getDynResBPreviewUrl());
            jsonObject.putOpt("functionId", getFunctionId());

        } catch (JSONException e) {
            // On a JSONException the keys written so far stay, the error goes to LogN.x, and the
            // object is still returned.
            LogN.x(e);
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The parent parse runs first; every setter below then runs with whatever obtString
        // returns, so a reused bean has all six fields overwritten.
        super.parseFrom(json);
        this.setDynId(obtString(json, "dynId"));
        this.setDynResType(obtString(json, "dynResType"));
        this.setDynResUrl(obtString(json, "dynResUrl"));
        this.setDynResPreviewUrl(obtString(json, "dynResPreviewUrl"));
        this.setDynResBPreviewUrl(obtString(json, "dynResBPreviewUrl"));
        // functionId is the one key read here that CommonExlfBean does not read.
        this.setFunctionId(obtString(json, "functionId"));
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

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }
}
