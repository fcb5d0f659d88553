/*
 * Drives a fast-scroll bar for a date-grouped list. It keeps parallel lists of date labels and the
 * list positions where each date starts, and owns one ScrollFloatBar laid over the activity
 * window. Dragging the bar flows through mFloatViewListner, which maps the bar's offset to a date,
 * shows it and forwards it to the caller's IScrollLisner, while list scrolling moves the bar the
 * other way through setScrollBarPosition. A Handler hides the idle bar after three seconds and
 * ends touch mode shortly after the finger lifts.
 */
package com.evrelin.homebox.common.view.scrollbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class ListViewScrollBar {
    private static final String TAG = "ListViewScrollBar";
    /**
     * Date labels in the dateMap's iteration order; index i pairs with mPositonArrays index i, the
     * list position where that date begins.
     */
    private ArrayList<String> mDateArrays = new ArrayList<String>();
    private ArrayList<Integer> mPositonArrays = new ArrayList<Integer>();
    private int mListHeigh;
    private static final int DIMISS_SCROLLBAR = 3 * 1000;
    private ScrollFloatBar mTimeScrollBar;
    /**
     * True from touch-down until 500 ms after touch-up; while set, setScrollBarPosition ignores
     * list scrolling so the list cannot fight the finger.
     */
    private boolean mIsTouchScrollMode=false;
    private ScrollFloatBar.IScrollClick mFloatViewListner = new ScrollFloatBar.IScrollClick() {
        @Override
        public void onScrollBarMove(int rawY) {
            LogUtil.d(TAG,"onScrollBarMove y--->"+rawY);
            mIsTouchScrollMode = true;
            if (mListHeigh == 0){
                return;
            }
            String seekTxt = null;
            if (mDateArrays.size() > 0 ) {
                // Scales the bar offset into a date index: with 10 dates and a list height of
                // 1000, an offset of 250 gives 10*250/1000 = 2, and an offset of 1000 gives 10,
                // which the range check below drops.
                int index = mDateArrays.size()* rawY / mListHeigh;
                LogUtil.d(TAG,"onScrollBarMove mDateArrays size:"+mDateArrays.size());
                LogUtil.d(TAG,"onScrollBarMove mListHeigh--->mListHeigh:"+mListHeigh);
                LogUtil.d(TAG,"onScrollBarMove index--->index:"+index);

                if (index >= 0 && index < mDateArrays.size()) {
                    seekTxt = mDateArrays.get(index);
                    mTimeScrollBar.setDate(seekTxt);
                }
            }
            // The listener is called even when no date matched, with null text.
            if (mScrollListner != null) {
                mScrollListner.onTouchMove(seekTxt, rawY);
            }
        }

        @Override
        public void onScrollBarDown() {
            mIsTouchScrollMode = true;
            // Swaps the thin bar for the date bubble and cancels any pending hide or touch-mode
            // reset.
            setmTimeScrollBarVisibility(true);
            if (mScrollListner != null) {
                mScrollListner.onTouchDown();
            }
        }

        @Override
        public void onScrollBarUp() {
            setScrollBarVisibility(true);
            if (mScrollListner != null){
                mScrollListner.onTouchUp();
            }
            LogUtil.d(TAG,"onScrollBarUp");
            // Message 1 clears touch mode after 500 ms; it is queued after setScrollBarVisibility
            // because that call removes every pending message before queuing the hide.
            mHandler.sendEmptyMessageDelayed(1,500);
        }
    };

    /**
     * True only when the bar exists, a drag has set touch mode and the list has reached
     * SCROLL_STATE_IDLE.
     */
    public boolean canScrollStateChanged(int scrollSate){
        if (mTimeScrollBar != null && mIsTouchScrollMode && scrollSate == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            return true;
        }
        return  false;
    }

    public void setScrollBarPosition(int firstVisiableItem,int visiblaItemCount,int totalItemCount) {
        if (mIsTouchScrollMode || mTimeScrollBar == null){
            return;
        }
        setScrollBarVisibility(true);
        // When the last item is visible the bar is pinned to the bottom instead of being placed by
        // date.
        if (firstVisiableItem+ visiblaItemCount == totalItemCount) {
            mTimeScrollBar.updateFloatViewPosition(-1, true);
            LogUtil.d(TAG,"setScrollBarPosition firstVisibleItem + visibleItemCount == totalItemCount");
            return;
        }
        int y = -1;
        if (firstVisiableItem == 0){
            LogUtil.d(TAG,"setScrollBarPosition firstVisibleItem == 0");
            y = 0;
        } else {
            // Only a first visible item that starts a date moves the bar; any other position
            // leaves it where it is.
            int index = mPositonArrays.indexOf(firstVisiableItem);
            if (index != -1) {
                // With 10 dates, a list height of 1000 and date index 3, the bar goes to offset
                // 3*1000/10 = 300.
                y = (index * mListHeigh / (mDateArrays.size()));
                LogUtil.d(TAG,"setScrollBarPosition index = "+index);
                LogUtil.d(TAG,"setScrollBarPosition firstVisibleItem:"+firstVisiableItem+"visibleItemCount:"+visiblaItemCount + " setScrollBarPosition y :" + y);
            } else {
                LogUtil.d(TAG,"setScrollBarPosition index == -1");
            }
        }
        if (y != -1) {
            LogUtil.d(TAG,"y:"+y);
            mTimeScrollBar.updateFloatViewPosition(y, false);
        }
    }

    public void setDate(Map<String, Integer> dateMap) {
        // The lists are replaced whenever the dates or positions differ from the current ones.
        if (!mDateArrays.equals(new ArrayList<String>(dateMap.keySet()))
                || !mPositonArrays.equals(new ArrayList<Integer>(dateMap.values()))) {
            mDateArrays= new ArrayList<String>(dateMap.keySet());
            mPositonArrays = new ArrayList<Integer>(dateMap.values());
        }
    }

    public boolean isNeedReInit(){
        return  mTimeScrollBar == null;
    }

    /**
     * With a zero top, zero height or empty map this returns before creating the bar, so
     * isNeedReInit reports true and the caller can retry.
     */
    public void  init(Activity activity,int listTopY,int listHeigh, Map<String, Integer> dateMap) {
        if (listTopY == 0 || dateMap.size() <= 0 || listHeigh == 0){
            return;
        }
        mDateArrays = new ArrayList<String>(dateMap.keySet());
        mPositonArrays =new ArrayList<Integer>(dateMap.values());

        mListHeigh = listHeigh;
        mTimeScrollBar = new ScrollFloatBar(activity, listTopY,listTopY + listHeigh, R.layout.time_scroll_bar);
        mTimeScrollBar.setScrollBarClickListener(mFloatViewListner);
        mTimeScrollBar.addToWindow();
        mTimeScrollBar.setIsAllowTouch(true);
        mTimeScrollBar.setDate(mDateArrays.get(0));
    }

    public void setListHeigt(int listHeigt) {
        mListHeigh = listHeigt;
    }

    public interface IScrollLisner {
        void onTouchDown();
        void onTouchMove(String text, int y);
        void onTouchUp();
    }

    private IScrollLisner mScrollListner;

    public ListViewScrollBar(Activity activity,int listTopY, int listHeigh, Map<String, Integer> dateMap,IScrollLisner lisner) {
        this.mScrollListner = lisner;
        init(activity,listTopY,listHeigh,dateMap);
    }

    public void setmTimeScrollBarVisibility(boolean isShow) {
        if (mTimeScrollBar == null) {
            return;
        }
        if (isShow){
            mTimeScrollBar.findViewById(R.id.scrollbar_rly).setVisibility(View.VISIBLE);
            mTimeScrollBar.findViewById(R.id.time_scrollbar).setVisibility(View.VISIBLE);
            mTimeScrollBar.findViewById(R.id.scroll_bar).setVisibility(View.GONE);
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mTimeScrollBar.findViewById(R.id.scroll_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Showing hides the date bubble and restarts the three-second hide timer, which also cancels
     * any pending touch-mode reset.
     */
    public void setScrollBarVisibility(boolean isShow) {
        if (mTimeScrollBar == null) {
            return;
        }
        if (isShow){
            mTimeScrollBar.findViewById(R.id.scrollbar_rly).setVisibility(View.VISIBLE);
            mTimeScrollBar.findViewById(R.id.scroll_bar).setVisibility(View.VISIBLE);
            mTimeScrollBar.findViewById(R.id.time_scrollbar).setVisibility(View.GONE);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, DIMISS_SCROLLBAR);
        } else {
            mTimeScrollBar.findViewById(R.id.scroll_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Pending messages are cleared first so a queued hide cannot act after the bar is hidden.
     */
    public void setGone() {
        mHandler.removeCallbacksAndMessages(null);
        if (mTimeScrollBar == null){
            return;
        }
        mTimeScrollBar.findViewById(R.id.scrollbar_rly).setVisibility(View.GONE);
        setScrollBarVisibility(false);
        setmTimeScrollBarVisibility(false);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object; message 0
     * hides the bar and message 1 ends touch mode.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped when the bar was never created or has a pending redraw.
            if (mTimeScrollBar == null || mTimeScrollBar.isDirty()) {
                return;
            }
            switch (msg.what) {
                case 0:  // timeout dismiss scrollbar
                    mTimeScrollBar.findViewById(R.id.scrollbar_rly).setVisibility(View.GONE);
                    mTimeScrollBar.findViewById(R.id.scroll_bar).setVisibility(View.INVISIBLE);
                    LogUtil.d(TAG,"setScrollBarVisibility handleMessage");
                    break;
                case 1:
                    mIsTouchScrollMode = false;
                    break;
            }
        }
    };


}
