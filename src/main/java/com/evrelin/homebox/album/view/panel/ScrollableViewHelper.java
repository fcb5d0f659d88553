/*
 * Works out a vertical scroll distance in pixels for a ScrollView, ListView or RecyclerView. When
 * the flag is true it gives how far the content has scrolled from the top. When it is false it
 * gives how much content is still left below the visible area. Any other view type, or a null
 * view, yields 0. For lists, the distance is estimated by assuming every item has the height of
 * one sampled visible child.
 */
package com.evrelin.homebox.album.view.panel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Project: HomeBox
 * <p>
 * 说明: 计算可滚动控件的滚动距离
 */

public class ScrollableViewHelper {
    /**
     * True returns the offset already scrolled from the top; false returns the distance still left
     * to scroll to the bottom.
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSimpleChildScrollView) {
        if (scrollableView == null) return 0;

        int scrollYDistance = 0;

        if (scrollableView instanceof ScrollView) {//ScrollView
            if (isSimpleChildScrollView) {
                scrollYDistance = scrollableView.getScrollY();
            } else {
                // Note：If scrollableView = ScrollView
                View child = ((ScrollView) scrollableView).getChildAt(0);
                // Example: child bottom 2000, view height 800, scrollY 500 gives 2000 - (800 +
                // 500) = 700 px still below the viewport.
                scrollYDistance = child.getBottom() - (scrollableView.getHeight() + scrollableView.getScrollY());
            }
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            // With no laid-out children there is no item to measure, so the result stays 0.
            if (listView.getChildCount() <= 0) return scrollYDistance;
            if (listView.getAdapter() == null) return scrollYDistance;

            if (isSimpleChildScrollView) {
                View view = listView.getChildAt(0);
                // Rows above are assumed to match the first visible row's height. Example: first
                // visible position 3, height 100, top -40 gives 300 + 40 = 340.
                scrollYDistance = listView.getFirstVisiblePosition() * view.getHeight() - view.getTop();
            } else {//Note：If scrollableView = ListView
                View view = listView.getChildAt(listView.getChildCount() - 1);
                // Example: 50 items, last visible position 10, row height 100, last row bottom
                // 900, list height 800 gives 39 * 100 + 900 - 800 = 4000.
                scrollYDistance = (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * view.getHeight() + view.getBottom() - listView.getHeight();
            }
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getChildCount() <= 0) return scrollYDistance;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (recyclerView.getAdapter() == null) return scrollYDistance;

            if (isSimpleChildScrollView) {
                View view = recyclerView.getChildAt(0);
                // Same estimate as the ListView case, but it uses decorated sizes, so item
                // decoration insets count toward each row's height.
                scrollYDistance = recyclerView.getChildLayoutPosition(view) * layoutManager.getDecoratedMeasuredHeight(view) - layoutManager.getDecoratedTop(view);
            } else {//Note：If scrollableView = RecyclerView
                View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // Rows not yet laid out below the last child are multiplied by its decorated
                // height, then the part of that child hanging past the view's height is added.
                scrollYDistance = (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(view) - 1) * layoutManager.getDecoratedMeasuredHeight(view) + layoutManager.getDecoratedBottom(view) - recyclerView.getHeight();
            }
        }

        return scrollYDistance;
    }
}
