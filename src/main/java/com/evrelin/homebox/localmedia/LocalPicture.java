/*
 * Parcelable value object describing one local picture: its id, path, build time, file size and
 * content Uri. Instances are filled through the setters after the no-arg constructor, or rebuilt
 * from a Parcel by CREATOR, which reads the fields back in the same order writeToParcel writes
 * them. equals and hashCode both cover all five fields, so two pictures are equal only when every
 * field matches.
 */
package com.evrelin.homebox.localmedia;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalPicture implements Parcelable{

    private int id;
    private String path;
    private long buildTime;
    private long fileSize;
    private Uri uri;

    public LocalPicture() {

    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(long buildTime) {
        this.buildTime = buildTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        LocalPicture that = (LocalPicture) o;

        if (id != that.id) return false;
        if (buildTime != that.buildTime) return false;
        if (fileSize != that.fileSize) return false;
        if (path != null ? !path.equals(that.path) : that.path != null)
            return false;
        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        // Folds the 64-bit value into an int by XORing its high and low 32 bits, the same mixing
        // Long.hashCode uses; fileSize below is folded the same way.
        result = 31 * result + (int) (buildTime ^ (buildTime >>> 32));
        result = 31 * result + (int) (fileSize ^ (fileSize >>> 32));
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    public static final Creator<LocalPicture> CREATOR = new Creator<LocalPicture>() {
        @Override
        public LocalPicture createFromParcel(Parcel in) {
            return new LocalPicture(in);
        }

        @Override
        public LocalPicture[] newArray(int size) {
            return new LocalPicture[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, path, buildTime, fileSize, uri must match the read order in the
        // Parcel constructor; swapping either side shifts every later field.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(buildTime);
        dest.writeLong(fileSize);
        dest.writeParcelable(uri, flags);
    }

    protected LocalPicture(Parcel in){
        id = in.readInt();
        path = in.readString();
        buildTime = in.readLong();
        fileSize = in.readLong();
        // Uri's class loader is passed so the nested Parcelable can be resolved; a null uri
        // written by writeParcelable reads back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }
}
