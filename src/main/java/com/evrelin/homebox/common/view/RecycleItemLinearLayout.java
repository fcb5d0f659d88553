/*
 * Reports press and release of a list row to an onRecycleItemListener. onTouchEvent claims the
 * gesture on the down event so it keeps receiving events, reports clickDown there, and reports
 * clickUp on up or cancel; move events go to the LinearLayout handling.
 */
package com.evrelin.homebox.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class RecycleItemLinearLayout extends LinearLayout {

    public interface onRecycleItemListener {
        void clickDown(View view);

        void clickUp(View view);
    }

    private onRecycleItemListener mListener;

    public RecycleItemLinearLayout(Context context) {
        super(context);
    }

    public RecycleItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecycleItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //按下
                if (mListener != null) {
                    mListener.clickDown(RecycleItemLinearLayout.this);
                }
                // Returning true on down is what makes the following move, up and cancel events
                // reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP: //抬起
            case MotionEvent.ACTION_CANCEL: //取消
                if (mListener != null) {
                    mListener.clickUp(RecycleItemLinearLayout.this);
                }
                // Up and cancel return false without calling super, so the layout's own click
                // handling does not run for them.
                return false;
        }
        return super.onTouchEvent(event);
    }


    public void setOnRecycleTouchListener(onRecycleItemListener listener) {
        mListener = listener;
    }
}
