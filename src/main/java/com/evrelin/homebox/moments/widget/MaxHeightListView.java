/*
 * ListView that grows to show all its rows instead of scrolling within a fixed height. onMeasure
 * asks for as much height as the rows need. setHeightBasedOnChildren sets an exact height from the
 * rows the adapter currently supplies.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by two keeps the size within the 30 bits that MeasureSpec leaves beside its
        // two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setHeightBasedOnChildren() {
        ListAdapter listAdapter = getAdapter();
        // With no adapter, or with at most one row, the current layout height is left unchanged.
        if (listAdapter == null || listAdapter.getCount() <= 1) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, this);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size; rows
            // are built fresh because convertView is null.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // Adds one divider between each pair of rows: three 40px rows with a 2px divider give 120
        // + 2*2 = 124.
        params.height = totalHeight + (getDividerHeight() * (listAdapter.getCount() - 1));
        setLayoutParams(params);
    }
}
