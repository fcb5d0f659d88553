/*
 * Holds one media item's path, media ID, file size and whether it has a face, all set once by the
 * constructor and read through public fields or getters.
 */
package com.evrelin.homebox.database.model;

public class FacePictureInfo{
    public long mediaId;

    public long size;


    public boolean hasFace;

    public String path;

    /**
     * Takes path first, ahead of the ID and size, so callers must pass arguments in this order and
     * not in field order.
     */
    public FacePictureInfo(String path,long mediaId, long size,  boolean hasFace) {
        this.mediaId = mediaId;
        this.size = size;
        this.hasFace = hasFace;
        this.path = path;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getSize() {
        return size;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public String getPath() {
        return path;
    }
}
