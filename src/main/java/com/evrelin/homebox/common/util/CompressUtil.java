/*
 * Makes a smaller JPEG copy of a picture for upload. checkFile confirms that a path names an
 * existing regular file. compressImage2File then decodes the image twice: first only its bounds,
 * to pick a power-of-two sample size, then its pixels at that size. It writes the result under the
 * cache folder's "compress" subfolder. Each call makes a new, uniquely named file, and nothing
 * here deletes it afterwards.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression before upload.
 */
public class CompressUtil {

    /** Longest side, in pixels, of a compressed image. */
    private static final int MAX_SIDE = 1920;

    /** JPEG quality of a compressed image. */
    private static final int QUALITY = 80;

    /** The file at path; throws when there is none. */
    public static File checkFile(String path) throws IOException {
        if (path == null) {
            throw new FileNotFoundException("no path");
        }
        File file = new File(path);
        // isFile is false for a missing path and also for a directory, so both are reported as not
        // found.
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    /**
     * Writes a JPEG copy of the image, at most MAX_SIDE pixels on its longest side, into the
     * app's cache folder and returns it.
     */
    public static File compressImage2File(Context context, File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size without allocating pixel memory, and always
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // outWidth and outHeight stay at -1 when the format is unreadable, so a non-positive side
        // means the file is not an image.
        if (longer <= 0) {
            throw new IOException("cannot decode " + file.getPath());
        }
        int sample = 1;
        // The sample doubles until the longest side fits. For example, 4032 gives 4032/1 > 1920
        // and 2016/2 > 1920, then 1008 at sample 4, so the result can end up well under MAX_SIDE.
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file.getPath());
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "IMG_1.png" becomes "IMG_1_<millis>.jpg". dot > 0 keeps a leading-dot name such as ".a"
        // whole instead of emptying it.
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The bitmap is recycled even when opening or writing the stream throws.
            bitmap.recycle();
        }
        return out;
    }
}
