/*
 * Holds the reply to the first-login-today check. parseFrom reads four values, but toJson writes
 * back only isLoginToday, so popId, isPop and fileSize are not kept when the object is serialized
 * again.
 */
package com.belvilor.ability.protocol.user.islogintoday;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>
 * <p>
 * 用户是否今天首次登陆应答
 */
public class IsLoginTodayResponse extends BaseResponse {

    private String isLoginToday;

    private boolean isPop;

    private String popId;

    private long fileSize;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            json.putOpt("isLoginToday", getIsLoginToday());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        setIsLoginToday(obtString(json, "isLoginToday"));
        setPopId(obtString(json, "popId"));
        // optBoolean and optLong fall back to false and 0 when the key is missing, so an absent
        // pop flag reads as no pop and an absent size as zero.
        setPop(json.optBoolean("isPop"));

        setFileSize(json.optLong("fileSize"));
    }

    public String getIsLoginToday() {
        return isLoginToday;
    }

    public void setIsLoginToday(String isLoginToday) {
        this.isLoginToday = isLoginToday;
    }

    public boolean isPop() {
        return isPop;
    }

    public String getPopId() {
        return popId;
    }

    public void setPop(boolean isPop) {
        this.isPop = isPop;
    }

    public void setPopId(String popId) {
        this.popId = popId;
    }

    /**
     * Only the exact string "1" counts as a first login; "0", "true" or an unset value all give
     * false, and calling equals on the literal avoids a null check.
     */
    public boolean isFirstLoginToday() {
        return "1".equals(getIsLoginToday());
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }
}
