/*
 * A flag is ANDed with the base class's answer. false stops vertical scrolling, and true leaves
 * the base behaviour unchanged.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be turned off, for grids nested in a list.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        // The RecyclerView sees the change the next time it asks canScrollVertically; this method
        // requests no layout.
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
