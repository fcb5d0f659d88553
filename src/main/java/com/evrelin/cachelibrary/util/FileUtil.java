/*
 * Resolves the media cache folders and creates any that are missing; the returned File is the same
 * whether it was found or just made.
 */
package com.evrelin.cachelibrary.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the media cache.
 */
public class FileUtil {

    /**
     * Name of the cache's parent folder.
     */
    private static final String CACHE_DIR = "media_cache";

    /**
     * The parent folder of all cached downloads: under the app's external cache folder, or its
     * internal one when no external storage is mounted. Created when missing.
     */
    public static File getParentFile(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The folder at path, created (with its parents) when missing.
     */
    public static File newDir(String path) {
        // The path is used as given, not resolved against getParentFile's folder.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
