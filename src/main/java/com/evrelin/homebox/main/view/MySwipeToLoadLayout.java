/*
 * Keeps the refresh or load-more pull from taking a drag that the inner list can still use.
 * onInterceptTouchEvent remembers where the finger went down. On each move it compares the whole
 * drag's direction with what the view from setTargetView can still scroll. Without a target it
 * behaves as the plain layout.
 */
package com.evrelin.homebox.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A SwipeToLoadLayout whose list may sit deeper than its direct children (for example under a
 * header). The list given by setTargetView decides when a pull may start: while it can still
 * scroll in the direction of the pull, the touch stays with the list.
 */
public class MySwipeToLoadLayout extends SwipeToLoadLayout {

    private View mTargetView;
    private float mDownY;

    public MySwipeToLoadLayout(Context context) {
        super(context);
    }

    public MySwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTargetView != null) {
            float dy = ev.getY() - mDownY;
            // dy > 0 is a downward drag. With the list scrolled 300px down and the finger 40px
            // lower, canScrollVertically(-1) is true, so the list keeps the touch.
            if ((dy > 0 && mTargetView.canScrollVertically(-1))
                    || (dy < 0 && mTargetView.canScrollVertically(1))) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
