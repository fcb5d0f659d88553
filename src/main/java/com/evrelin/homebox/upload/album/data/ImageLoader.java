/*
 * MediaLoader subclass that changes only the query filter, so loading, sorting and folder grouping
 * stay the same.
 */
package com.evrelin.homebox.upload.album.data;

import android.content.Context;
import android.provider.MediaStore;

/**
 * Loads only the device's photos, grouped like MediaLoader.
 */
public class ImageLoader extends MediaLoader {

    public ImageLoader(Context context, DataCallback loader) {
        super(context, loader);
    }

    /**
     * Images of nonzero size only; videos are left out.
     */
    @Override
    protected String selection() {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0";
    }
}
