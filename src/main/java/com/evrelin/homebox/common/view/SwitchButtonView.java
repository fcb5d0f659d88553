/*
 * The view is its own click listener. A click flips mIsOn through setSwitchStatus and then reports
 * the new value to the listener. onMeasure asks for 48 by 28 dp within the parent's limits. onDraw
 * paints a pill-shaped track coloured by state, with a white thumb at its left or right end.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap flips it and tells the
 * listener; setSwitchStatus sets it without telling.
 */
public class SwitchButtonView extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.parseColor("#3699FF");
    private static final int COLOR_OFF = Color.parseColor("#C3C5D1");

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    /**
     * This is the only switch state. It is read by onDraw for colour and thumb position, and by
     * onClick to flip it.
     */
    private boolean mIsOn;
    private OnSwitchChangeListener mListener;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setSwitchStatus(boolean isOn) {
        mIsOn = isOn;
        invalidate();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state is updated and a redraw queued before the listener runs, so the listener
        // always gets the value now shown.
        setSwitchStatus(!mIsOn);
        if (mListener != null) {
            mListener.onSwitchChanged(mIsOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the default when the spec is unspecified, caps it under AT_MOST and
        // gives way to EXACTLY. Example: at density 2 with no limits this measures 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A radius of half the height makes both ends of the track semicircles.
        float radius = h / 2f;
        mTrack.set(0, 0, w, h);
        mPaint.setColor(mIsOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // Example with h = 56: radius is 28, inset 5.6, and the thumb radius 22.4, leaving a 5.6
        // px ring of track around the thumb.
        float inset = h / 10f;
        // The thumb sits one radius in from whichever end it is on, so its circle lines up with
        // the track's rounded end.
        float cx = mIsOn ? w - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
