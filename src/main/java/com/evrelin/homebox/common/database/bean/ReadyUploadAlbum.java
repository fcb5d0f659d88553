/*
 * LitePal maps the private fields to table columns; this class only reads them back, exposing the
 * stored path and media type.
 */
package com.evrelin.homebox.common.database.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row of the ReadyUploadAlbum table: a local file waiting to upload. UploadDBUtil writes
 * its columns (locationurl, mediatype, uploadstatus) directly.
 */
public class ReadyUploadAlbum extends LitePalSupport {

    private String locationUrl;

    private String mediaType;

    private String uploadStatus;

    public String getLocationUrl() {
        return locationUrl;
    }

    public String getMediaType() {
        return mediaType;
    }
}
