/*
 * Holds the common descriptive strings for a resource and converts them to and from org.json
 * objects. toJson starts from the object built by the parent JsonBean and adds eight resource
 * keys. parseFrom lets the parent read first, then fills each field through its setter. Both
 * methods use the same key strings, so an object written by toJson can be read back by parseFrom.
 * ResourceInfoBean builds on this class the same way.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础资源信息结构
 *
 */
public class ResourceBaseInfoBean extends JsonBean {

    // 资源id
    private String resId;

    // 资源名称
    private String resName;

    // 资源描述
    private String resDesc;

    // 资源类型
    private String resType;

    // 资源访问地址
    private String resUrl;

    // 资源预览图
    private String resPreviewUrl;

    // 资源大视图
    private String resBPreviewUrl;

    // 创建时间
    private String createTime;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            // putOpt skips a pair whose value is null, so a field that was never set, or was
            // parsed as null, is left out of the JSON instead of appearing as a null entry.
            jobj.putOpt("resId", getResId());
            jobj.putOpt("resName", getResName());
            jobj.putOpt("resDesc", getResDesc());
            jobj.putOpt("resType", getResType());
            jobj.putOpt("resUrl", getResUrl());
            jobj.putOpt("resPreviewUrl", getResPreviewUrl());
            jobj.putOpt("resBPreviewUrl", getResBPreviewUrl());
            jobj.putOpt("createTime", getCreateTime());
        } catch (JSONException e) {
            // The exception is printed and swallowed; keys put before it remain and the partly
            // filled object is still returned.
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        // Every key is read on each call, so a key missing from the input still overwrites the
        // field with whatever obtString gives for it.
        setResId(obtString(jobj, "resId"));
        setResName(obtString(jobj, "resName"));
        setResDesc(obtString(jobj, "resDesc"));
        setResType(obtString(jobj, "resType"));
        setResUrl(obtString(jobj, "resUrl"));
        setResPreviewUrl(obtString(jobj, "resPreviewUrl"));
        setResBPreviewUrl(obtString(jobj, "resBPreviewUrl"));
        setCreateTime(obtString(jobj, "createTime"));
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
