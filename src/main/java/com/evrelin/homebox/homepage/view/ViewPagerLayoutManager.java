/*
 * LinearLayoutManager that, with a PagerSnapHelper, makes a RecyclerView move one item at a time
 * and reports page events. When scrolling stops with one child laid out, it reports onPageSelected
 * and makes that item's holder the active PagerHolder. The first child attaching reports
 * onInitComplete, and each detaching child reports onPageRelease, with a direction taken from the
 * sign of the latest scroll step. View holders are cast to PagerHolder, so they need to implement
 * it.
 */
package com.evrelin.homebox.homepage.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @描述 ViewPager 式的 LayoutManager
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = ViewPagerLayoutManager.class.getSimpleName();

    private PagerSnapHelper mPagerSnapHelper;

    /**
     * Active holder; onViewHolderChange sends it onPageOut before replacing it.
     */
    private PagerHolder currHolder;

    /**
     * Only the last step is kept, so a gesture whose final step goes backward counts as backward.
     */
    private int mDrift;//位移，用来判断移动方向

    private RecyclerView mRecyclerView;

    private OnViewPagerListener mOnViewPagerListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
    }

    /**
     * Null holders are ignored. onPageIn is called every time, even when the same holder is
     * reported again, so implementations may see repeated onPageIn calls.
     */
    private void onViewHolderChange(PagerHolder currHolder) {
        if (currHolder == null) {
            return;
        }

        if (currHolder != this.currHolder) {
            if (this.currHolder != null) {
                this.currHolder.onPageOut();
            }
            this.currHolder = currHolder;
        }
        this.currHolder.onPageIn();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //RecyclerView 配置滑动类型
        mPagerSnapHelper.attachToRecyclerView(view);
        this.mRecyclerView = view;
        this.mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        int position;
        switch (state) {
            //闲置状态
            case RecyclerView.SCROLL_STATE_IDLE:
                View viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle == null) {
                    return;
                }
                position = getPosition(viewIdle);
                // Acting only when a single child is laid out means one page fills the list; with
                // a neighbour partly visible, nothing is sent. On a 10-item list, settling at
                // position 9 sends isBottom true.
                if (getChildCount() == 1) {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, viewIdle);
                    }
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
                    onViewHolderChange((PagerHolder) viewHolder);
                }
                break;
        }
    }

    /**
     * @param dy 向上滑动
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * Pixel threshold on a single scroll step. Release direction is judged by the sign of the
     * latest step, not by this value.
     */
    private static final int MINIMUM_SLIP_DISTANCE_UP = 600;

    //子 View 挂载时回调初始化完成，移除时回调页面释放
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The first child attached to an empty list becomes the initial page and the active
            // holder.
            if (getChildCount() == 1) {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onInitComplete(view);
                }
                final RecyclerView.ViewHolder viewHolder = mRecyclerView.findContainingViewHolder(view);
                onViewHolderChange((PagerHolder) viewHolder);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            final int position = getPosition(view);
            // After a step of dy = 40, the item leaving is reported with isNext true; after dy =
            // -40, with false.
            if (mDrift >= 0) {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(true, position, view);
                }
            } else {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(false, position, view);
                }
            }
        }
    };

    /**
     * Each callback checks for null, so without a listener only the PagerHolder calls happen.
     */
    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.mOnViewPagerListener = onViewPagerListener;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }
}
