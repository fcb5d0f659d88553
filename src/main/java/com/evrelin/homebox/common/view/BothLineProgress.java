/*
 * startRunProgress shows the view and starts an animator that repeats endlessly from 0 to 1. Each
 * update stores the fraction in mFraction and redraws. onDraw turns that fraction into a rectangle
 * centred on the width, with an alpha that falls as the rectangle grows. finishProgress and
 * onDetachedFromWindow both cancel and drop the animator. finishProgress also resets the fraction
 * and hides the view.
 */
package com.evrelin.homebox.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin loading line that grows from the centre out to both ends, over and over, while loading.
 */
public class BothLineProgress extends View {

    /**
     * Time in milliseconds for one pass from the centre to both ends.
     */
    private static final long DURATION = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is null when stopped. startRunProgress checks it together with isRunning, so it never
     * starts a second animator.
     */
    private ValueAnimator mAnimator;
    private float mFraction;

    public BothLineProgress(Context context) {
        this(context, null);
    }

    public BothLineProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothLineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
    }

    /** Shows the line and starts the animation. */
    public void startRunProgress() {
        setVisibility(VISIBLE);
        // Calling again while running only makes the view visible again. It does not add a second
        // update listener.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /** Stops the animation and hides the line. */
    public void finishProgress() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Dropping the reference makes the next startRunProgress build a new animator.
            mAnimator = null;
        }
        mFraction = 0f;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops the endless animator from calling invalidate on a view
        // that is no longer in a window.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with width 400 and fraction 0.5: half is 100 and center is 200, so the bar
        // covers x 100 to 300 at alpha 127.
        float half = getWidth() / 2f * mFraction;
        float center = getWidth() / 2f;
        // Fades out as it reaches the ends.
        mPaint.setAlpha((int) (255 * (1f - mFraction)));
        canvas.drawRect(center - half, 0, center + half, getHeight(), mPaint);
    }
}
