/*
 * Two independent bitmap helpers. One renders any Drawable into a Bitmap, reusing the drawable's
 * own bitmap when it has one. The other decodes an image file in two passes: it reads the size
 * first, then decodes with a power-of-two sample size chosen from that size.
 */
package com.evrelin.homebox.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Size used for drawables without an intrinsic size, such as plain colours. */
    private static final int COLOR_DRAWABLE_DIMENSION = 2;

    /** Draws the drawable into a bitmap; null for a null drawable. */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own Bitmap object, so recycling the result also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A ColorDrawable, or a shape without a set size, reports -1. It is drawn into a 2x2
        // bitmap filled with its colour.
        if (drawable instanceof ColorDrawable || width <= 0 || height <= 0) {
            width = COLOR_DRAWABLE_DIMENSION;
            height = COLOR_DRAWABLE_DIMENSION;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap, so the drawable is scaled to fill it completely.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes an image file, sampled down by powers of two while its shorter side stays at least
     * minSide pixels. Null when the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass returns no pixels and only fills outWidth and outHeight. For a file that
        // cannot be decoded they are -1, so the sample size stays 1 and the second decode returns
        // null.
        BitmapFactory.decodeFile(path, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000x3000 image with minSide 700 gives 3000/2 = 1500, so sample 2; then
        // 3000/4 = 750, so sample 4; then 3000/8 = 375 is below 700, so the loop stops. The result
        // is decoded at 1000x750.
        while (shorter > 0 && shorter / (sample * 2) >= minSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // Every value the loop produces is a power of two, which the decoder applies exactly.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
