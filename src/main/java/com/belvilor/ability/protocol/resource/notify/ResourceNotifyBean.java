package com.belvilor.ability.protocol.resource.notify;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源上传完成通知所需字段
 */
public class ResourceNotifyBean extends JsonBean {

    /** 资源名称 */
    private String resName;

    /** 资源类型 */
    private String resType;

    /** 资源地址（对象存储的key） */
    private String resUrl;

    /** 大小 */
    private String size;

    /** MIME 类型 */
    private String mimeType;

    /** 高 */
    private String height;

    /** 宽 */
    private String width;

    /** 文件时间 */
    private String dateTime;

    /** 时长 */
    private String duration;

    /** 格式 */
    private String format;

    /** 经度 */
    private String longitude;

    /** 纬度 */
    private String latitude;

    /** 位置 */
    private String location;

    /** 资源描述 */
    private String resDesc;

    /** 拍摄时间 */
    private String buildTime;

    /** 家庭id列表 */
    private List<String> homeIds;

    /** 本机媒体id */
    private long photoSign;

    /** 手机标识 */
    private String mobileSign;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("resName", getResName());
            json.putOpt("resType", getResType());
            json.putOpt("resUrl", getResUrl());
            json.putOpt("size", getSize());
            json.putOpt("mimeType", getMimeType());
            json.putOpt("height", getHeight());
            json.putOpt("width", getWidth());
            json.putOpt("dateTime", getDateTime());
            json.putOpt("duration", getDuration());
            json.putOpt("format", getFormat());
            json.putOpt("longitude", getLongitude());
            json.putOpt("latitude", getLatitude());
            json.putOpt("location", getLocation());
            json.putOpt("resDesc", getResDesc());
            json.putOpt("buildTime", getBuildTime());
            if (null != getHomeIds()) {
                json.put("homeIds", new JSONArray(getHomeIds()));
            }
            json.put("photoSign", getPhotoSign());
            json.putOpt("mobileSign", getMobileSign());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setResName(obtString(json, "resName"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setSize(obtString(json, "size"));
        setMimeType(obtString(json, "mimeType"));
        setHeight(obtString(json, "height"));
        setWidth(obtString(json, "width"));
        setDateTime(obtString(json, "dateTime"));
        setDuration(obtString(json, "duration"));
        setFormat(obtString(json, "format"));
        setLongitude(obtString(json, "longitude"));
        setLatitude(obtString(json, "latitude"));
        setLocation(obtString(json, "location"));
        setResDesc(obtString(json, "resDesc"));
        setBuildTime(obtString(json, "buildTime"));
        JSONArray homeIdsArray = json.optJSONArray("homeIds");
        if (null != homeIdsArray) {
            List<String> homeIdsList = new ArrayList<>();
            for (int i = 0; i < homeIdsArray.length(); i++) {
                homeIdsList.add(homeIdsArray.optString(i));
            }
            setHomeIds(homeIdsList);
        }
        setPhotoSign(json.optLong("photoSign"));
        setMobileSign(obtString(json, "mobileSign"));
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public List<String> getHomeIds() {
        return homeIds;
    }

    public void setHomeIds(List<String> homeIds) {
        this.homeIds = homeIds;
    }

    public long getPhotoSign() {
        return photoSign;
    }

    public void setPhotoSign(long photoSign) {
        this.photoSign = photoSign;
    }

    public String getMobileSign() {
        return mobileSign;
    }

    public void setMobileSign(String mobileSign) {
        this.mobileSign = mobileSign;
    }
}
