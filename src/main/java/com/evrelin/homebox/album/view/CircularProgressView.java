/*
 * Draws a square record button as a progress ring: a shadowed outer stroke, a filled inner disc,
 * an optional bitmap and text, a clockwise arc from twelve o'clock covering progress/max of the
 * circle, and a short tick arc at each marked position. Progress, max and the mark list change
 * through synchronized setters that call postInvalidate, so a worker thread can drive them while
 * onDraw runs on the UI thread and reads the marks under the same lock. Click, long click and
 * touch-up events go to a RecordBtn.OnRecordListener, which also gets stopRecord from each draw
 * once progress has reached max.
 */
package com.evrelin.homebox.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.BitmapUtil;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.view.RecordBtn;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class CircularProgressView extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {


    /**
     * Callbacks for clicks, long clicks, reaching the time limit and touch events;
     * setOnRecordListener takes the RecordBtn.OnRecordListener type rather than this one.
     */
    public interface OnRecordListener {
        void onClick();

        void onLongClick();

        /**
         * 录制达到最大时间时
         */
        void stopRecord();

        void onTouchEvent(MotionEvent event);
    }

    /**
     * Fallbacks used when the RecordBtn style attributes are absent; the constructor re-reads four
     * of the ring colors from those attributes.
     */
    private static final int DEFAULT_STROKE_FILL_COLOR = 0XFF00FF00;
    private static final int DEFAULT_CIRCLE_FILL_COLOR = 0XFFFFFFFF;
    private static final int DEFAULT_RING_SHADOW_LAYER_COLOR = 0XFFFF0000;
    private static final int DEFAULT_RING_SECOND_COLOR = 0xFF0000FF;
    //圆圈外圈
    private int ringStrokeColor = DEFAULT_CIRCLE_FILL_COLOR;
    //圆圈内圈
    private int ringFillColor = DEFAULT_CIRCLE_FILL_COLOR;
    //郡圈阴影
    private int ringShadowLayerColor = DEFAULT_CIRCLE_FILL_COLOR;
    //文字颜色
    private int textColor = DEFAULT_CIRCLE_FILL_COLOR;
    //秒数圈颜色
    private int ringSecondColor = 0xFFFFFF00;
    //分隔线颜色
    private int separateLineColor = DEFAULT_CIRCLE_FILL_COLOR;
    //控件宽度
    private int drawWidth;
    //总长度
    private long max = 180 * 1000;
    //目前长度
    private long mSecond = 0;
    //是否初始化完成
    private boolean mReady;
    //等待设置图片
    private boolean mSetupPending;
    //画笔集合
    private Paint mPaintStroke, mPaintFill, mBitmapPaint, mTextPaint, mSeparateLinePaint;
    //画笔宽度
    private float ringWidth;
    //阴影边距
    private int mShadowPadding;
    //内部图片
    private Bitmap mNeedDrawBitmap;
    //图片着色器
    private BitmapShader mBitmapShader;
    //文字
    private String progressText;
    //文字宽高
    private float mTxtWidth, mTxtHeight;
    //分割线宽度
    private int mSeparateLineWidth = 4;
    /**
     * Receives the forwarded events and stopRecord; while it is null, every forwarding method does
     * nothing.
     */
    private RecordBtn.OnRecordListener mOnRecordListener;
    //内部区域
    private RectF mOvalRectF;
    //分割线数组位置
    private ArrayList<Long> arrayMarkPosition;
    private Context mContext;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnRecordListener(RecordBtn.OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Software rendering keeps the shadow layer that init sets on the ring paint visible,
        // since hardware acceleration ignores shadow layers on shapes on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.mContext = context;
        arrayMarkPosition = new ArrayList<>();
        // Attributes are read by index: 0 stroke, 1 fill, 2 progress arc, 3 shadow; the shadow
        // color must be read before init, which passes it to setShadowLayer.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RecordBtn, defStyle,
                0);
        ringFillColor = array.getColor(1, DEFAULT_CIRCLE_FILL_COLOR);
        ringSecondColor = array.getColor(2, DEFAULT_RING_SECOND_COLOR);
        ringShadowLayerColor = array.getColor(3, DEFAULT_RING_SHADOW_LAYER_COLOR);
        ringStrokeColor = array.getColor(0, DEFAULT_STROKE_FILL_COLOR);
        // The view listens to its own events and forwards them to the record listener in onClick,
        // onLongClick and onTouch.
        setOnClickListener(this);
        setOnLongClickListener(this);
        setOnTouchListener(this);
        init();
    }

    private void init() {
        // Set first, so that later setup calls run directly instead of being deferred.
        mReady = true;
        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);
        // One padding serves as the shadow blur radius, as the inset that keeps the ring's shadow
        // inside the view, and twice over as the gap between the ring and the inner disc.
        mShadowPadding = getResources().getDimensionPixelSize(R.dimen.dp_1);
        mPaintStroke.setShadowLayer(mShadowPadding, 0, 0, ringShadowLayerColor);
        mOvalRectF = new RectF();

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBitmapPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

        mSeparateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mSeparateLinePaint.setStyle(Paint.Style.STROKE);
        // Runs a bitmap setup that was requested while mReady was still false.
        if (mSetupPending) {
            setup();
            mSetupPending = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the smaller measured side, e.g. 300x200 becomes 200x200, so the
        // circles fit.
        int size = Math.min(getMeasuredHeight(), getMeasuredWidth());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken from the laid-out width once and then kept; setDrawWidth overrides it, and a value
        // of zero or less is replaced again here.
        if (drawWidth <= 0) {
            drawWidth = getWidth() - getPaddingLeft();
        }
        // Ring thickness scales with size: a drawWidth of 228 gives 13 px.
        ringWidth = drawWidth * 13 / 228f;

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Radius of the ring's center line: half the width minus half the ring and the shadow
        // padding, e.g. 228 wide, 13 thick, padding 3 gives (int)(114 - 6.5) - 3 = 104.
        int feet = (int) (drawWidth / 2 - ringWidth / 2) - mShadowPadding;
        mPaintStroke.setColor(ringStrokeColor);
        mPaintStroke.setStrokeWidth(ringWidth);
        canvas.drawCircle(centerX, centerY, feet, mPaintStroke);

        mPaintFill.setColor(ringFillColor);
        // The inner disc sits two paddings inside the ring's center line, leaving room for the
        // shadow.
        canvas.drawCircle(centerX, centerY, feet - mShadowPadding * 2, mPaintFill);

        if (null != mNeedDrawBitmap) {
            // The bitmap is centered horizontally, with its bottom edge on the vertical center.
            canvas.drawBitmap(mNeedDrawBitmap, centerX - (mNeedDrawBitmap.getWidth() / 2),
                    centerY - (mNeedDrawBitmap.getHeight()), mBitmapPaint);
        }

        if (!TextUtils.isEmpty(progressText)) {
            mTextPaint.setColor(textColor);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // Text size is half the inner disc radius; the baseline sits at 8/5 of centerY in
            // integer steps, e.g. centerY 114 gives 68 + 114 = 182, below the center.
            mTextPaint.setTextSize((feet - mShadowPadding * 2) / 2);
            mTxtWidth = mTextPaint.measureText(progressText, 0, progressText.length());
            canvas.drawText(progressText, centerX - mTxtWidth / 2, centerY * 3 / 5 + centerY, mTextPaint);
        }

        float strokerWidth = ringWidth;
        mPaintStroke.setStrokeWidth(strokerWidth);

        //绘制秒数圈
        mPaintStroke.setColor(ringSecondColor);
        mOvalRectF.left = centerX - feet;
        mOvalRectF.top = centerY - feet;
        mOvalRectF.right = centerX + feet;
        mOvalRectF.bottom = centerY + feet;
        // The sweep starts at 270 degrees (top) and goes clockwise by long division, so 45000 of
        // 180000 gives 90 degrees; a max of 0 gives a zero sweep instead of dividing by zero.
        canvas.drawArc(mOvalRectF, 270, max > 0 ? 360 * mSecond / max : 0, false, mPaintStroke);
        //绘制分割线
        synchronized (this) {
            int size = arrayMarkPosition.size();
            if (size > 0 && max > 0) {
                LogUtil.i("arrayMarkPosition size = " + size);
                mSeparateLinePaint.setStrokeWidth(strokerWidth);
                mSeparateLinePaint.setColor(separateLineColor);
                for (long position : arrayMarkPosition) {
                    // Each mark is a 4-degree arc centered on its angle: position 90000 of 180000
                    // starts at 270 + 180 - 2 = 448 degrees, that is 88, so it straddles six
                    // o'clock.
                    canvas.drawArc(mOvalRectF, 270 + 360 * position / max - mSeparateLineWidth / 2, mSeparateLineWidth,
                            false, mSeparateLinePaint);
                }
            }
        }
        // setProgress caps progress at max, so this fires on every draw once the limit is reached,
        // not only on the first.
        if (mSecond >= max && null != mOnRecordListener) {
            mOnRecordListener.stopRecord();
        }
    }


    public synchronized long getMax() {
        return max;
    }

    /**
     * Negative values are rejected; zero is accepted and makes onDraw skip the sweep and the
     * marks. Progress above a lowered max is not clamped here, and no redraw is requested.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    public synchronized long getProgress() {
        return mSecond;
    }

    /**
     * Values at or above max are stored as max (200000 with max 180000 stores 180000); an argument
     * of 0 also clears all marks, and postInvalidate lets this run off the UI thread.
     */
    public synchronized void setProgress(long mSecond) {
        if (mSecond < 0) {
            throw new IllegalArgumentException("mSecond not less than 0");
        }
        if (mSecond >= this.max) {
            this.mSecond = this.max;
        }
        if (mSecond < this.max) {
            this.mSecond = mSecond;
        }
        if (mSecond == 0) {
            clearMark();
        }
        postInvalidate();
    }

    /**
     * Equal text skips the redraw; null or empty text is stored and simply draws nothing.
     */
    public void setText(String text) {
        if (progressText != null && progressText.equals(text)) {
            return;
        }
        progressText = text;
        postInvalidate();
    }

    public int getRingFillColor() {
        return ringFillColor;
    }

    /**
     * The color setters skip unchanged values and call invalidate, so they belong on the UI
     * thread.
     */
    public void setRingFillColor(int arcColor) {
        if (this.ringFillColor == arcColor) {
            return;
        }
        this.ringFillColor = arcColor;
        invalidate();
    }

    public int getRingStrokerColor() {
        return ringStrokeColor;
    }

    public void setRingStrokerColor(int finishedStrokeColor) {
        if (this.ringStrokeColor == finishedStrokeColor) {
            return;
        }

        this.ringStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public int getCricleSecondColor() {
        return ringSecondColor;
    }

    public void setCricleSecondColor(int ringSecondColor) {
        if (this.ringSecondColor == ringSecondColor) {
            return;
        }
        this.ringSecondColor = ringSecondColor;
        invalidate();
    }


    public int getDrawWidth() {
        return drawWidth;
    }

    /**
     * The value is used as is on the next draw unless it is zero or less.
     */
    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
        invalidate();
    }

    /**
     * Positions use the same units as progress and max and stay in insertion order; duplicates are
     * allowed and each one is drawn.
     */
    public synchronized void setMark(long position) {
        arrayMarkPosition.add(position);
        postInvalidate();
    }

    /**
     * Removes the most recently added mark, and only logs and returns when there is none.
     */
    public synchronized void deleteLatestMark() {
        if (null != arrayMarkPosition) {
            int size = arrayMarkPosition.size();
            if (size == 0) {
                LogUtil.i("no more mark position need to be deleted");
                return;
            }
            arrayMarkPosition.remove(size - 1);
            postInvalidate();
        }
    }

    /**
     * Does not redraw by itself; setProgress(0) calls it right before its own postInvalidate.
     */
    public synchronized void clearMark() {
        if (null != arrayMarkPosition) {
            arrayMarkPosition.clear();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        initializeBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(drawable));
    }

    public void setImageResource(int resId) {
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(ContextCompat.getDrawable(mContext, resId)));
    }

    /**
     * A null uri or a FileNotFoundException leaves the bitmap null, which removes any image shown
     * before.
     */
    public void setImageURI(Uri uri) {
        Bitmap bitmap = null;
        try {
            if (null != uri) {
                bitmap = BitmapUtil.getBitmapFromDrawable(Drawable.createFromStream(mContext.getContentResolver().openInputStream(uri), null));
            }
        } catch (FileNotFoundException e) {
            LogUtil.e("");
        }
        initializeBitmap(bitmap);
    }

    /**
     * The bitmap is stored before setup, so onDraw shows it even when setup returns early before
     * layout.
     */
    private void initializeBitmap(Bitmap bitmap) {
        mNeedDrawBitmap = bitmap;
        setup();
    }

    /**
     * Builds a shader that stretches the bitmap to the view's size, e.g. a 100x50 bitmap in a
     * 200x200 view scales by 2 and 4; before init it only marks itself pending, and before layout
     * it does nothing.
     */
    private void setup() {
        if (!mReady) {
            mSetupPending = true;
            return;
        }
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        if (null == mNeedDrawBitmap) {
            invalidate();
            return;
        }


        final int availableWidth = getWidth();
        final int availableHeight = getHeight();
        float scaleX = availableWidth * 1.0f / mNeedDrawBitmap.getWidth();
        float scaleY = availableHeight * 1.0f / mNeedDrawBitmap.getHeight();
        Matrix mShaderMatrix = new Matrix();
        mShaderMatrix.setScale(scaleX, scaleY);

        mBitmapShader = new BitmapShader(mNeedDrawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapShader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(mBitmapShader);
        invalidate();
    }

    @Override
    public void onClick(View view) {
        if (null != mOnRecordListener) {
            mOnRecordListener.onClick();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (null != mOnRecordListener) {
            mOnRecordListener.onLongClick();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != mOnRecordListener) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mOnRecordListener.onTouchEvent(event);
            }
        }
        // Returning false lets the view's own handling go on, so click and long click still fire;
        // only ACTION_UP is forwarded.
        return false;
    }
}
