/*
 * ScrollView that forwards each scroll position change to one optional listener, passing the new
 * and previous vertical offsets. Setting a listener replaces the previous one, and null stops
 * notifications.
 */
package com.evrelin.homebox.interaction.widget;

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
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only vertical offsets are forwarded; the horizontal l and oldl values are dropped.
            listener.onScorll(t, oldt);
        }
    }

    public void setOnScrollChangedListener(onScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface onScrollChangedListener {
        public void onScorll(int t, int oldt);
    }
}
