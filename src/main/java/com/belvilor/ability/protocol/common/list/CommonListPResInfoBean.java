/*
 * Holds nine strings describing a resource: id, name, description, type, extension info, three
 * URLs and creation time. It extends ResExifBean, and toJson and parseFrom each call that parent
 * first, so its keys and these nine travel in one JSON object. toJson writes the same key strings
 * that parseFrom reads, so an instance can be rebuilt from its own output.
 * CommonListResResInfoBean has the same fields and keys.
 */
package com.belvilor.ability.protocol.common.list;

import com.belvilor.ability.protocol.base.ResExifBean;
import com.belvilor.app.utils.LogN;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上级节点资源信息
 *
 */
public class CommonListPResInfoBean extends ResExifBean {

    // 资源id
    private String resId;

    // 资源名称
    private String resName;

    // 资源描述
    private String resDesc;

    // 资源类型
    private String resType;

    // 资源扩展信息
    private String resExIf;

    // 资源url
    private String resUrl;

    // 资源预览url
    private String resPreviewUrl;

    // 资源大图预览url
    private String resBPreviewUrl;

    // 创建时间
    private String createTime;

    @Override
    public JSONObject toJson() {
        JSONObject bean = super.toJson();

        try {
            // putOpt drops any pair whose value is null, so unset fields are missing from the
            // output rather than present as JSON null.
            bean.putOpt("resId", getResId());
            bean.putOpt("resName", getResName());
            bean.putOpt("resDesc", getResDesc());
            bean.putOpt("resType", getResType());
            bean.putOpt("resExIf", getResExIf());
            bean.putOpt("resUrl", getResUrl());
            bean.putOpt("resPreviewUrl", getResPreviewUrl());
            bean.putOpt("resBPreviewUrl", getResBPreviewUrl());
            bean.putOpt("createTime", getCreateTime());
        } catch (JSONException e) {
            // Failures are logged through LogN.x and not rethrown; keys put before the failure
            // stay in the returned object.
            LogN.x(e);
        }

        return bean;
    }

    @Override
    public void parseFrom(JSONObject bean) {
        // The parent reads its part first. After that each of the nine keys is read on every call,
        // so a key absent from the input overwrites the field with whatever obtString returns for
        // it.
        super.parseFrom(bean);

        setResId(obtString(bean, "resId"));
        setResName(obtString(bean, "resName"));
        setResDesc(obtString(bean, "resDesc"));
        setResType(obtString(bean, "resType"));
        // resExIf sits between resType and resUrl here and in toJson, though its accessors come
        // last in the class.
        setResExIf(obtString(bean, "resExIf"));
        setResUrl(obtString(bean, "resUrl"));
        setResPreviewUrl(obtString(bean, "resPreviewUrl"));
        setResBPreviewUrl(obtString(bean, "resBPreviewUrl"));
        setCreateTime(obtString(bean, "createTime"));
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

    public String getResExIf() {
        return resExIf;
    }

    public void setResExIf(String resExIf) {
        this.resExIf = resExIf;
    }
}
