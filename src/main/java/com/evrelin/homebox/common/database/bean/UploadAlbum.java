/*
 * Setter-only LitePal model: callers fill in the media id and the status and persist the row
 * through LitePalSupport.
 */
package com.evrelin.homebox.common.database.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row of the UploadAlbum table: a local media id and its upload status
 * ("1" = uploaded, see LitePalDBHelper.UPLOAD_SUCCEED).
 */
public class UploadAlbum extends LitePalSupport {

    private long mediaId;

    private String uploadStatus;

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
