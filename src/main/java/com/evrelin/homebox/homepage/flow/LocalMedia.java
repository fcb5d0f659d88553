/*
 * A plain holder of one media item's fields, filled by setters and read by getters. To pass it
 * between screens, writeToParcel flattens all ten fields in a fixed order and the Parcel
 * constructor reads them back in that order. CREATOR lets the Parcel rebuild single items and
 * arrays.
 */
package com.evrelin.homebox.homepage.flow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video found on the phone, as the home page feed and the share dialogs use it.
 * type is "0" for a picture and "2" for a video; hasFace is 0 while unchecked, 1 without a face
 * and 2 with a face. Kept as JSON in the local cache and passed between screens as a Parcelable.
 */
public class LocalMedia implements Parcelable {

    private long id;
    private String url;
    private String path;
    private String type;
    private long duration;
    private long fileSize;
    private int width;
    private int height;
    private long buildTime;
    private int hasFace;

    /**
     * Fields start at zero or null, so hasFace reads 0 (unchecked) and type null until set.
     */
    public LocalMedia() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field means changing
     * both methods, or every later value is read from the wrong place.
     */
    protected LocalMedia(Parcel in) {
        id = in.readLong();
        url = in.readString();
        path = in.readString();
        type = in.readString();
        duration = in.readLong();
        fileSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
        buildTime = in.readLong();
        hasFace = in.readInt();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract with the Parcel constructor. Null strings are written and
        // read back as null.
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeLong(duration);
        dest.writeLong(fileSize);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(buildTime);
        dest.writeInt(hasFace);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    public int getHasFace() {
        return hasFace;
    }

    public void setHasFace(int hasFace) {
        this.hasFace = hasFace;
    }
}
