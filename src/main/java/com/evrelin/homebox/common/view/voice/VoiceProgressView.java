/*
 * Draws a circular voice-recording indicator: a dark outer disc that pulses in size, an inner
 * disc, and, while recording, a clockwise progress ring. An infinitely repeating, reversing
 * ValueAnimator drives the pulse. Each update adds the change in animated value to the outer
 * radius and redraws. onDraw reads whether the animator is running to pick the inner colour and to
 * decide whether to draw the ring. Callers drive it through animateStart, animateStop and reset,
 * and push progress with setMax and setProgress; the attach and detach hooks pause and resume the
 * pulse with the window.
 */
package com.evrelin.homebox.common.view.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrelin.homebox.common.util.DisplayUtil;

public class VoiceProgressView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Sizes are converted from dp when the view is constructed, using its context. The outer disc
     * rests at this radius and grows by up to MAX_EXPAND_PIXELS, so 45 dp swells to 53 dp.
     */
    private final float INITIAL_RADIUS = DisplayUtil.dipToPx(getContext(), 45);
    private final float INNER_CIRCLE_RADIUS = DisplayUtil.dipToPx(getContext(), 32);
    private final float MAX_EXPAND_PIXELS = DisplayUtil.dipToPx(getContext(), 8);
    private final float PROGRESS_WIDTH = DisplayUtil.dipToPx(getContext(), 4);

    private int centerX;
    private int centerY;
    private boolean isRecord = false;
    private RectF mProgressOval;
    private ValueAnimator mAnimator;
    private float mAnimatorValue;
    /**
     * Set on detach when the pulse was running, so the next attach restarts it with the same
     * isRecord mode.
     */
    private boolean mResumeOnAttach = false;
    private float mRadius = INITIAL_RADIUS;
    private float max = 60;
    private float progress = 0;

    private Paint mPaint;

    /**
     * @param context      context
     * @param attrs        attribute set
     * @param defStyle     style attribute
     * @param defStyleRes  default style
     */
    public VoiceProgressView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mPaint = new Paint();
        // Runs from 0 to MAX_EXPAND_PIXELS in one second, then back again, forever, giving a
        // one-second grow and a one-second shrink in each cycle.
        mAnimator = ValueAnimator.ofFloat(0, MAX_EXPAND_PIXELS);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(this);
    }

    public VoiceProgressView(Context context) {
        this(context, null);
    }

    public VoiceProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            animateStart(isRecord);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before animateStop ends the animator, because isRunning reports false afterwards.
        mResumeOnAttach = mAnimator.isRunning();
        animateStop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The centre and ring bounds are computed only on the first layout, and later size changes
        // keep those first values.
        if (null == mProgressOval) {
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            // The ring box reaches INNER_CIRCLE_RADIUS plus half the stroke width from the centre
            // on each axis, and is shifted one pixel toward the right and bottom.
            mProgressOval = new RectF(centerX - PROGRESS_WIDTH / 2f + 1 - INNER_CIRCLE_RADIUS,
                    centerY - PROGRESS_WIDTH / 2f + 1 - INNER_CIRCLE_RADIUS,
                    centerX + PROGRESS_WIDTH / 2f + 1 + INNER_CIRCLE_RADIUS,
                    centerY + PROGRESS_WIDTH / 2f + 1 + INNER_CIRCLE_RADIUS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(false);
        mPaint.setColor(Color.parseColor("#1b2644"));
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(centerX, centerY, mRadius, mPaint);
        // The inner disc turns white only while the pulse runs in record mode; playback and idle
        // use the other fixed colour.
        mPaint.setColor(mAnimator.isRunning() && isRecord ? Color.WHITE : Color.parseColor("#FF3698FD"));
        canvas.drawCircle(centerX, centerY, INNER_CIRCLE_RADIUS, mPaint);
        if(mAnimator.isRunning() && isRecord ){
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#FF3698FD"));
            mPaint.setStrokeWidth(PROGRESS_WIDTH);
            // The sweep starts at the top (-90 degrees) and runs clockwise in proportion to
            // progress; progress 15 of max 60 gives a 90-degree quarter ring. setMax and
            // setProgress do not invalidate, so a new value shows on the next animator frame.
            canvas.drawArc(mProgressOval,-90,(progress/max)*360,false,mPaint);
        }
    }

    /**
     * Any running cycle is ended first. mAnimatorValue and mRadius are reset after that, so the
     * restarted animation's deltas begin at zero and grow the disc from its resting size.
     */
    public void animateStart(boolean isRecord) {
        this.isRecord = isRecord;
        if (mAnimator.isRunning()) {
            mAnimator.end();
        }
        mAnimatorValue = 0;
        mRadius = INITIAL_RADIUS;
        mAnimator.start();
    }

    public void animateStop() {
        // The radius is restored after end() so that, on the next draw, the disc is back at rest
        // size whatever value the animator's final update applied.
        mAnimator.end();
        mRadius = INITIAL_RADIUS;
    }

    public void reset() {
        setProgress(0);
        animateStop();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The radius moves by the change since the previous frame rather than being set directly,
        // so it rises during the forward half and falls by the same amounts in reverse; values 0,
        // 3 and 5 dp add 3 dp and then 2 dp.
        float animatorValue = (float) animation.getAnimatedValue();
        float diff = animatorValue - mAnimatorValue;
        mAnimatorValue = animatorValue;

        mRadius += diff;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
