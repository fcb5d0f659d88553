// Stand-in for BlurKit's BlurLayout: a frame whose backdrop is the (softened) picture of the views behind it;
// startBlur takes that picture, downscaled and scaled back up, as the frame's background.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {
    private static final int DOWNSCALE = 8;

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBlur() {
        View behind = getRootView();
        int w = behind.getWidth() / DOWNSCALE;
        int h = behind.getHeight() / DOWNSCALE;
        if (w <= 0 || h <= 0 || behind == this) {
            return;
        }
        // No blur filter runs here: the picture is only shrunk and stretched back, whereas BlurKit
        // blurs it and, once started, keeps refreshing it every frame.
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        setVisibility(INVISIBLE);
        behind.draw(canvas);
        setVisibility(VISIBLE);
        int[] at = new int[2];
        getLocationInWindow(at);
        int x = Math.max(0, Math.min(w - 1, at[0] / DOWNSCALE));
        int y = Math.max(0, Math.min(h - 1, at[1] / DOWNSCALE));
        int cw = Math.max(1, Math.min(w - x, getWidth() / DOWNSCALE));
        int ch = Math.max(1, Math.min(h - y, getHeight() / DOWNSCALE));
        Bitmap part = Bitmap.createBitmap(small, x, y, cw, ch);
        BitmapDrawable background = new BitmapDrawable(getResources(), part);
        background.setFilterBitmap(true);
        setBackground(background);
    }
}
