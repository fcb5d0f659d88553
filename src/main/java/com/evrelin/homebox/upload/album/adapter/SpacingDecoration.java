/*
 * Splits space px of horizontal gap across the columns so every cell loses the same width, and
 * adds space above every row except the first.
 */
package com.evrelin.homebox.upload.album.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps (px) between the cells of a grid with spanCount columns.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpacingDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        // With spanCount 4 and space 4, the columns get left/right offsets of 0/3, 1/2, 2/1 and
        // 3/0. Each cell gives up 3 px, and each gap between neighbours is 3 + 1 = 4 px.
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
