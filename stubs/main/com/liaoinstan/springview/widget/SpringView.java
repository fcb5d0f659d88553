// Stand-in for SpringView's SpringView: pull-to-refresh and pull-to-load around one content view. Pulling the
// content down past the header's height calls onRefresh, pulling it up past the footer's height calls
// onLoadmore; onFinishFreshAndLoad puts it back.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.utils.DensityUtil;

public class SpringView extends FrameLayout {
    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnFreshListener mListener;
    private Type mType = Type.OVERLAP;
    private boolean mEnableFooter = true;
    private boolean mBusy;
    private boolean mDragging;
    private float mStartY;
    private float mOffset;
    private final int mTouchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setEnableFooter(boolean enable) {
        mEnableFooter = enable;
        if (mFooter != null) {
            mFooter.setVisibility(enable ? INVISIBLE : GONE);
        }
    }

    public void setHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.setVisibility(INVISIBLE);
    }

    public void setFooter(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.setVisibility(mEnableFooter ? INVISIBLE : GONE);
    }

    /** Ends a refresh or load: the content goes back to its place. */
    public void onFinishFreshAndLoad() {
        mBusy = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mBusy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mStartY;
                if (dy > mTouchSlop && mHeader != null && !mContent.canScrollVertically(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && canLoad() && !mContent.canScrollVertically(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || mBusy) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - mStartY) / 2;
                if ((offset > 0 && mHeader != null) || (offset < 0 && canLoad())) {
                    moveTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean canLoad() {
        return mFooter != null && mEnableFooter;
    }

    private void release() {
        if (mOffset > 0 && mOffset >= threshold(mHeader)) {
            mBusy = true;
            moveTo(threshold(mHeader));
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (mOffset < 0 && -mOffset >= threshold(mFooter)) {
            mBusy = true;
            moveTo(-threshold(mFooter));
            if (mListener != null) {
                mListener.onLoadmore();
            }
        } else {
            moveTo(0);
        }
    }

    private int threshold(View edge) {
        int height = edge == null ? 0 : edge.getHeight();
        return height > 0 ? height : DensityUtil.dp2px(60);
    }

    /** FOLLOW moves the content with the pull; OVERLAP leaves it and only shows the header or footer. */
    private void moveTo(float offset) {
        mOffset = offset;
        // OVERLAP keeps the content still in this stub. In SpringView the content moves with the
        // pull in both types, and the type only sets whether the header and footer move along with
        // it.
        if (mType == Type.FOLLOW) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mHeader.setTranslationY(offset - threshold(mHeader));
        }
        if (mFooter != null && mEnableFooter) {
            mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            mFooter.setTranslationY(offset + threshold(mFooter));
        }
    }
}
