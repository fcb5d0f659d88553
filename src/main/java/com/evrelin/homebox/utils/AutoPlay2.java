/*
 * Runs an auto-advance loop for a carousel whose items must load before they count as shown. It
 * wraps an AutoPlayState and reacts to each change: SHOW waits the callback's show time and then
 * advances, and SCROLL_TO_NEXT asks the callback to scroll and moves on to WAIT_RESOURCE_LOADING.
 * That waiting state ends with onResourceLoadingFinish, or it times out and forces the next
 * scroll. All timing goes through one main-looper Handler, and each reset clears the whole handler
 * before scheduling the new step. The mPaused flag blocks both new state changes and the listener.
 */
package com.evrelin.homebox.utils;

import android.os.Handler;
import android.os.Looper;

public class AutoPlay2<T> implements IAutoPlay {

    private boolean mPaused;
    private boolean mIsShowMenu;
    private T mData;

    private AutoPlayState mState = new AutoPlayState(AutoPlayState.IDLE);

    private OnAutoPlayStateChangeListener mOnAutoPlayStateChangeListener = new OnAutoPlayStateChangeListener() {
        @Override
        public void onAutoPlayStateChange(AutoPlayState state) {
            // Called synchronously from AutoPlayState.setState. Nothing is scheduled while paused
            // or when there is no callback.
            if (mOnAutoPlayCallback == null || mPaused) {
                return;
            }
            switch (state.getState()) {
                case AutoPlayState.IDLE:

                    break;
                case AutoPlayState.WAIT_RESOURCE_LOADING: {
                    // mData is still the previous item's data at this point, so the timeout comes
                    // from that item. Before the first onResourceLoadingFinish, mData is null and
                    // the loop just waits for loading to finish.
                    if (mData != null) {
                        long delayMillis = mOnAutoPlayCallback.getMaxWaitLoadingTimeMillis(mData);
                        if (mHandler != null) {
                            mHandler.postDelayed(state2ScrollToNext, delayMillis);
                        }
                    }
                }
                break;
                case AutoPlayState.SHOW: {
                    if (mData != null) {
                        long delayMillis = mOnAutoPlayCallback.getShowTimeMillis(mData);
                        if (mHandler != null) {
                            mHandler.postDelayed(state2Next, delayMillis);
                        }
                    }
                }
                break;
                case AutoPlayState.SCROLL_TO_NEXT:
                    mOnAutoPlayCallback.scrollToNext();
                    // Posted rather than run inline, so the move to WAIT_RESOURCE_LOADING happens
                    // after this listener call returns instead of re-entering setState from inside
                    // it.
                    mHandler.post(state2Next);
                    break;
            }
        }
    };

    private Handler mHandler;
    private OnAutoPlayCallback<T> mOnAutoPlayCallback;

    public AutoPlay2(OnAutoPlayCallback<T> onAutoPlayCallback) {
        this.mOnAutoPlayCallback = onAutoPlayCallback;
        mHandler = new Handler(Looper.getMainLooper());
        mState.setOnAutoPlayStateChangeListener(mOnAutoPlayStateChangeListener);
    }

    @Override
    public void startAutoPlay() {
        mState.setState(AutoPlayState.WAIT_RESOURCE_LOADING);
    }

    @Override
    public void stopAutoPlay() {
        // Only drops pending steps; the state and the pause flag are left as they are, so a later
        // onResourceLoadingFinish starts the cycle again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pauseAutoPlay() {
        mPaused = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void resumeAutoPlay() {
        // Resume is refused while the menu is shown. Otherwise the current data is shown again for
        // its full show time.
        if (mPaused && !isShowMenu()) {
            mPaused = false;
            mHandler.removeCallbacksAndMessages(null);
            setState(AutoPlayState.SHOW);
        }
    }



    public void setIsShowMenu(boolean showMenu) {
        mIsShowMenu = showMenu;
    }

    public boolean isShowMenu() {
        return mIsShowMenu;
    }

    /**
     * Ends the wait: clearing the handler cancels the loading timeout, then SHOW schedules the
     * next advance. While paused, the data is still stored, so a later resume shows it.
     */
    public void onResourceLoadingFinish(T data) {
        mData = data;
        mHandler.removeCallbacksAndMessages(null);
        setState(AutoPlayState.SHOW);
    }


    private Runnable state2Next = new Runnable() {
        @Override
        public void run() {
            moveToNextState();
        }
    };

    /**
     * Timeout path: it removes pending steps, then SCROLL_TO_NEXT calls scrollToNext and posts the
     * move back to waiting.
     */
    private Runnable state2ScrollToNext = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacksAndMessages(null);
            setState(AutoPlayState.SCROLL_TO_NEXT);

        }
    };

    private void setState(int state) {
        if (mPaused) {
            return;
        }

        mState.setState(state);
    }

    private void moveToNextState() {
        if (mPaused) {
            return;
        }

        mState.moveToNextState();
    }

}
