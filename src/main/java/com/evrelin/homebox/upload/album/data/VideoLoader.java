/*
 * Narrows the parent loader's MediaStore query to video rows, so only videos are grouped into
 * folders.
 */
package com.evrelin.homebox.upload.album.data;

import android.content.Context;
import android.provider.MediaStore;

/**
 * Loads only the device's videos, grouped like MediaLoader.
 */
public class VideoLoader extends MediaLoader {

    public VideoLoader(Context context, DataCallback loader) {
        super(context, loader);
    }

    @Override
    protected String selection() {
        // A video whose size column is 0 or null fails the size test and is left out.
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0";
    }
}
