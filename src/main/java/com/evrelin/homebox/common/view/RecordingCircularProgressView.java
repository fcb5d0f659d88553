/*
 * Draws a recording button as a square view: a shadowed outer ring, a filled inner disc, an
 * optional centered bitmap, optional bold text in the lower half, a progress arc growing clockwise
 * from the top, and short marker ticks at saved positions. Progress, maximum and the marker list
 * are guarded by the instance monitor and redrawn with postInvalidate(), so a recorder thread can
 * drive them while onDraw reads them on the UI thread. Click, long-click and touch-up events are
 * forwarded to a RecordBtn.OnRecordListener, and a draw that finds progress at or past the maximum
 * calls its stopRecord() if a listener is set. Image setters go through initializeBitmap() and
 * setup(), which return early until init() has run and the view has a size.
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

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Description 正在录像提示效果实现类
 */
public class RecordingCircularProgressView extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * 画笔
     */
    private Paint mPaintFill, mTextPaint, mPaintStroke, mSeparateLinePaint;
    /**
     * RectF
     */
    private RectF mOvalRectF;
    /**
     * 内部圆填充颜色
     */
    private int ringFillColor = -1;
    /**
     * 圆环颜色
     */
    private int ringStrokeColor = -1;
    /**
     * 外环阴影颜色
     */
    private int ringShadowLayerColor = -1;
    /**
     * 内部文本颜色
     */
    private int textColor = -1;
    /**
     * 进度圆弧颜色
     */
    private int ringSecondColor = -256;
    /**
     * 分隔符颜色
     */
    private int separateLineColor = -1;
    /**
     * 默认颜色
     */
    private static final int DEFAULT_CIRCLE_FILL_COLOR = 0xffffffff;
    /**
     * Defaults used when the RecordBtn style attributes are absent; the constructor replaces the
     * -1 and -256 initial values of the fill, stroke, shadow and arc colors with the attribute or
     * these defaults.
     */
    private static final int DEFAULT_STROKE_FILL_COLOR = 0xff00ff00;
    private static final int DEFAULT_RING_SHADOW_LAYER_COLOR = 0xffff0000;
    private static final int DEFAULT_RING_SECOND_COLOR = 0xff0000ff;
    /**
     * Maximum progress in the same unit as setProgress(), 180000 by default; setMax() rejects
     * negatives but accepts 0, which hides the arc and the markers.
     */
    private long max = 3 * 60 * 1000; /*默认三分钟*/
    /**
     * Current progress, kept within 0..max by setProgress().
     */
    private long mSecond = 0;
    /**
     * mTxtHeight is computed once in init() from the default text size; mTxtWidth is measured
     * again on every draw that shows text.
     */
    private float mTxtWidth, mTxtHeight;
    private String progressText;
    /**
     * 标签位置
     */
    private ArrayList<Long> arrayMarkPosition;
    /**
     * 标签分隔符的宽度
     */
    private int mSeparateLineWidth = 4;
    /**
     * 绘制宽度
     */
    private int drawWidth;
    /**
     * mReady becomes true in init(); until then setup() only sets mSetupPending so that init() can
     * run it later.
     */
    private boolean mReady;
    private boolean mSetupPending;

    /**
     * Bitmap drawn centered at its own pixel size; null draws no image.
     */
    private Bitmap mNeedDrawBitmap;
    private BitmapShader mBitmapShader;
    private Paint mBitmapPaint;
    /**
     * Shadow blur radius in pixels, also subtracted once from the ring radius and twice from the
     * inner disc radius, leaving room for the blur.
     */
    private int mShadowPadding;
    /**
     * Ring stroke width, recomputed on every draw as 15/228 of drawWidth.
     */
    private float ringWidth;//圆环宽度

    /**
     * Receives the forwarded gestures and the stopRecord() call; may be null.
     */
    private RecordBtn.OnRecordListener mOnRecordListener;
    private Context mContext;

    public RecordingCircularProgressView(Context context) {
        this(context, null);
    }

    public RecordingCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingCircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        // The software layer lets the shadow layer on the stroke paint render, which
        // hardware-accelerated drawing ignores for shapes on older platform levels.
        super(context, attrs, defStyle);

        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mContext = context;
        arrayMarkPosition = new ArrayList<>();
        //获取自定义属性。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecordBtn, defStyle, 0);
        // Attribute indexes follow the RecordBtn styleable: 0 stroke, 1 fill, 2 progress arc, 3
        // shadow.
        ringFillColor = a.getColor(1, DEFAULT_CIRCLE_FILL_COLOR);
        ringSecondColor = a.getColor(2, DEFAULT_RING_SECOND_COLOR);
        ringShadowLayerColor = a.getColor(3, DEFAULT_RING_SHADOW_LAYER_COLOR);
        ringStrokeColor = a.getColor(0, DEFAULT_STROKE_FILL_COLOR);

        // The view listens to its own events so it can forward them to mOnRecordListener.
        setOnClickListener(this);
        setOnLongClickListener(this);
        setOnTouchListener(this);
        init();
    }

    private void init() {
        // Set first so that a setup() run from here proceeds instead of being deferred again.
        mReady = true;
        mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStroke.setStyle(Paint.Style.STROKE);

        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);

        // The shadow color is read from attributes before init() runs, which is why init() comes
        // last in the constructor.
        mShadowPadding = getResources().getDimensionPixelSize(com.evrelin.homebox.common.R.dimen.x2);
        //阴影层
        mPaintStroke.setShadowLayer(mShadowPadding, 0f, 0f, ringShadowLayerColor);

        mOvalRectF = new RectF();

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBitmapPaint.setAntiAlias(true);

        //设置文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

        mSeparateLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mSeparateLinePaint.setStyle(Paint.Style.STROKE);

        // Runs an image setup that was requested before the view was ready.
        if (mSetupPending) {
            setup();
            mSetupPending = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view square using the smaller measured side, e.g. 300x200 becomes 200x200.
        int minv = Math.min(getMeasuredHeight(), getMeasuredWidth());
        setMeasuredDimension(minv, minv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawWidth is taken from the view on the first draw where it is not positive, unless
        // setDrawWidth() set it; later size changes keep the cached value.
        if (drawWidth <= 0) {
            drawWidth = getWidth() - getPaddingLeft();
        }
        // Worked numbers: drawWidth 228 gives ringWidth 15, radius (int)(114 - 7.5) = 106 minus
        // mShadowPadding, say 2, so 104, then innerRadius 104 - 4 = 100 and text size 50.
        ringWidth = (drawWidth * 15f / 228f);
        int center = getWidth() / 2;
        int cy = getHeight() / 2;
        //半径
        int radius = (int) (drawWidth / 2 - ringWidth / 2) - mShadowPadding;

        mPaintStroke.setColor(ringStrokeColor);
        mPaintStroke.setStrokeWidth(ringWidth);
        //画圆环
        canvas.drawCircle(center, cy, radius, mPaintStroke);

        mPaintFill.setColor(ringFillColor);
        int innerRadius = radius - mShadowPadding * 2;
        //画内部圆背景
        canvas.drawCircle(center, cy, innerRadius, mPaintFill);

        if (mNeedDrawBitmap != null) {  //图像
            canvas.drawBitmap(mNeedDrawBitmap, center - mNeedDrawBitmap.getWidth() / 2, cy - mNeedDrawBitmap.getHeight() / 2, mBitmapPaint);
        }

        // Text is bold, sized at half the inner radius, centered horizontally, with its baseline
        // at cy / 2 + cy, about 1.5 times the vertical center.
        if (!TextUtils.isEmpty(progressText)) {
            mTextPaint.setColor(textColor);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTextPaint.setTextSize(innerRadius / 2);
            mTxtWidth = mTextPaint.measureText(progressText, 0, progressText.length());
            //进度文字
            canvas.drawText(progressText, center - mTxtWidth / 2, cy / 2 + cy, mTextPaint);
        }

        // The arc and the markers share the ring width and the rectangle through the ring's
        // centerline, so they overlay the ring exactly.
        float ringWidth = this.ringWidth;
        mPaintStroke.setStrokeWidth(ringWidth);
        mPaintStroke.setColor(ringSecondColor);
        mOvalRectF.left = center - radius;
        mOvalRectF.top = cy - radius;
        mOvalRectF.right = center + radius;
        mOvalRectF.bottom = cy + radius;
        // The sweep uses long integer math, so it is whole degrees clockwise from 270 (the top):
        // max 180000 and progress 45000 give 360 * 45000 / 180000 = 90, a quarter ring; max 0
        // gives no sweep.
        long max = this.max;
        //画圆弧
        canvas.drawArc(mOvalRectF, 270, max > 0 ? 360 * mSecond / max : 0, false, mPaintStroke);

        //画下标
        int size = arrayMarkPosition.size();
        // Each marker is a 4-degree arc centered on its angle: position 90000 of 180000 starts at
        // 270 + 180 - 2 = 448 degrees, which the canvas treats as 88, so the tick spans the
        // bottom.
        if (size > 0 && max > 0) {
            LogUtil.i("arrayMarkPosition size = " + size);
            mSeparateLinePaint.setStrokeWidth(ringWidth);
            mSeparateLinePaint.setColor(separateLineColor);
            // Iterating under the instance monitor keeps setMark(), deleteLatestMark() and
            // clearMark() from changing the list mid-loop from another thread.
            synchronized (this) {
                for (long position : arrayMarkPosition) {
                    canvas.drawArc(mOvalRectF, 270 + 360 * position / max - mSeparateLineWidth / 2, mSeparateLineWidth, false, mSeparateLinePaint);
                }
            }
        }
        // Every draw at full progress calls stopRecord() when a listener is set, including when
        // both max and progress are 0.
        if (mSecond >= max) {
            if (mOnRecordListener != null)
                mOnRecordListener.stopRecord();
        }
    }

    /**
     * 获取进度的最大值
     *
     * @return
     */
    public synchronized long getMax() {
        return max;
    }

    /**
     * 设置进度的最大值 （毫秒）
     *
     * @param maxInMsec
     */
    public synchronized void setMax(int maxInMsec) {
        // Takes an int, so the largest maximum is Integer.MAX_VALUE; the stored progress is not
        // clamped again here.
        if (maxInMsec < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = maxInMsec;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized long getProgress() {
        return mSecond;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(long progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("mSecond not less than 0");
        }
        // Clamps to max, e.g. 200000 with the default max stores 180000, and the next draw then
        // calls stopRecord().
        if (progress >= max) {
            mSecond = max;
        }
        if (progress < max) {
            mSecond = progress;
        }
        // A reset to 0 also drops all markers, and the postInvalidate() below redraws without
        // them.
        if (progress == 0) {
            clearMark();
        }
        // postInvalidate() lets a recorder thread call this off the UI thread.
        postInvalidate();
    }

    /**
     * 设置进度文字
     *
     * @param text
     */
    public void setText(String text) {
        // Skips the redraw when the text is unchanged; null or empty text hides the label.
        if (progressText != null && progressText.equals(text)) {
            return;
        }
        progressText = text;
        postInvalidate();
    }

    /**
     * 获取内环背景颜色
     *
     * @return
     */
    public int getRingFillColor() {
        return ringFillColor;
    }

    /**
     * 设置内环背景颜色
     *
     * @param ringFillColor
     */
    public void setRingFillColor(int ringFillColor) {
        if (this.ringFillColor == ringFillColor) {
            return;
        }
        this.ringFillColor = ringFillColor;
        // The color setters use invalidate(), so unlike setProgress() they need the UI thread.
        invalidate();
    }

    /**
     * 获取圆环背景颜色
     *
     * @return
     */
    public int getRingStrokerColor() {
        return ringStrokeColor;
    }

    /**
     * 设置圆环背景颜色
     *
     * @param ringStrokeColor
     */
    public void setRingStrokerColor(int ringStrokeColor) {
        if (this.ringStrokeColor == ringStrokeColor) {
            return;
        }
        this.ringStrokeColor = ringStrokeColor;
        invalidate();
    }


    /**
     * 获取进度圆环背景颜色
     *
     * @return
     */
    public int getCricleSecondColor() {
        return ringSecondColor;
    }

    /**
     * 设置进度圆环背景颜色
     *
     * @param mCricleSecondColor
     */
    public void setCricleSecondColor(int mCricleSecondColor) {
        if (this.ringSecondColor == mCricleSecondColor) {
            return;
        }
        this.ringSecondColor = mCricleSecondColor;
        invalidate();
    }

    /**
     * 获取绘制宽度或高度
     *
     * @return
     */
    public int getDrawWidth() {
        return drawWidth;
    }

    /**
     * 设置绘制宽度或高度
     *
     * @param drawWidth
     */
    public void setDrawWidth(int drawWidth) {
        // Overrides the width taken from the view on the first draw; 0 or less makes onDraw take
        // it from the view again.
        this.drawWidth = drawWidth;
        invalidate();
    }

    /**
     * 设置标签位置
     *
     * @param secondPosition
     */
    public synchronized void setMark(long secondPosition) {
        // Positions are appended in call order, in the same unit as progress; duplicates are kept.
        arrayMarkPosition.add(secondPosition);
        postInvalidate();
    }

    /**
     * 删除最新的标签视频片段
     */
    public synchronized void deleteLatestMark() {
        // Removes only the last appended marker; an empty list just logs and returns.
        if (arrayMarkPosition != null) {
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
     * 清除标签位置
     */
    public synchronized void clearMark() {
        // Does not redraw by itself; setProgress(0) calls it and then posts a redraw.
        if (arrayMarkPosition != null) {
            arrayMarkPosition.clear();
        }
    }

    /**
     * 设置图像以Bitmap的形式
     *
     * @param bitmap
     */
    public void setImageBitmap(Bitmap bitmap) {
        initializeBitmap(bitmap);
    }

    /**
     * 设置图像已Drawable的形式
     *
     * @param drawable
     */
    public void setImageDrawable(Drawable drawable) {
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(drawable));
    }

    /**
     * 设置图像已资源ID的形式
     *
     * @param resId
     */
    public void setImageResource(int resId) {
        // Resolved through mContext, the context given to the constructor.
        initializeBitmap(BitmapUtil.getBitmapFromDrawable(ContextCompat.getDrawable(mContext, resId)));
    }

    /**
     * 设置图像以URI的形式
     *
     * @param uri
     */
    public void setImageURI(Uri uri) {
        Bitmap bitmap = null;
        // A null uri or a missing file leaves bitmap null, which clears the current image.
        if (uri != null) {
            try {
                bitmap = BitmapUtil.getBitmapFromDrawable(Drawable.createFromStream(mContext.getContentResolver().openInputStream(uri), null));
            } catch (FileNotFoundException e) {
                LogUtil.e("");
            }
        }
        initializeBitmap(bitmap);
    }

    /**
     * 重置BitmapPaint 内容
     *
     * @param bitmap
     */
    private void initializeBitmap(Bitmap bitmap) {
        // Every image setter lands here; the bitmap is stored before setup() so onDraw can show it
        // even when setup() returns early.
        mNeedDrawBitmap = bitmap;
        setup();
    }

    /**
     * 设置
     */
    private void setup() {
        //适配控件第一次不是setImage方法，而是setImageResource方法时，setup方法提前执行
        if (!mReady) {
            mSetupPending = true;
            return;
        }

        // Before layout both sides are 0, so the shader is not built yet and no redraw is
        // requested.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // A null bitmap only needs a redraw to clear the old image.
        if (mNeedDrawBitmap == null) {
            invalidate();
            return;
        }

        //按控件宽高分别缩放原图
        float scaleX = 1.0f * getWidth() / mNeedDrawBitmap.getWidth();
        float scaleY = 1.0f * getHeight() / mNeedDrawBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);

        // CLAMP repeats the edge pixels beyond the bitmap bounds.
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
    public boolean onLongClick(View v) {
        if (mOnRecordListener != null)
            mOnRecordListener.onLongClick();
        // Returning true consumes the long press, so onClick() does not also fire for it.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mOnRecordListener != null) {
            // Only the release is forwarded; returning false leaves the event to the view's own
            // click and long-click handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mOnRecordListener.onTouchEvent(event);
            }
        }
        return false;
    }

    /**
     * Pass null to stop forwarding.
     */
    public void setOnRecordListener(RecordBtn.OnRecordListener listener) {
        mOnRecordListener = listener;
    }

    public interface OnRecordListener {
        public void onClick();

        public void onLongClick();

        public void stopRecord();

        public void onTouchEvent(MotionEvent event);
    }
}
