/*
 * A ScrollView that reports each scroll change to one optional listener, passing only the new and
 * old vertical offsets; horizontal offsets are dropped.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IMScrollView extends ScrollView {

    private onScrollChangedListener listener;

    public IMScrollView(Context context) {
        super(context);
    }

    public IMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class still handles the change first; the listener is skipped when none is set.
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener != null) {
            // t and oldt are the new and previous vertical scroll positions, so scrolling down
            // from 0 to 120 calls onScorll(120, 0).
            listener.onScorll(t, oldt);
        }
    }

    /**
     * Only one listener is held: a new call replaces the old one, and null removes it.
     */
    public void setOnScrollChangedListener(onScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * ScrollView滑动监听
     */
    public interface onScrollChangedListener {
        void onScorll(int newY, int oldY);
    }
}
