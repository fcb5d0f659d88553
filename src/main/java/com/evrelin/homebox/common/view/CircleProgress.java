/*
 * A custom view that draws a filled circle inside a ring and, over the ring, a clockwise arc from
 * the top that shows progress against max, with a centred label. setProgress limits the value to
 * max and asks for a redraw. onDraw renders everything and, the first time progress reaches max,
 * calls the OnCompleteListener once. It is set to fire again only after progress drops below max.
 * The radius, ring width and colours come from the CircleProgress styleable attributes.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrelin.homebox.R;

public class CircleProgress extends View {

    /**
     * Radius of the filled circle in pixels; the ring is drawn just outside it.
     */
    private float mRadius;

    private Paint mCirclePaint;
    private Paint mRingPaint;//进度条
    private Paint mRingPaintBg;//进度条背景

    private Paint mTextPaint;//文字画笔
    private int mRingColor;
    private int mRingBgColor;
    private int mCircleColor;

    private float mStrokeWidth;
    /**
     * Radius of the ring's centre line, mRadius + mStrokeWidth / 2, so the stroke's inner edge
     * meets the circle: radius 80 and width 10 give 85, and the stroke covers 80 to 90.
     */
    private float mRingRadius;

    private float mTxtHeight;
    private float mTxtWidth;


    private int mXCenter;
    private int mYCenter;
    /**
     * Progress is held as a fraction of this value; it is 100 until setMax changes it.
     */
    private long max = 100;//最大值

    private long mProgress;

    private OnCompleteListener mOnCompleteListener;
    /**
     * Set once the completion callback has fired, so redraws at max do not call it again;
     * setProgress resets it only for a value below max.
     */
    private boolean mCompleteNotified;
    private String progressText;
    private Context mContext;


    public interface OnCompleteListener{
        void complete();
    }


    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(long progress) {
        // A value at or above max is stored as max, for example 150 with max 100 becomes 100, and
        // the completion flag keeps its state.
        if (progress >=max){
            mProgress=max;
        }
        if (progress <max){
            mProgress=progress;
            mCompleteNotified = false;
        }
        postInvalidate();
    }

    public void setText(String text){
        progressText =text;
        postInvalidate();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        //获取自定义属性
        initAttrs(mContext, attrs);
        //初始化变量
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgress, 0, 0);
        // The default sizes of 80 and 10 are used as pixel values when the attributes are missing.
        mRadius = typedArray.getDimension(R.styleable.CircleProgress_radius,80);
        mStrokeWidth=typedArray.getDimension(R.styleable.CircleProgress_ringWidth,10);
        mCircleColor = typedArray.getColor(R.styleable.CircleProgress_circleColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.CircleProgress_ringColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.CircleProgress_ringBgColor, 0xFFFFFFFF);
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable(){

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        // The text size is half the circle's radius, and its height from ascent to descent is
        // rounded up once here for centring in onDraw.
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Both sides are forced to the smaller measured side, so the view is always square.
        int px = Math.min(height, width);
        setMeasuredDimension(px, px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        RectF oval4 = new RectF();
        oval4.left = mXCenter - mRingRadius;
        oval4.top = mYCenter - mRingRadius;
        oval4.right = mXCenter - mRingRadius + mRingRadius * 2;
        oval4.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        canvas.drawArc(oval4, 0, 360, false, mRingPaintBg);
        RectF oval5 = new RectF();
        oval5.left = mXCenter - mRingRadius;
        oval5.top = mYCenter - mRingRadius;
        oval5.right = mXCenter - mRingRadius + mRingRadius * 2;
        oval5.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        if (mProgress > 0) {
            // The label shows what remains, max minus progress, after any set text: with text
            // "Left", max 100 and progress 30 it reads "Left 70".
            String str = (progressText == null ? "" : progressText + " ") + (max - mProgress);
            mTxtWidth = mTextPaint.measureText(str, 0, str.length());
            // Offsetting the baseline by a quarter of the text height sets the label near the
            // vertical centre.
            canvas.drawText(str, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
            // The arc sweeps in proportion to progress from -90 degrees, the top: 30 of 100 gives
            // 108 degrees.
            float sweepAngle = 360 * ((float) mProgress / max);
            canvas.drawArc(oval5, -90, sweepAngle, false, mRingPaint);
        } else if (progressText != null) {
            mTxtWidth = mTextPaint.measureText(progressText, 0, progressText.length());
            canvas.drawText(progressText, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        }
        // Completion is checked during drawing, so the listener fires on the first redraw after
        // progress reaches max, on the UI thread.
        if (mProgress >= max && !mCompleteNotified) {
            mCompleteNotified = true;
            if (mOnCompleteListener != null)
                mOnCompleteListener.complete();
        }
    }

}
