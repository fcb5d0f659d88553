/*
 * A square record button that draws a shadowed outer ring and a filled inner disc. The disc shows
 * either a centred bitmap or a text label. A progress arc sweeps clockwise from twelve o'clock as
 * the current millisecond count approaches a maximum, and short marker arcs show recorded
 * positions. Callers push progress, text, marks and colours through setters that trigger redraws,
 * and onDraw derives all geometry from the draw width on each pass. Click, long-click and touch-up
 * events go to one OnRecordListener, which onDraw also notifies with stopRecord once progress
 * reaches the maximum.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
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

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RecordBtn extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private static final int DEFAULT_CIRCLE_FILL_COLOR = 0xffffffff;
    private static final int DEFAULT_RING_SHADOW_LAYER_COLOR = 0xffff0000;
    private static final int DEFAULT_STROKE_FILL_COLOR = 0xff00ff00;
    private static final int DEFAULT_RING_SECOND_COLOR = 0xff0000ff;
    private Paint mPaintStroke;
    private Paint mPaintFill;
    private int mShadowPadding;
    private RectF mOvalRectF;
    private Bitmap mNeedDrawBitmap;    //显示在中间位置的图标
    private Paint mBitmapPaint;
    private BitmapShader mBitmapShader;
    private boolean mSetupPending;
    private boolean mReady;
    private Paint mTextPaint;    //画中间文字的画笔
    private float mTxtHeight, mTxtWidth;    //数字的高度和宽度
    private int ringStrokeColor = 0xffffffff;       //圆环边颜色
    private int ringFillColor = 0xffffffff;         //圆环内部填充色
    private int ringShadowLayerColor = 0xffffffff;   //圆环阴影颜色
    private int textColor = 0xffffffff;
    private int ringSecondColor = 0xffffff00;       //圆环颜色
    private int separateLineColor = 0xffffffff;

    private long max = 180000;    //最大毫秒,默认3分钟
    private long mSecond = 0;    //当前毫秒
    private Paint mSeparateLinePaint;

    private ArrayList<Long> arrayMarkPosition;

    private int drawWidth;//画布宽度

    private float ringWidth;//ring环的宽度
    private String progressText;

    private int mSeparateLineWidth = 4;

    private Context mContext;

    private OnRecordListener mOnRecordListener;

    public RecordBtn(Context context) {
        this(context, null);
    }

    public RecordBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Software rendering lets the shadow layer set on the stroke paint in init be drawn around
        // the circle, since hardware-accelerated canvases ignore shape shadow layers on older
        // platform levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.mContext = context;

        arrayMarkPosition = new ArrayList<>();

        /*获取自定义属性和默认值*/
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordBtn, defStyle, 0);
        // Attributes are read by index in the RecordBtn styleable: 1 is the fill, 2 the progress
        // arc, 3 the shadow and 0 the stroke. Each falls back to its DEFAULT_ constant, while text
        // and separator colours keep their white field values.
        ringFillColor = mTypedArray.getColor(1, DEFAULT_CIRCLE_FILL_COLOR);
        ringSecondColor = mTypedArray.getColor(2, DEFAULT_RING_SECOND_COLOR);
        ringShadowLayerColor = mTypedArray.getColor(3, DEFAULT_RING_SHADOW_LAYER_COLOR);
        ringStrokeColor = mTypedArray.getColor(0, DEFAULT_STROKE_FILL_COLOR);

        setOnClickListener(this);
        setOnLongClickListener(this);
        setOnTouchListener(this);

        // init must run after the colours are read, because it bakes ringShadowLayerColor into
        // mPaintStroke's shadow layer.
        init();
    }

    private void init() {
        // Setting mReady stops setup() from deferring; any setup() request recorded in
        // mSetupPending before this point is replayed at the end of init.
        mReady = true;

        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);

        // The same pixel value serves as the shadow blur radius here and as an inset when onDraw
        // computes the outer and inner radii.
        mShadowPadding = getResources().getDimensionPixelSize(com.evrelin.homebox.common.R.dimen.x2);
        mPaintStroke.setShadowLayer(mShadowPadding, 0, 0, ringShadowLayerColor);

        mOvalRectF = new RectF();

        //图片内容
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBitmapPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics mFontMetrics = mTextPaint.getFontMetrics();
        // The height is measured once, at the paint's default text size; onDraw later changes the
        // size but keeps this height for vertical placement.
        mTxtHeight = (int) Math.ceil(mFontMetrics.descent - mFontMetrics.ascent);

        mSeparateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mSeparateLinePaint.setStyle(Paint.Style.STROKE);

        if (mSetupPending) {
            setup();
            mSetupPending = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square using the smaller side, e.g. 300x200 becomes 200x200.
        int mSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
        // 取宽高中较小值，保持正方形
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Falls back to the width minus left padding only while no positive width was set through
        // setDrawWidth; once set, the value is not recomputed on later draws.
        if (drawWidth <= 0)
            drawWidth = getWidth() - getPaddingLeft();

        // Ring thickness scales with the draw width, e.g. 228px gives a 15px ring.
        ringWidth = drawWidth * 15f / 228;

        int mCenter = getWidth() / 2;//圆心x
        int mCenterY = getHeight() / 2;//圆心y
        // Half the width minus half the stroke and the shadow keeps the ring inside the view. With
        // drawWidth 228, ring 15 and padding 2: 114 - 7.5 = 106.5, cast to 106, minus 2 gives 104.
        int mOuterRadius = (int) (drawWidth / 2 - ringWidth / 2) - mShadowPadding;//外圆半径

        //画圆圈
        mPaintStroke.setColor(ringStrokeColor);
        mPaintStroke.setStrokeWidth(ringWidth);
        canvas.drawCircle(mCenter, mCenterY, mOuterRadius, mPaintStroke);

        mPaintFill.setColor(ringFillColor);
        // The disc leaves a gap of four shadow paddings inside the ring, e.g. 104 - 8 = 96.
        int mInnerRadius = mOuterRadius - mShadowPadding * 4;
        canvas.drawCircle(mCenter, mCenterY, mInnerRadius, mPaintFill);

        // A bitmap takes precedence over text and is drawn at its own pixel size, centred on the
        // circle.
        if (mNeedDrawBitmap != null)//画本地资源图片
            canvas.drawBitmap(mNeedDrawBitmap, mCenter - mNeedDrawBitmap.getWidth() / 2, mCenterY - mNeedDrawBitmap.getHeight() / 2, mBitmapPaint);
        else {
            if (!TextUtils.isEmpty(progressText)) {
                mTextPaint.setColor(textColor);
                // Text size is half the inner radius, e.g. 96 gives 48px; the text is centred
                // horizontally by its measured width and its baseline sits a quarter of mTxtHeight
                // below centre.
                mTextPaint.setTextSize(mInnerRadius / 2);
                mTxtWidth = mTextPaint.measureText(progressText, 0, progressText.length());
                //写字
                canvas.drawText(progressText, mCenter - mTxtWidth / 2, mCenterY + mTxtHeight / 4, mTextPaint);
            }
        }

        //画圈
        float secondRingWidth = ringWidth * 0.75f;
        mPaintStroke.setStrokeWidth(secondRingWidth);
        mPaintStroke.setColor(ringSecondColor);

        // The progress arc sits slightly outside the outer ring: secondRingWidth 11.25 / 5 = 2.25,
        // so the radius is (int)106.25 = 106.
        int mArcRadius = (int) (mOuterRadius + secondRingWidth / 5);
        mOvalRectF.left = mCenter - mArcRadius;
        mOvalRectF.top = mCenterY - mArcRadius;
        mOvalRectF.right = mCenter + mArcRadius;
        mOvalRectF.bottom = mCenterY + mArcRadius;

        // Multiplying before dividing keeps long precision. With mSecond 90000 and max 180000 the
        // sweep is 180 degrees, starting at 270, the top, and running clockwise.
        int progress = (int) (mSecond * 360 / max);
        canvas.drawArc(mOvalRectF, 270, progress, false, mPaintStroke);

        int pointsSize = arrayMarkPosition.size();
        if (pointsSize > 0) {
            LogUtil.i("arrayMarkPosition size = " + pointsSize);
            mSeparateLinePaint.setStrokeWidth(secondRingWidth);
            mSeparateLinePaint.setColor(separateLineColor);
            synchronized (this) {
                // Each mark is an arc mSeparateLineWidth degrees wide, centred on its angle.
                // Position 60000 of 180000 starts at 270 + 120 - 2 = 388 and sweeps 4 degrees.
                for (long position : arrayMarkPosition)
                    canvas.drawArc(mOvalRectF, 270 + position * 360 / max - mSeparateLineWidth / 2,
                            mSeparateLineWidth, false, mSeparateLinePaint);
            }
        }

        // The listener is notified on every draw while progress is at or past max, so a redraw
        // after that point calls stopRecord again.
        if (mSecond >= max)
            if (mOnRecordListener != null)
                mOnRecordListener.stopRecord();
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * 设置最大进度
     */
    public synchronized void setMax(int max) {
        // Zero is rejected because onDraw divides by max. Lowering max does not clamp the current
        // progress.
        if (max <= 0)
            throw new IllegalArgumentException("max must be greater than 0");
        this.max = max;
    }

    /**
     * 获取当前进度
     */
    public synchronized long getProgress() {
        return mSecond;
    }

    /**
     * 设置当前进度
     */
    public synchronized void setProgress(long second) {
        // Progress is clamped to max, e.g. 200000 with max 180000 stores 180000. Zero also clears
        // all marks for a fresh recording, and the postInvalidate below redraws them away.
        if (second < 0)
            throw new IllegalArgumentException("mSecond not less than 0");
        if (second >= max)
            mSecond = max;
        if (second < max)
            mSecond = second;
        if (second == 0)
            clearMark();
        /*刷新ui*/
        postInvalidate();
    }

    /**
     * 设置显示的文字
     */
    public void setText(String text) {
        // Identical text skips the redraw; postInvalidate lets this be called off the UI thread.
        if (progressText != null && progressText.equals(text))
            return;
        this.progressText = text;
        postInvalidate();
    }

    /**
     * 获取圆圈填充色，默认白色
     */
    public int getRingFillColor() {
        return ringFillColor;
    }

    /**
     * 设置圆圈填充色
     */
    public void setRingFillColor(int ringFillColor) {
        // The colour setters use invalidate rather than postInvalidate, so they belong on the UI
        // thread.
        if (this.ringFillColor == ringFillColor)
            return;
        this.ringFillColor = ringFillColor;
        invalidate();
    }

    /**
     * 获取圆圈边框颜色
     */
    public int getRingStrokerColor() {
        return ringStrokeColor;
    }

    /**
     * 设置圆圈边框颜色
     */
    public void setRingStrokerColor(int ringStrokeColor) {
        if (this.ringStrokeColor == ringStrokeColor)
            return;
        this.ringStrokeColor = ringStrokeColor;
        invalidate();
    }

    /**
     * 获取圆圈进度颜色
     */
    public int getCricleSecondColor() {
        return ringSecondColor;
    }

    /**
     * 设置圆圈进度颜色
     */
    public void setCricleSecondColor(int cricleSecondColor) {
        if (this.ringSecondColor == cricleSecondColor)
            return;
        this.ringSecondColor = cricleSecondColor;
        invalidate();
    }

    public int getDrawWidth() {
        return drawWidth;
    }

    /**
     * An explicit width replaces the padding-based fallback that onDraw otherwise computes once.
     */
    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
        invalidate();
    }

    /**
     * 设置mark的位置
     */
    public synchronized void setMark(long position) {
        // Marks keep insertion order and may repeat; deleteLatestMark removes the last one added.
        arrayMarkPosition.add(position);

        postInvalidate();
    }

    /**
     * 删除最近的mark
     */
    public synchronized void deleteLatestMark() {
        if (arrayMarkPosition != null) {
            int pointsSize = arrayMarkPosition.size();
            if (pointsSize == 0) {
                LogUtil.i("no more mark position need to be deleted");
                return;
            }
            arrayMarkPosition.remove(pointsSize - 1);
            postInvalidate();
        }
    }

    /**
     * 清除所有mark
     */
    public synchronized void clearMark() {
        // Clearing does not redraw by itself; setProgress(0) posts the redraw after calling this.
        if (arrayMarkPosition != null)
            arrayMarkPosition.clear();
    }

    public void setImageBitmap(Bitmap bm) {
        initializeBitmap(bm);
    }

    public void setImageDrawable(Drawable drawable) {
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(drawable));
    }

    public void setImageResource(int resId) {
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(ContextCompat.getDrawable(mContext, resId)));
    }

    /**
     * A null or unreadable URI leaves the bitmap null, which removes any current image so the text
     * shows again.
     */
    public void setImageURI(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            try {
                Drawable drawable = Drawable.createFromStream(mContext.getContentResolver().openInputStream(uri), null);
                bitmap = BitmapUtil.getBitmapFromDrawable(drawable);
            } catch (FileNotFoundException e) {
                LogUtil.e("");
            }
        }
        initializeBitmap(bitmap);
    }

    private void initializeBitmap(Bitmap bitmap) {
        mNeedDrawBitmap = bitmap;
        setup();
    }

    /**
     * Requests are deferred until init marks the view ready. No shader is built while the view has
     * no size or no bitmap.
     */
    private void setup() {
        if (!mReady) {
            mSetupPending = true;
            return;
        }
        if (getWidth() == 0 && getHeight() == 0)
            return;
        if (mNeedDrawBitmap == null) {
            invalidate();
            return;
        }

        // Constructing the shader
        float scaleWidth = getWidth() * 1.0f / mNeedDrawBitmap.getWidth();
        float scaleHeight = getHeight() * 1.0f / mNeedDrawBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        mBitmapShader = new BitmapShader(mNeedDrawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapShader.setLocalMatrix(matrix);

        mBitmapPaint.setShader(mBitmapShader);
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (mOnRecordListener != null)
            mOnRecordListener.onClick();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is forwarded. Returning false leaves the event to the view's own click
        // and long-click handling.
        if (mOnRecordListener != null)
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                mOnRecordListener.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnRecordListener != null)
            mOnRecordListener.onLongClick();
        // Returning true consumes the long press, so onClick does not also fire when the finger
        // lifts.
        return true;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.mOnRecordListener = onRecordListener;
    }

    /**
     * Callback target for user input and for reaching the maximum; the view holds at most one
     * listener, set via setOnRecordListener.
     */
    public interface OnRecordListener {

        void onClick();

        void onLongClick();

        void onTouchEvent(MotionEvent motionEvent);

        void stopRecord();
    }

}
