/*
 * Describes one local media file (picture, video or voice) queued for upload, with the metadata
 * sent alongside it and the server-side ids and URLs recorded once it is uploaded. toJson and
 * parseFrom carry every field except the listener, so a queued item can be stored and rebuilt;
 * primitive fields are always written, while null strings and lists are left out. setStatus and
 * setProgress, overridden from UploadBean, pass each change to a single optional listener after
 * the inherited state is updated. getName, getFormat and getMimeType all derive from the local
 * path returned by getUrl.
 */
package com.belvilor.ability.protocol.issue;

import com.belvilor.ability.protocol.issue.base.UploadBean;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个待上传的资源（图片、视频、语音），上传后记下服务端返回的资源信息
 */
public class ResourceBean extends UploadBean {

    /** 上传用户id */
    private String userId;

    /** 家庭id */
    private String homeId;

    /** 上传到的家庭id列表 */
    private List<String> homeIds;

    /** 标签（家庭名称或批次标识） */
    private String tag;

    /** 资源描述 */
    private String desc;

    /** 本机媒体库id */
    private long mediaId;

    /** 本机媒体类型 */
    private int mediaType;

    /** 访问权限 */
    private int visitType;

    /** 时长 */
    private String duration;

    /** 文件时间 */
    private String dateTime;

    /** 宽 */
    private String width;

    /** 高 */
    private String height;

    /** 拍摄时间 */
    private String buildTime;

    /** 文件大小 */
    private long fileSize;

    /** 位置 */
    private String location;

    /** 纬度 */
    private String latitude;

    /** 经度 */
    private String longitude;

    /** 是否含人脸 */
    private boolean isFace;

    /** 是否为照片 */
    private boolean isPhoto;

    /** 服务端资源id */
    private String belvilorResId;

    /** 服务端资源类型 */
    private String belvilorResType;

    /** 服务端资源地址 */
    private String belvilorResUrl;

    /** 服务端预览地址 */
    private String belvilorResPreviewUrl;

    /** 服务端大图预览地址 */
    private String belvilorResBPreviewUrl;

    /** 状态与进度的监听，不随 toJson 保存 */
    private transient OnStatusChangeListener onStatusChangeListener;

    @Override
    public JSONObject toJson() {
        // The superclass's keys come first, and every field below is added to that same object.
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            json.putOpt("homeId", getHomeId());
            // homeIds is written only when the list is set; new JSONArray copies the list's
            // current elements, so later changes to the list do not alter this JSON.
            if (null != getHomeIds()) {
                json.put("homeIds", new JSONArray(getHomeIds()));
            }
            json.putOpt("tag", getTag());
            json.putOpt("desc", getDesc());
            // Numeric and boolean fields use put rather than putOpt, so they are always present,
            // holding 0 or false when never set.
            json.put("mediaId", getMediaId());
            json.put("mediaType", getMediaType());
            json.put("visitType", getVisitType());
            json.putOpt("duration", getDuration());
            json.putOpt("dateTime", getDateTime());
            json.putOpt("width", getWidth());
            json.putOpt("height", getHeight());
            json.putOpt("buildTime", getBuildTime());
            json.put("fileSize", getFileSize());
            json.putOpt("location", getLocation());
            json.putOpt("latitude", getLatitude());
            json.putOpt("longitude", getLongitude());
            json.put("isFace", isFace());
            json.put("isPhoto", isPhoto());
            json.putOpt("belvilorResId", getBelvilorResId());
            json.putOpt("belvilorResType", getBelvilorResType());
            json.putOpt("belvilorResUrl", getBelvilorResUrl());
            json.putOpt("belvilorResPreviewUrl", getBelvilorResPreviewUrl());
            json.putOpt("belvilorResBPreviewUrl", getBelvilorResBPreviewUrl());
        } catch (JSONException e) {
            // Any put failure is logged and the object built so far is still returned.
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // The superclass restores its own fields first, then the keys written by toJson are read
        // back.
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setHomeId(obtString(json, "homeId"));
        // optJSONArray yields null when homeIds is absent or not an array; in that case the
        // current list is left untouched rather than cleared.
        JSONArray homeIdsArray = json.optJSONArray("homeIds");
        if (null != homeIdsArray) {
            // A fresh list is built on every parse, and optString turns each element into text, so
            // ["h1","h2"] gives a two-item list in the same order.
            List<String> homeIdsList = new ArrayList<>();
            for (int i = 0; i < homeIdsArray.length(); i++) {
                homeIdsList.add(homeIdsArray.optString(i));
            }
            setHomeIds(homeIdsList);
        }
        setTag(obtString(json, "tag"));
        setDesc(obtString(json, "desc"));
        // optLong, optInt and optBoolean fall back to 0 or false when a key is missing, which
        // matches what toJson writes for unset values.
        setMediaId(json.optLong("mediaId"));
        setMediaType(json.optInt("mediaType"));
        setVisitType(json.optInt("visitType"));
        setDuration(obtString(json, "duration"));
        setDateTime(obtString(json, "dateTime"));
        setWidth(obtString(json, "width"));
        setHeight(obtString(json, "height"));
        setBuildTime(obtString(json, "buildTime"));
        setFileSize(json.optLong("fileSize"));
        setLocation(obtString(json, "location"));
        setLatitude(obtString(json, "latitude"));
        setLongitude(obtString(json, "longitude"));
        setIsFace(json.optBoolean("isFace"));
        setIsPhoto(json.optBoolean("isPhoto"));
        setBelvilorResId(obtString(json, "belvilorResId"));
        setBelvilorResType(obtString(json, "belvilorResType"));
        setBelvilorResUrl(obtString(json, "belvilorResUrl"));
        setBelvilorResPreviewUrl(obtString(json, "belvilorResPreviewUrl"));
        setBelvilorResBPreviewUrl(obtString(json, "belvilorResBPreviewUrl"));
    }

    /**
     * Hears each change of an upload's status and progress.
     */
    public interface OnStatusChangeListener {

        /**
         * Called from setStatus after the superclass has stored the new status, with this bean and
         * that status.
         */
        void onStatusChange(ResourceBean resourceBean, int status);

        /**
         * Called from setProgress after the inherited progress has been updated.
         */
        void onProgressChange(ResourceBean resourceBean, int progress);
    }

    public OnStatusChangeListener getOnStatusChangeListener() {
        return onStatusChangeListener;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null turns callbacks off.
     */
    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    @Override
    public void setStatus(int status) {
        // The inherited status is stored before the listener runs, so a callback that reads the
        // bean sees the new value; the call happens on the caller's thread.
        super.setStatus(status);
        if (null != onStatusChangeListener) {
            onStatusChangeListener.onStatusChange(this, status);
        }
    }

    @Override
    public void setProgress(int progress) {
        // Same order as setStatus: store the progress first, then notify the listener.
        super.setProgress(progress);
        if (null != onStatusChangeListener) {
            onStatusChangeListener.onProgressChange(this, progress);
        }
    }

    /** 文件名，取自本地路径 */
    public String getName() {
        // Takes the last segment of the local path, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; when
        // StringUtil.isEmpty reports the path empty, "" is returned without building a File.
        return StringUtil.isEmpty(getUrl()) ? "" : new File(getUrl()).getName();
    }

    /** 文件大小（字节） */
    public String getSize() {
        // Text form of the inherited length, so 2048 becomes "2048"; this is separate from the
        // fileSize field.
        return String.valueOf(getLength());
    }

    /** 文件格式，即扩展名 */
    public String getFormat() {
        String name = getName();
        // The last dot decides the extension: "a.tar.gz" gives "gz", "README" with no dot gives
        // "", and "a." gives "" as well.
        int index = name.lastIndexOf('.');
        return index < 0 ? "" : name.substring(index + 1);
    }

    public String getMimeType() {
        // The guess uses only the file name's extension, so "a.jpg" maps to image/jpeg; an unknown
        // extension yields null, which is turned into "" so this method never returns null.
        String mimeType = URLConnection.guessContentTypeFromName(getName());
        return mimeType == null ? "" : mimeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * The list is returned as stored, not copied, so changes made through the returned reference
     * show up in this bean and in its next toJson.
     */
    public List<String> getHomeIds() {
        return homeIds;
    }

    /**
     * The caller's list is kept by reference; later edits to it change what toJson writes.
     */
    public void setHomeIds(List<String> homeIds) {
        this.homeIds = homeIds;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public String getBelvilorResId() {
        return belvilorResId;
    }

    public void setBelvilorResId(String belvilorResId) {
        this.belvilorResId = belvilorResId;
    }

    public String getBelvilorResType() {
        return belvilorResType;
    }

    public void setBelvilorResType(String belvilorResType) {
        this.belvilorResType = belvilorResType;
    }

    public String getBelvilorResUrl() {
        return belvilorResUrl;
    }

    public void setBelvilorResUrl(String belvilorResUrl) {
        this.belvilorResUrl = belvilorResUrl;
    }

    public String getBelvilorResPreviewUrl() {
        return belvilorResPreviewUrl;
    }

    public void setBelvilorResPreviewUrl(String belvilorResPreviewUrl) {
        this.belvilorResPreviewUrl = belvilorResPreviewUrl;
    }

    public String getBelvilorResBPreviewUrl() {
        return belvilorResBPreviewUrl;
    }

    public void setBelvilorResBPreviewUrl(String belvilorResBPreviewUrl) {
        this.belvilorResBPreviewUrl = belvilorResBPreviewUrl;
    }
}
