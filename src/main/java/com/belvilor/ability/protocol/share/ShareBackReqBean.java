/*
 * Five text fields for a share callback. toJson writes them and parseFrom reads them back under
 * the same keys, and each method first lets JsonBean handle its base fields. A key renamed in one
 * method but not the other loses that value on a round trip.
 */
package com.belvilor.ability.protocol.share;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享回调 请求参数
 */
public class ShareBackReqBean extends JsonBean {

    /** 功能编码 */
    private String functionId;

    /** 内容id */
    private String contentId;

    /** 分享平台 */
    private String platformType;

    /** 分享地址 */
    private String shareUrl;

    /** 用户id */
    private String userId;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Any field still null is left out by putOpt, so a partly filled bean sends only the
            // keys it has.
            json.putOpt("functionId", getFunctionId());
            json.putOpt("contentId", getContentId());
            json.putOpt("platformType", getPlatformType());
            json.putOpt("shareUrl", getShareUrl());
            json.putOpt("userId", getUserId());
        } catch (JSONException e) {
            // The failure is only logged, and the object is returned with whatever keys were
            // already added.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The base fields are read first. Then every setter runs whether or not its key is
        // present, so parsing into a reused bean replaces all five values.
        super.parseFrom(json);
        setFunctionId(obtString(json, "functionId"));
        setContentId(obtString(json, "contentId"));
        setPlatformType(obtString(json, "platformType"));
        setShareUrl(obtString(json, "shareUrl"));
        setUserId(obtString(json, "userId"));
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
