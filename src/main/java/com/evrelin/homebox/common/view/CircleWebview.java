/*
 * setRadius stores the radius and requests a redraw. On every draw, onDraw rebuilds a
 * rounded-rectangle path over the visible area and clips the WebView's own drawing to it. It saves
 * and restores the canvas around the clip.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose page is clipped to rounded corners of the given radius.
 */
public class CircleWebview extends WebView {

    private final Path mPath = new Path();
    /**
     * The path and rect are reused on every draw rather than allocated in onDraw.
     */
    private final RectF mRect = new RectF();
    /**
     * The radius stays 0, giving square corners, until setRadius is called.
     */
    private float mRadius;

    public CircleWebview(Context context) {
        super(context);
    }

    public CircleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radius in pixels. */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The page scrolls, so the clip follows the visible area.
        mPath.reset();
        // Example: a view 300 high, scrolled down 500, gets a clip from y 500 to 800.
        mRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip before anything else draws on this canvas.
        canvas.restoreToCount(save);
    }
}
