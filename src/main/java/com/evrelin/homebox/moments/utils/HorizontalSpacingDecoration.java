/*
 * Only the left edge of each item's offsets is set. For example, with space 16 and three items the
 * left gaps are 0, 16 and 16.
 */
package com.evrelin.homebox.moments.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap (in pixels) between the items of a horizontal list; the first item keeps no
 * gap on its left.
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view no longer in the adapter reports -1 and, like the first item, gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
