/*
 * Passes each change of the view's scroll offsets to one listener set with
 * setCustomizeScrollListener().
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description 监听RecycleView滑动的自定义控件
 */
public class ScrollRecycleView extends RecyclerView {

    public interface OnScrollListener {
        void onScrollChange(View scrollRecycleView, int l, int t, int oldl, int oldt);
    }

    private OnScrollListener listener;

    public ScrollRecycleView(Context context) {
        super(context);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The superclass runs first; the listener gets this view with the new and old horizontal
        // and vertical offsets, and is skipped when null.
        if (listener != null) {
            listener.onScrollChange(ScrollRecycleView.this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and null stops the callbacks; this is separate from
     * RecyclerView's own scroll listeners.
     */
    public void setCustomizeScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

}
