// Stand-in for SwipeToLoadLayout's SwipeToLoadLayout: holds a header, a target (the list) and a footer, found by
// the ids swipe_refresh_header, swipe_target and swipe_load_more_footer. Pulling the target down past the
// header's height refreshes, pulling it up past the footer's height loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mDragging;
    private float mStartY;
    private float mOffset;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findChild("swipe_refresh_header");
        mTarget = findChild("swipe_target");
        mFooter = findChild("swipe_load_more_footer");
        if (mHeader != null) {
            ((LayoutParams) mHeader.getLayoutParams()).gravity = Gravity.TOP;
            mHeader.setVisibility(INVISIBLE);
        }
        if (mFooter != null) {
            ((LayoutParams) mFooter.getLayoutParams()).gravity = Gravity.BOTTOM;
            mFooter.setVisibility(INVISIBLE);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /** true shows the header and starts a refresh (the listener is called); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // Only the footer gets stage callbacks in this stub; the library also tells a header
            // that implements its trigger interface about each stage.
            moveTo(trigger(mHeader));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            moveTo(0);
        }
    }

    /** true shows the footer and starts loading (the listener is called); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore) {
            return;
        }
        mLoadingMore = loadingMore;
        SwipeLoadMoreFooterLayout footer = footer();
        if (loadingMore) {
            moveTo(-trigger(mFooter));
            if (footer != null) {
                footer.onLoadMore();
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else {
            if (footer != null) {
                footer.onComplete();
            }
            moveTo(0);
            if (footer != null) {
                footer.onReset();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mStartY;
                if (dy > mTouchSlop && canRefresh() && !mTarget.canScrollVertically(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && canLoadMore() && !mTarget.canScrollVertically(1)) {
                    mDragging = true;
                    if (footer() != null) {
                        footer().onPrepare();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - mStartY) / 2;
                if ((offset > 0 && canRefresh()) || (offset < 0 && canLoadMore())) {
                    moveTo(offset);
                    if (offset < 0 && footer() != null) {
                        footer().onMove((int) offset, false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset < 0 && footer() != null) {
                    footer().onRelease();
                }
                if (mOffset > 0 && mOffset >= trigger(mHeader)) {
                    setRefreshing(true);
                } else if (mOffset < 0 && -mOffset >= trigger(mFooter)) {
                    setLoadingMore(true);
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canRefresh() {
        return mRefreshEnabled && mRefreshListener != null;
    }

    private boolean canLoadMore() {
        return mLoadMoreEnabled && mLoadMoreListener != null;
    }

    private SwipeLoadMoreFooterLayout footer() {
        return mFooter instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) mFooter : null;
    }

    private int trigger(View edge) {
        int height = edge == null ? 0 : edge.getHeight();
        return height > 0 ? height
                : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Offsets are set at once, with no animation, where the library scrolls the header, target and
     * footer there over time.
     */
    private void moveTo(float offset) {
        mOffset = offset;
        if (mTarget != null) {
            mTarget.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mHeader.setTranslationY(offset - trigger(mHeader));
        }
        if (mFooter != null) {
            mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            mFooter.setTranslationY(offset + trigger(mFooter));
        }
    }
}
