/*
 * Six text values that describe the client for a version check. toJson writes them on top of the
 * JsonBean base object, and parseFrom restores them by the same key names, each after the base
 * class has handled its part. Values pass through as given, and nothing here checks or formats a
 * version or a language code.
 */
package com.belvilor.ability.protocol.user.versionupgrade;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本升级检查 请求参数
 */
public class VersionUpgradeReqBean extends JsonBean {

    /** 用户语言 */
    private String userLan;

    /** 客户端类型 */
    private String cuType;

    /** 手机类型 */
    private String phType;

    /** 版本号 */
    private String versionId;

    /** 版本名称 */
    private String versionDesc;

    /** 系统版本 */
    private String systemVersion;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt omits any value still null, so only the fields that were set reach the body.
            json.putOpt("userLan", getUserLan());
            json.putOpt("cuType", getCuType());
            json.putOpt("phType", getPhType());
            json.putOpt("versionId", getVersionId());
            json.putOpt("versionDesc", getVersionDesc());
            json.putOpt("systemVersion", getSystemVersion());
        } catch (JSONException e) {
            // The error is only logged, and a partly filled object is returned.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Every setter runs whether or not its key exists, so all six fields of a reused bean are
        // replaced.
        setUserLan(obtString(json, "userLan"));
        setCuType(obtString(json, "cuType"));
        setPhType(obtString(json, "phType"));
        // versionId stays a string, so no numeric ordering or comparison of versions happens here.
        setVersionId(obtString(json, "versionId"));
        setVersionDesc(obtString(json, "versionDesc"));
        setSystemVersion(obtString(json, "systemVersion"));
    }

    public String getUserLan() {
        return userLan;
    }

    public void setUserLan(String userLan) {
        this.userLan = userLan;
    }

    public String getCuType() {
        return cuType;
    }

    public void setCuType(String cuType) {
        this.cuType = cuType;
    }

    public String getPhType() {
        return phType;
    }

    public void setPhType(String phType) {
        this.phType = phType;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
