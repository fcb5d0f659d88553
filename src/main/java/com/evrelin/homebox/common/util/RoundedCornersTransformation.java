/*
 * Glide passes a source bitmap to transform, which paints it through a clamped bitmap shader onto
 * a pooled ARGB bitmap of the same size. It first draws a rounded rectangle inset by margin, and
 * for TOP it then draws a square rectangle over everything below the top corners. The three
 * constructor values are the only state. updateDiskCacheKey, equals and hashCode each combine all
 * three, so Glide's memory and disk caches keep differently configured instances apart.
 */
package com.evrelin.homebox.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the image, inset by margin pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefixing the key with this class-specific string keeps its cache keys apart from other
     * transformations that use the same numbers.
     */
    private static final String ID = "com.evrelin.homebox.common.util.RoundedCornersTransformation";

    /** Which corners are rounded. */
    public enum CornerType {
        /** The two top corners; the bottom ones stay square. */
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's own width and height, so the shader's pixels line up one
        // to one with the drawn shapes.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marking the bitmap as having alpha lets the corners and margin that are never painted
        // show through when the image is displayed.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples the source at the canvas's own coordinates, so each shape drawn below
        // shows exactly the source pixels under it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // TOP: a rounded rectangle over the whole area, with its lower half covered square.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // Example with height 200, margin 10 and radius 20: the square part starts at min(30,
            // 190) = 30, so only the curve above y = 30 survives. The min stops the top edge from
            // passing the bottom when the radius is larger than the image.
            canvas.drawRect(new RectF(margin, Math.min(margin + radius, bottom), right, bottom), paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins ID, radius, margin and the enum name; for example radius 20, margin 0 and
        // TOP give ID followed by "200TOP".
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances share radius, margin and cornerType, so they always get the same sum
        // here, keeping this consistent with equals.
        return ID.hashCode() + radius * 1000 + margin * 100 + cornerType.ordinal();
    }
}
