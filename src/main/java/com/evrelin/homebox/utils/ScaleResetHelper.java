/*
 * Snaps a bound PhotoView back to a target scale each time a touch gesture ends, and leaves the
 * gesture itself to the view. One helper can serve several views, because the listener reads the
 * shared target scale when it fires.
 */
package com.evrelin.homebox.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Lets the user zoom a bound PhotoView freely and brings it back to the target scale when the
 * gesture ends (last finger up or cancel).
 */
public class ScaleResetHelper {

    private static final float DEFAULT_SCALE = 1.0f;

    private float mTargetScale = DEFAULT_SCALE;

    private final View.OnTouchListener mResetListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The masked action ignores the pointer index, so a second finger lifting
            // (ACTION_POINTER_UP) doesn't reset the scale; only the last finger up or a cancel
            // does.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                final PhotoView photoView = (PhotoView) v;
                // Posted so the reset runs after the PhotoView has handled this same event itself;
                // the true flag animates the change.
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        photoView.setScale(mTargetScale, true);
                    }
                });
            }
            // The PhotoView still handles the gesture itself.
            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public void bindPhotoView(PhotoView photoView) {
        if (photoView != null) {
            photoView.setOnTouchListener(mResetListener);
        }
    }

    public void unBindPhotoView(PhotoView photoView) {
        if (photoView != null) {
            photoView.setOnTouchListener(null);
        }
    }

    public void setTargetScale(float targetScale) {
        mTargetScale = targetScale;
    }

    public float getTargetScale() {
        return mTargetScale;
    }

    /**
     * Back to the default scale, for a holder that is reused for another item.
     */
    public void reset() {
        mTargetScale = DEFAULT_SCALE;
    }
}
