/*
 * Measures and empties the app's internal cache folder, and the external one when storage provides
 * it. getTotalCacheSize sums file lengths recursively and formats the total in binary units with
 * two decimals. clearAllCache deletes every file and subfolder depth-first but leaves the cache
 * folders themselves in place.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and cleaning of the app's cache folders (internal and external).
 */
public class DataCleanUtil {

    /** Total size of the cache folders, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir is null when shared storage is unavailable, so that folder is
        // skipped.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteDir(external);
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first, because File.delete fails on a folder that still holds anything.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Delete failures are ignored, so the caller gets no report of files that survive.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // A plain file adds its length. A folder adds its children, and an unreadable folder
            // (null listing) adds 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kilo = size / 1024;
        // Under 1024 bytes reports "0K". For example, 1536 bytes gives kilo 1.5 and so "1.50KB",
        // because setScale always keeps two decimals.
        if (kilo < 1) {
            return "0K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return scale(kilo) + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return scale(mega) + "MB";
        }
        return scale(giga) + "GB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps the short decimal form, for example 1.5, rather than
        // the exact binary expansion of the double before rounding half up.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
