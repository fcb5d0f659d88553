package com.belvilor.ability.protocol.resource.dynadd;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态的一个资源
 */
public class DynAddResourceBean extends JsonBean {

    /** 资源id */
    private String resId;

    /** 资源序号 */
    private String resSeq;

    /** 访问权限 */
    private String visitType;

    /** 位置 */
    private String location;

    /** 纬度 */
    private String latitude;

    /** 经度 */
    private String longitude;

    /** 拍摄时间 */
    private String buildTime;

    /** 文件大小 */
    private long fileSize;

    /** 是否含人脸 */
    private boolean isFace;

    /** 是否为照片 */
    private boolean isPhoto;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("resId", getResId());
            json.putOpt("resSeq", getResSeq());
            json.putOpt("visitType", getVisitType());
            json.putOpt("location", getLocation());
            json.putOpt("latitude", getLatitude());
            json.putOpt("longitude", getLongitude());
            json.putOpt("buildTime", getBuildTime());
            json.put("fileSize", getFileSize());
            json.put("isFace", isFace());
            json.put("isPhoto", isPhoto());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setResId(obtString(json, "resId"));
        setResSeq(obtString(json, "resSeq"));
        setVisitType(obtString(json, "visitType"));
        setLocation(obtString(json, "location"));
        setLatitude(obtString(json, "latitude"));
        setLongitude(obtString(json, "longitude"));
        setBuildTime(obtString(json, "buildTime"));
        setFileSize(json.optLong("fileSize"));
        setIsFace(json.optBoolean("isFace"));
        setIsPhoto(json.optBoolean("isPhoto"));
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResSeq() {
        return resSeq;
    }

    public void setResSeq(String resSeq) {
        this.resSeq = resSeq;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isFace() {
        return isFace;
    }

    public void setIsFace(boolean isFace) {
        this.isFace = isFace;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }
}
