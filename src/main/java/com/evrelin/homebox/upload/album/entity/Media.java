/*
 * Carries one device photo or video between the loaders and screens, and is Parcelable so it can
 * be put in an Intent or Bundle. The full constructor derives the extension from the name.
 * Duration is set separately through its setter and still travels in the parcel. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order.
 */
package com.evrelin.homebox.upload.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video of the device's MediaStore. mediaType follows MediaStore.Files.FileColumns
 * MEDIA_TYPE: 1 image, 3 video. visitType 1 means visible to friends, 0 private.
 */
public class Media implements Parcelable {

    public String path;
    public String name;
    public String extension;
    public String latitude;
    public String longitude;
    public long time;
    public int mediaType;
    public long size;
    public int width;
    public int height;
    public int id;
    public String parentDir;
    public int visitType;
    public long duration;

    /**
     * Leaves every field at its default; extension stays a null reference rather than taking the
     * full constructor's fallback.
     */
    public Media() {
    }

    public Media(String path, String name, String latitude, String longitude, long time, int mediaType,
                 long size, int width, int height, int id, String parentDir, int visitType) {
        this.path = path;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.mediaType = mediaType;
        this.size = size;
        this.width = width;
        this.height = height;
        this.id = id;
        this.parentDir = parentDir;
        this.visitType = visitType;
        // The extension keeps its dot and takes only the last suffix: "clip.mp4" gives ".mp4",
        // "a.tar.gz" gives ".gz", and a name ending in a dot gives ".".
        if (name != null && name.lastIndexOf('.') != -1) {
            this.extension = name.substring(name.lastIndexOf('.'));
        } else {
            // A null name, or one without a dot, stores the four-letter text "null", not a null
            // reference.
            this.extension = "null";
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format. A new field must be written here and read in the Parcel
     * constructor at the same position, or every later field is read wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeLong(time);
        dest.writeInt(mediaType);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(id);
        dest.writeString(parentDir);
        dest.writeInt(visitType);
        dest.writeLong(duration);
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        extension = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        time = in.readLong();
        mediaType = in.readInt();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        id = in.readInt();
        parentDir = in.readString();
        visitType = in.readInt();
        duration = in.readLong();
    }

    /**
     * The platform uses this to rebuild single instances and arrays when a Media is read back from
     * a Parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
