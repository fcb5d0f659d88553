// Stand-in for PhotoView's PhotoView: an ImageView that fits its picture by its scale type, zooms it by pinch
// (between minimum and maximum scale) or double tap, and, when dragging is enabled, pans the zoomed picture.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float mMinScale = 1f;
    private float mMaxScale = 3f;
    private ScaleType mScaleType; // may be set by ImageView's constructor, before the fields below exist
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private boolean mDragEnable = true;
    private OnScaleChangedListener mScaleChangeListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                if (target < mMinScale || target > mMaxScale) {
                    return true;
                }
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                if (mScaleChangeListener != null) {
                    mScaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mDragEnable || getScale() <= 1f) {
                    return false;
                }
                // Panning is not kept inside the picture's edges in this stub, unlike PhotoView,
                // which stops the picture from being dragged past its bounds.
                mSuppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between 1 and 2 (or the maximum, if lower) here, whereas
                // PhotoView steps through its minimum, medium and maximum scales.
                float target = getScale() < (1f + mMaxScale) / 2 ? Math.min(2f, mMaxScale) : 1f;
                setScale(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mGestureDetector.setOnDoubleTapListener(listener);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setDragEnable(boolean enable) {
        mDragEnable = enable;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public void setMinimumScale(float minimumScale) {
        if (minimumScale >= mMaxScale) {
            throw new IllegalArgumentException("Minimum scale must be below the maximum scale");
        }
        mMinScale = minimumScale;
    }

    /** The zoom on top of the fitted picture: 1 is fitted. */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /** Zooms around the centre; the change is applied at once. */
    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f);
    }

    private void setScale(float scale, float focusX, float focusY) {
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        mSuppMatrix.setScale(scale, scale, focusX, focusY);
        apply();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is silently ignored here, while PhotoView throws for that scale type.
        if (scaleType == ScaleType.MATRIX) {
            return;
        }
        mScaleType = scaleType;
        if (mBaseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && mBaseMatrix != null) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewW, viewH);
            if (mScaleType == ScaleType.CENTER) {
                mBaseMatrix.postTranslate((viewW - dw) / 2, (viewH - dh) / 2);
            } else if (mScaleType == ScaleType.CENTER_CROP) {
                float s = Math.max(viewW / dw, viewH / dh);
                mBaseMatrix.postScale(s, s);
                mBaseMatrix.postTranslate((viewW - dw * s) / 2, (viewH - dh * s) / 2);
            } else if (mScaleType == ScaleType.CENTER_INSIDE) {
                float s = Math.min(1f, Math.min(viewW / dw, viewH / dh));
                mBaseMatrix.postScale(s, s);
                mBaseMatrix.postTranslate((viewW - dw * s) / 2, (viewH - dh * s) / 2);
            } else if (mScaleType == ScaleType.FIT_XY) {
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
            } else if (mScaleType == ScaleType.FIT_START) {
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
            } else if (mScaleType == ScaleType.FIT_END) {
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
            } else {
                mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
