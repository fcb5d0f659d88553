/*
 * RecyclerView that treats a finger release with horizontal velocity below the system fling
 * threshold as a touch. It reports onTouch once per burst of such releases, and onDisTouch after
 * getNotTouchDelay milliseconds pass with no further qualifying release. A main-looper handler
 * carries that delayed end signal, and every event still goes on to RecyclerView's own handling.
 */
package com.evrelin.homebox.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ListenTouchRecyclerView extends RecyclerView {
    /**
     * Pixels per second, scaled to screen density; slower releases on the x axis count as touches.
     */
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * True between an onTouch call and its matching onDisTouch, so onTouch fires only once per
     * touch period.
     */
    private boolean mIsTouching;

    public ListenTouchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ListenTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    protected ListenTouchListener mListenTouchListener = null;

    public interface ListenTouchListener {
        void onTouch();

        void onDisTouch();

        int getNotTouchDelay();
    }

    public void setListenTouchListener(ListenTouchListener listenTouchListener) {
        mListenTouchListener = listenTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mVelocityTracker != null) {
                // Passing 1000 gives pixels per second, the unit of mMinFlingVelocity. With a
                // threshold of 150, a release at -80 px/s counts as a touch, while 400 px/s does
                // not; the y velocity is not checked.
                mVelocityTracker.computeCurrentVelocity(1000);
                if (Math.abs(mVelocityTracker.getXVelocity()) < mMinFlingVelocity) {
                    callTouchCallback();
                }
                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }

        }

        return super.onTouchEvent(event);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mIsTouching = false;
            if (mListenTouchListener != null) {
                mListenTouchListener.onDisTouch();
            }
        }
    };

    /**
     * Each qualifying release restarts the countdown by removing pending messages and posting a
     * new one. With a delay of 3000, releases at 0 s and 2 s give onTouch at 0 s and onDisTouch at
     * 5 s.
     */
    private void callTouchCallback() {
        if (mListenTouchListener != null) {
            if (!mIsTouching) {
                mListenTouchListener.onTouch();
                mIsTouching = true;
            }
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, mListenTouchListener.getNotTouchDelay());
        }
    }
}
