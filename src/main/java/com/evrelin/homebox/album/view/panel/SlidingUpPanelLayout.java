/*
 * Moves the second child with a ViewDragHelper and keeps its position as a slide offset, which
 * computePanelTop and computeSlideOffset turn into a top pixel and back. onMeasure sizes the
 * content to stop above the collapsed strip and derives the slide range from the panel's height,
 * and onLayout places both children. Drags and settles update the offset through
 * onViewPositionChanged, while the panel state is only decided once the helper goes idle.
 * onInterceptTouchEvent chooses between moving the panel, leaving the gesture to its list or
 * children, and treating it as a tap on the dimmed content.
 */
package com.evrelin.homebox.album.view.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Project: HomeBox
 * <p>
 * 说明: 可上拉的面板布局。第一个子控件是主内容，第二个子控件是从底部拉起的面板。
 * The panel shows a strip of its top when collapsed, opens to the anchor point (a fraction of its
 * slide range) or fully, and follows the finger. While it is open the main content is dimmed,
 * and a tap on the dimmed part is reported to the fade click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        /**
         * @param slideOffset 0 when collapsed, 1 when fully expanded
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * With density 2 the strip becomes (int)(68 × 2 + 0.5) = 136 px; the added 0.5 rounds to the
     * nearest pixel.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /**
     * ARGB colour painted over the main content; drawChild uses its top byte as the dim alpha
     * reached at offset 1.
     */
    private static final int DEFAULT_FADE_COLOR = 0x99000000;
    /**
     * Release speed in dp per second, scaled to pixels, above which onViewReleased treats a
     * release as a fling.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    private final ViewDragHelper mDragHelper;
    private final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();
    private final Paint mFadePaint = new Paint();
    private final ScrollableViewHelper mScrollableViewHelper = new ScrollableViewHelper();
    private final int mTouchSlop;
    private final float mMinFlingVelocity;

    private int mPanelHeight;
    /**
     * 1 by default, so anchored and expanded are the same position until setAnchorPoint is called.
     */
    private float mAnchorPoint = 1.f;
    private PanelState mPanelState = PanelState.COLLAPSED;
    /**
     * 0 when collapsed, 1 when expanded, the anchor point in between; it is negative only when
     * hidden.
     */
    private float mSlideOffset;
    /**
     * Pixels the panel travels between collapsed and expanded: its measured height minus the
     * strip.
     */
    private int mSlideRange;
    private boolean mFirstLayout = true;

    private View mMainView;
    private View mSlideableView;
    private OnClickListener mFadeOnClickListener;

    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * True from a down outside the panel until the up or cancel; meanwhile onTouchEvent treats the
     * gesture as a possible tap on the dimmed content.
     */
    private boolean mFadeTouch;
    /**
     * Set during a gesture once it turns into a horizontal move or a scroll of the panel's list;
     * from then on no view is captured.
     */
    private boolean mIsUnableToDrag;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        mMinFlingVelocity = MIN_FLING_VELOCITY_DP * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFadePaint.setColor(DEFAULT_FADE_COLOR);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
        setWillNotDraw(false);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        mFadeOnClickListener = listener;
    }

    /**
     * @param anchorPoint fraction of the slide range, in (0, 1]
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            mAnchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public PanelState getPanelState() {
        return mPanelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == mPanelState) {
            return;
        }
        // smoothSlideTo would rely on measurements not taken yet, so the state is only recorded
        // and onLayout places the panel there without animation.
        if (mFirstLayout || mSlideableView == null) {
            // Not laid out yet: the panel is placed there by the first layout.
            setPanelStateInternal(state);
            requestLayout();
            return;
        }
        // If the helper reports no movement, the panel is already there (or missing) and no idle
        // callback will follow, so the state is set directly. Otherwise the state changes when
        // settling ends.
        if (!smoothSlideTo(offsetOf(state))) {
            setPanelStateInternal(state);
        }
    }

    private void setPanelStateInternal(PanelState state) {
        if (mPanelState == state) {
            return;
        }
        PanelState oldState = mPanelState;
        mPanelState = state;
        for (PanelSlideListener l : mPanelSlideListeners) {
            l.onPanelStateChanged(mSlideableView, oldState, state);
        }
    }

    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1.f;
            case ANCHORED:
                return mAnchorPoint;
            case HIDDEN:
                // Slides the panel down by its strip height. With a 100 px strip and a 600 px
                // range the offset is -100/600 ≈ -0.167, which puts the top about 100 px below the
                // collapsed top. With no range it falls back to -1.
                return mSlideRange > 0 ? -(float) mPanelHeight / mSlideRange : -1.f;
            default:
                return 0.f;
        }
    }

    private int computePanelTop(float slideOffset) {
        // Example with height 1000, no bottom padding, a 100 px strip and a 600 px range: offset 0
        // gives top 900, offset 1 gives 300 and anchor 0.5 gives 600.
        return getMeasuredHeight() - getPaddingBottom() - mPanelHeight - (int) (slideOffset * mSlideRange);
    }

    private float computeSlideOffset(int top) {
        if (mSlideRange <= 0) {
            return 0.f;
        }
        // Inverse of computePanelTop: top 600 in that example gives (900 - 600) / 600 = 0.5. A
        // zero range returns 0 instead of dividing by it.
        return (float) (computePanelTop(0) - top) / mSlideRange;
    }

    private boolean smoothSlideTo(float slideOffset) {
        if (mSlideableView == null) {
            return false;
        }
        // smoothSlideViewTo only starts the scroller; the animation advances in computeScroll on
        // each frame, which this invalidate sets going.
        if (mDragHelper.smoothSlideViewTo(mSlideableView, mSlideableView.getLeft(), computePanelTop(slideOffset))) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the next layout place the panel from mPanelState rather than from a stale offset.
        mFirstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Children are picked by position on every measure: index 0 is the content and index 1 the
        // panel, and any further children are neither measured nor laid out.
        mMainView = getChildCount() > 0 ? getChildAt(0) : null;
        mSlideableView = getChildCount() > 1 ? getChildAt(1) : null;

        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int layoutHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mMainView != null) {
            // The content is shortened by the strip height so the collapsed strip does not cover
            // its bottom.
            mMainView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, layoutHeight - mPanelHeight), MeasureSpec.EXACTLY));
        }
        if (mSlideableView != null) {
            LayoutParams lp = mSlideableView.getLayoutParams();
            // A wrap_content panel may be shorter than the layout; any other height makes it fill
            // the layout.
            int panelSpec = lp != null && lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY);
            mSlideableView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), panelSpec);
            // Example: a panel measured at 700 px with a 100 px strip gives a range of 600; a
            // panel no taller than the strip gives 0.
            mSlideRange = Math.max(0, mSlideableView.getMeasuredHeight() - mPanelHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mFirstLayout) {
            // Only the first layout derives the offset from the state; later layouts keep the
            // offset left by dragging or settling.
            mSlideOffset = offsetOf(mPanelState);
        }
        int left = getPaddingLeft();
        if (mMainView != null) {
            int top = getPaddingTop();
            mMainView.layout(left, top, left + mMainView.getMeasuredWidth(), top + mMainView.getMeasuredHeight());
        }
        if (mSlideableView != null) {
            int top = computePanelTop(mSlideOffset);
            mSlideableView.layout(left, top, left + mSlideableView.getMeasuredWidth(), top + mSlideableView.getMeasuredHeight());
        }
        mFirstLayout = false;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mMainView && mSlideableView != null && mSlideOffset > 0) {
            // Dims the part of the main content that the panel leaves visible.
            int baseAlpha = (DEFAULT_FADE_COLOR >>> 24);
            // Alpha grows linearly with the offset: at 0.5 it is half the colour's alpha and at 1
            // the full value.
            mFadePaint.setAlpha((int) (baseAlpha * Math.min(1.f, mSlideOffset)));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(),
                    Math.min(child.getBottom(), mSlideableView.getTop()), mFadePaint);
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the panel one step, reported through onViewPositionChanged, and
        // returns true until the settle finishes.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isUnderPanel(float x, float y) {
        return mSlideableView != null
                && x >= mSlideableView.getLeft() && x < mSlideableView.getRight()
                && y >= mSlideableView.getTop() && y < mSlideableView.getBottom();
    }

    /**
     * The first scrollable view in the panel, whose own scrolling goes first while the panel is
     * fully open.
     */
    private View findScrollableView(View view) {
        if (view instanceof RecyclerView || view instanceof ListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIsUnableToDrag = false;
                mInitialMotionX = x;
                mInitialMotionY = y;
                // A down outside the panel never starts a drag. It is intercepted only when the
                // dimmed content can be tapped, and then the content below receives none of that
                // gesture.
                if (!isUnderPanel(x, y)) {
                    mDragHelper.cancel();
                    // A tap on the dimmed content is handled in onTouchEvent.
                    mFadeTouch = mSlideOffset > 0 && mPanelState != PanelState.HIDDEN && mFadeOnClickListener != null;
                    return mFadeTouch;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mInitialMotionX;
                float dy = y - mInitialMotionY;
                // A move past the slop that is more horizontal than vertical stops the panel from
                // taking this gesture; for example, dx 30 and dy 10 with a slop of 8.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsUnableToDrag = true;
                }
                if (mPanelState == PanelState.EXPANDED && Math.abs(dy) > mTouchSlop) {
                    View scrollable = findScrollableView(mSlideableView);
                    // Fully open: the list scrolls up, and scrolls down until its top before the
                    // panel moves.
                    if (dy < 0 || (scrollable != null && mScrollableViewHelper.getScrollableViewScrollPosition(scrollable, true) > 0)) {
                        mIsUnableToDrag = true;
                    }
                }
                if (mIsUnableToDrag) {
                    mDragHelper.cancel();
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If the helper is already dragging, the up or cancel goes to it so that it
                // releases the panel and settles it; otherwise its partial tracking is dropped.
                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    mDragHelper.processTouchEvent(ev);
                    return true;
                }
                mDragHelper.cancel();
                return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFadeTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                mFadeTouch = false;
                float dx = ev.getX() - mInitialMotionX;
                float dy = ev.getY() - mInitialMotionY;
                // Counts as a tap only if the finger moved less than the slop, compared as squared
                // distances: with a slop of 8, dx 3 and dy 4 give 25 < 64.
                if (dx * dx + dy * dy < mTouchSlop * mTouchSlop && !isUnderPanel(ev.getX(), ev.getY())) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    mFadeOnClickListener.onClick(this);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mFadeTouch = false;
            }
            return true;
        }
        if (!isEnabled() || mSlideableView == null) {
            return super.onTouchEvent(ev);
        }
        try {
            mDragHelper.processTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Pointer ids that the helper never saw go down.
            return false;
        }
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured, and not once onInterceptTouchEvent has ruled the
            // gesture out.
            return !mIsUnableToDrag && child == mSlideableView;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE && mSlideableView != null) {
                // The offset is recomputed from the final top, and the 0.001 tolerance absorbs
                // float rounding, so 0.9995 counts as expanded and 0.0005 as collapsed.
                mSlideOffset = computeSlideOffset(mSlideableView.getTop());
                if (mSlideOffset >= 1.f - 0.001f) {
                    setPanelStateInternal(PanelState.EXPANDED);
                } else if (mSlideOffset <= 0.001f && mSlideOffset >= -0.001f) {
                    setPanelStateInternal(PanelState.COLLAPSED);
                } else if (mSlideOffset < 0) {
                    setPanelStateInternal(PanelState.HIDDEN);
                } else {
                    setPanelStateInternal(PanelState.ANCHORED);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Runs for every step of both finger drags and settle animations, so listeners see
            // each intermediate offset.
            mSlideOffset = computeSlideOffset(top);
            for (PanelSlideListener l : mPanelSlideListeners) {
                l.onPanelSlide(changedView, mSlideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float target;
            // Example with anchor 0.5: a fling up from 0.3 stops at 0.5 and one from 0.6 goes to
            // 1; flings down mirror this toward 0.
            if (yvel < -mMinFlingVelocity) {
                // Flung up: to the anchor first, then fully open.
                target = mSlideOffset < mAnchorPoint ? mAnchorPoint : 1.f;
            } else if (yvel > mMinFlingVelocity) {
                target = mSlideOffset > mAnchorPoint ? mAnchorPoint : 0.f;
            } else {
                // Released slowly: to the nearest of collapsed, anchored and expanded.
                target = 0.f;
                float best = Math.abs(mSlideOffset);
                // From offset 0.7 with anchor 0.5 the distances are 0.7, 0.2 and 0.3, so the
                // anchor wins. Ties keep the lower target because the comparisons are strict.
                if (Math.abs(mSlideOffset - mAnchorPoint) < best) {
                    target = mAnchorPoint;
                    best = Math.abs(mSlideOffset - mAnchorPoint);
                }
                if (Math.abs(mSlideOffset - 1.f) < best) {
                    target = 1.f;
                }
            }
            // settleCapturedViewAt has to run inside this release callback; the settle then
            // continues through computeScroll.
            mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTop(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // ViewDragHelper needs a positive range before a vertical move can pass its slop check
            // while intercepting, and it also scales the settle duration by this range.
            return mSlideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int collapsedTop = computePanelTop(0.f);
            int expandedTop = computePanelTop(1.f);
            // Keeps a drag between the expanded and collapsed tops (300 and 900 with a 600 px
            // range), so dragging alone never hides the panel.
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }
    }
}
