/*
 * Formats a byte count with one decimal, in the largest unit of 1024 it reaches, from B up to GB.
 */
package com.evrelin.homebox.upload.album.utils;

import java.text.DecimalFormat;

/**
 * Human-readable file sizes for the media grids.
 */
public class FileUtils {

    /**
     * For example 1536 gives "1.5KB", 5242880 gives "5.0MB".
     */
    public String getSizeByUnit(double size) {
        // Zero is caught first, so it prints as "0K" rather than reaching the byte case.
        if (size == 0) {
            return "0K";
        }
        double kb = 1024;
        double mb = kb * 1024;
        double gb = mb * 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        if (size >= gb) {
            return format.format(size / gb) + "GB";
        } else if (size >= mb) {
            return format.format(size / mb) + "MB";
        } else if (size >= kb) {
            return format.format(size / kb) + "KB";
        }
        // Below 1024 the fraction is dropped: 500.7 gives "500B".
        return (long) size + "B";
    }

    public static String fileSize(long size) {
        return new FileUtils().getSizeByUnit(size);
    }
}
