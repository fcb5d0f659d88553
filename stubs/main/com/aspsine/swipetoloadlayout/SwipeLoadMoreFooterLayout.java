// Stand-in for SwipeToLoadLayout's SwipeLoadMoreFooterLayout: a footer view that SwipeToLoadLayout tells about
// each stage of a load-more pull (subclasses draw them).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A pull starts. */
    public void onPrepare() {
    }

    /** The pull is at y (negative: upwards); isComplete after a load finished. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onLoadMore() {
    }

    /** The finger let go. */
    public void onRelease() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }
}
