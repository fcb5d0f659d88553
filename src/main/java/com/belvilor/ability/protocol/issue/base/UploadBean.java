/*
 * Abstract base for a resource to upload, holding a local path, media type, timestamp, progress,
 * status and byte counts. It serializes these through JsonBean and builds a storage key from a
 * secret prefix, the type, the date and the file suffix. setUrl must run before setKey, because
 * setKey reads the time and path that setUrl fills in. setType must also come first, so that the
 * key gets the right type segment.
 */
package com.belvilor.ability.protocol.issue.base;

import com.belvilor.ability.base.CommonUtil;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.time.DateTimeUtil;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：上传资源对象基类
 *
 */
public abstract class UploadBean extends JsonBean {
    /**
     * Media type codes stored in type. setKey maps 0..3 to image, audio, video and text, and any
     * other value to unknown.
     */
    public static final int QINIU_IMAGE = 0;
    public static final int QINIU_AUDIO = 1;
    public static final int QINIU_VIDEO = 2;
    public static final int QINIU_TEXT = 3;

    private int id;   //上传记录id
    private int type; //上传记录类型
    private long time; //上传记录时间
    private String url;
    private String cover;
    private String key;
    private String thumbnail;

    //进度
    private int progress;

    //上传状态
    private int status;
    /**
     * Byte size of the local file; setUrl fills it when the path names an existing regular file.
     */
    private long length;
    /**
     * Bytes sent so far; this class only stores and serializes it and never compares it with
     * length.
     */
    private long uploadLength;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("type", getType());
            jsonObject.put("time", getTime());
            jsonObject.put("url", getUrl());
            jsonObject.put("key", getKey());
            jsonObject.put("cover", getCover());
            jsonObject.put("thumbnail", getThumbnail());
            jsonObject.put("progress", getProgress());
            jsonObject.put("status", getStatus());
            jsonObject.put("length", getLength());
            jsonObject.put("uploadLength", getUploadLength());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);
        setId(jsonObject.optInt("id", 0));
        setType(jsonObject.optInt("type", 0));
        // time, url and key are assigned directly instead of through setUrl and setKey. Parsing
        // therefore restores the stored values without restamping time, rereading the file size or
        // rebuilding the key.
        this.time = jsonObject.optLong("time", 0);
        this.url = jsonObject.optString("url");
        this.key = jsonObject.optString("key");
        this.setCover(jsonObject.optString("cover"));
        this.setThumbnail(jsonObject.optString("thumbnail"));
        setProgress(jsonObject.optInt("progress", 0));
        setStatus(jsonObject.optInt("status", 0));
        setLength(jsonObject.optLong("length", 0));
        setUploadLength(jsonObject.optLong("uploadLength", 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the path, then restamps time with the current clock. If the path is an existing
     * regular file, it also records that file's size; a missing file or a directory leaves length
     * unchanged. The path must be non-null, because new File(null) throws NullPointerException.
     */
    public void setUrl(String url) {
        this.url = url;
        this.time = System.currentTimeMillis();
        File file = new File(url);
        if (file.exists() && file.isFile()) {
            setLength(file.length());
        }
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getKey() {
        return key;
    }

    /**
     * Builds the key as secretKey/typeName/yyyyMMdd/suffix, taking the date from time rather than
     * from the current clock. For example, with type 2 (QINIU_VIDEO) the key is secretKey, then
     * /video/, the eight-digit date of time, a slash and the suffix CommonUtil derives from the
     * file name. The argument is used only as a prefix and is not stored.
     */
    public void setKey(String secretKey) {
        Date date = new Date(getTime());
        StringBuilder sb = new StringBuilder();
        sb.append(secretKey)
                .append("/")
                .append(getType() == QINIU_IMAGE ? "image" :
                        getType() == QINIU_AUDIO ? "audio" :
                                getType() == QINIU_VIDEO ? "video" :
                                        getType() == QINIU_TEXT ? "text" : "unknown")
                .append("/")
                .append(DateTimeUtil.getFormatTime(date, "yyyyMMdd"))
                .append("/")
                .append(CommonUtil.getSuffixName(new File(getUrl()).getName()));
        this.key = sb.toString();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getUploadLength() {
        return uploadLength;
    }

    public void setUploadLength(long uploadLength) {
        this.uploadLength = uploadLength;
    }
}
