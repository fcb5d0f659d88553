/*
 * A floating drag handle added onto an activity's decor view and confined vertically between minY
 * and maxY. It intercepts touches from its inflated content, moves itself to follow the finger and
 * reports down, move (as an offset from minY) and up to one IScrollClick listener. After
 * addToWindow, a posted task shrinks maxY by the measured height so the whole handle stays inside
 * the range.
 */
package com.evrelin.homebox.common.view.scrollbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelin.homebox.common.R;
import com.evrelin.homebox.common.util.LogUtil;

public class ScrollFloatBar extends FrameLayout {
    private static final String TAG = "ScrollFloatBar";
    private boolean isAllowTouch = true;
    private int minY;


    /**
     * Splits on '-' and gives each present part its year, month or day suffix; parts missing from
     * the string leave that view's previous text.
     */
    public void setDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        String[] value = date.split("-");
        if (value.length >= 1 && value[0] != null) {
            TextView yearTxt = (TextView) mContentView.findViewById(com.evrelin.homebox.R.id.year);
            yearTxt.setText(value[0] + "年");
        }

        if (value.length >= 2 && value[1] != null) {
            TextView monthTxt = (TextView) mContentView.findViewById(com.evrelin.homebox.R.id.month);
            monthTxt.setText(value[1] + "月");
        }

        if (value.length >= 3 && value[2] != null) {
            TextView dayTxt = (TextView) mContentView.findViewById(com.evrelin.homebox.R.id.day);
            dayTxt.setText(value[2] + "日");
        }
    }

    public interface IScrollClick {
        void onScrollBarUp();
        void onScrollBarDown();
        void onScrollBarMove(int offSetY);
    }

    private void init(View view,int layoutId) {

    }

    /**
     * Sets both bounds as given; the measured-height subtraction from addToWindow is not repeated.
     */
    public void updateConfig(int minY, int maxY) {
        this.minY = minY;
        this.maxY = maxY;
    }

    private int maxY;
    private Activity mContext;
    private View mContentView;
    private int mCurY;

    public ScrollFloatBar(Activity context, int minY,int maxY,int layoutId) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        this.minY = minY;
        this.maxY = maxY;
        if (mContentView != null) {
            addView(mContentView);
        }
        LogUtil.d(TAG,"minY:"+minY);
        LogUtil.d(TAG,"this.maxY:"+maxY);
    }

    /**
     * Clamps to [minY, maxY]: with minY 200 and maxY 900, 950 becomes 900 and 150 becomes 200.
     */
    public void updateFloatViewPosition(int y){
        mCurY = y;
        if (mCurY >= maxY) {
            mCurY = maxY;
        } else if (mCurY <= minY) {
            mCurY = minY;
        }
        LogUtil.d("updateFloatViewPosition","mCurY:"+mCurY);
        setY(mCurY);
    }

    public void updateFloatViewPosition(int offerY, boolean isEnd) {
        if (isEnd) {
            mCurY = maxY;
            LogUtil.d(TAG,"updateFloatViewPosition isEnd:"+isEnd);
        } else {
            // Offsets are relative to the top bound: offset 300 with minY 200 gives 500 before
            // clamping.
            mCurY = offerY + minY;
        }
        updateFloatViewPosition(mCurY);
    }


    private IScrollClick listener;
    /**
     * 设置悬浮球监听
     *
     */
    public void setScrollBarClickListener(IScrollClick listener) {
        this.listener = listener;
    }


    public boolean addToWindow() {
        ViewGroup viewGroup = (ViewGroup) mContext.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right edge with a resource top margin; vertical placement is then driven by setY.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y220);
        layoutParams.gravity = Gravity.RIGHT;
        viewGroup.addView(this, layoutParams);
        InitComplete();
        return true;
    }

    public boolean removeFromWindow() {
        return false;
    }

    private void InitComplete() {
        this.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"getMeasuredHeight:"+getMeasuredHeight()+" getMeasuredWidth:"+getMeasuredWidth());
                // Runs after layout, once the height is measured: maxY 1200 and a 100 px bar give
                // 1100. Each call subtracts again.
                maxY = maxY - getMeasuredHeight();
            }
        });
    }

    public void setIsAllowTouch(boolean isAllowTouch) {
        this.isAllowTouch = isAllowTouch;
    }

    /**
     * While touch is allowed, every gesture goes to this view's onTouchEvent instead of its
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAllowTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d(TAG,"minY:"+minY);
        LogUtil.d(TAG,"this.maxY:"+maxY);
        int y ;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Screen Y minus half the height, so the handle's centre follows the finger.
                y = (int) event.getRawY() - this.getMeasuredHeight() / 2;
                LogUtil.d(TAG,"y:"+ y);
                if (listener != null) {
                    listener.onScrollBarDown();
                }
                updateFloatViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onScrollBarUp();
                }
                LogUtil.d(TAG," MotionEvent.ACTION_UP");
                return true;
            case MotionEvent.ACTION_MOVE:
                y = (int) event.getRawY() - this.getMeasuredHeight() / 2;
                LogUtil.d(TAG,"y:"+ y);
                LogUtil.d(TAG,"event.getRawY:"+event.getRawY());
                // Out-of-range positions are ignored, with no move and no callback, whereas
                // ACTION_DOWN clamps.
                if (y < minY || y > maxY) {
                    LogUtil.d(TAG,"else ACTION_MOVE");
                    return true;
                }
                LogUtil.d(TAG,"ACTION_MOVE wmParams.y:"+mCurY);
                updateFloatViewPosition(y);
                // Offset within the track, from 0 to maxY - minY, which ListViewScrollBar scales
                // by its list height.
                int offSetY = mCurY - minY;
                // 回调
                if (listener != null) {
                    listener.onScrollBarMove(offSetY);
                }

                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed and send no callback.
        return false;
    }

    public int getFloatViewY(){
        return mCurY;
    }

}
