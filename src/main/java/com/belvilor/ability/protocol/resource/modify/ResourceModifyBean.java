package com.belvilor.ability.protocol.resource.modify;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改资源所需字段
 */
public class ResourceModifyBean extends JsonBean {

    /** 资源id */
    private String resId;

    /** 资源名称 */
    private String resName;

    /** 资源描述 */
    private String resDesc;

    /** 资源类型 */
    private String resType;

    /** 资源地址 */
    private String resUrl;

    /** 资源预览地址 */
    private String resPreviewUrl;

    /** 转码标识 */
    private String transFlag;

    /** 高 */
    private String height;

    /** 宽 */
    private String width;

    /** 方向 */
    private String direction;

    /** 大小 */
    private String size;

    /** 视频码率 */
    private String videoRate;

    /** 格式 */
    private String format;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("resId", getResId());
            json.putOpt("resName", getResName());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("resPreviewUrl", getResPreviewUrl());
            json.putOpt("transFlag", getTransFlag());
            json.putOpt("height", getHeight());
            json.putOpt("width", getWidth());
            json.putOpt("direction", getDirection());
            json.putOpt("size", getSize());
            json.putOpt("videoRate", getVideoRate());
            json.putOpt("format", getFormat());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResDesc(obtString(json, "resDesc"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setTransFlag(obtString(json, "transFlag"));
        setHeight(obtString(json, "height"));
        setWidth(obtString(json, "width"));
        setDirection(obtString(json, "direction"));
        setSize(obtString(json, "size"));
        setVideoRate(obtString(json, "videoRate"));
        setFormat(obtString(json, "format"));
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

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
