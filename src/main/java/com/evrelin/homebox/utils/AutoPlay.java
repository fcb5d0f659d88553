/*
 * Drives a timed loop on the main thread that asks a listener to scroll to the next item. start
 * enters the prepare state, and each handled message sets a new state and schedules the next one:
 * prepare, then showing after 10 ms, scrolling after 5000 ms, showing again after 10 ms, and so
 * on. Entering scrolling is the only point where scrollToNext fires. Pausing and stopping both
 * drop pending messages, but only stop marks the loop as dead.
 */
package com.evrelin.homebox.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AutoPlay {

    private final int STATE_PREPARE = 0; // 准备初始播放
    private final int STATE_SHOWING = 1; // 当前正在展示（停留）
    private final int STATE_SCROLLING = 2;
    private final int STATE_STOP = 3; // 停止
    /**
     * Starts as stopped, so alive() returns false until start() is called.
     */
    private int mState = STATE_STOP;

    private static final int CHANGE_TO_SHOWING = 10;
    private static final int CHANGE_TO_SCROLLING = 11;

    private boolean mPaused;

    private int DELAY_PREPARE_TO_SHOWING = 10; // ms
    private int DELAY_SHOWING_TO_SCROLLING = 5000;
    private int DELAY_SCROLLING_TO_IDLE = 10;
    private final int DELAY_SCROLLING_TO_SHOWING = 10;
    private OnStateChangeListener mOnStateChangeListener;

    public interface OnStateChangeListener {
        void scrollToNext();
    }


    private final Handler mHandler;

    public AutoPlay(AutoPlay.OnStateChangeListener onStateChangeListener) {
        this.mOnStateChangeListener = onStateChangeListener;
        // Bound to the main looper. State changes made from messages, and with them scrollToNext,
        // run on the UI thread whichever thread built this object.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CHANGE_TO_SHOWING:
                        setState(STATE_SHOWING);
                        prepareChangeToNextState();
                        break;
                    case CHANGE_TO_SCROLLING:
                        setState(STATE_SCROLLING);
                        prepareChangeToNextState();
                        break;
                }
            }
        };
    }


    public AutoPlay start() {
        setState(STATE_PREPARE);
        prepareChangeToNextState();
        return this;
    }

    public void stop() {
        setState(STATE_STOP);
        // Passing null removes every pending message and callback, which cuts the chain so no
        // further state change is scheduled.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void setState(int state) {
        this.mState = state;
        if (mOnStateChangeListener != null && mState == STATE_SCROLLING) {
            mOnStateChangeListener.scrollToNext();
        }
    }

    /**
     * Schedules the move out of the current state. The stop state has no case here, so nothing is
     * queued from it.
     */
    private void prepareChangeToNextState() {
        switch (mState) {

            case STATE_PREPARE:
                mHandler.sendEmptyMessageDelayed(CHANGE_TO_SHOWING, DELAY_PREPARE_TO_SHOWING);
                break;
            case STATE_SHOWING:
                mHandler.sendEmptyMessageDelayed(CHANGE_TO_SCROLLING, DELAY_SHOWING_TO_SCROLLING);
                break;

            case STATE_SCROLLING:
                mHandler.sendEmptyMessageDelayed(CHANGE_TO_SHOWING, 10);
                break;

        }
    }


    public boolean alive() {
        return mState != STATE_STOP;
    }

    /**
     * Keeps the current state, so alive() still returns true while paused.
     */
    public void pausePlay() {
        mPaused = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Throws on a stopped instance. Otherwise it restarts from prepare, so after a pause the next
     * scroll comes a full 5010 ms after resuming. If not paused, it only resets the state and lets
     * the message already queued carry on.
     */
    public void resumePlay() {
        if (mState == STATE_STOP) {
            throw new IllegalArgumentException("can't resume stopped AutoPlay");
        }
        setState(STATE_PREPARE);
        if (mPaused) {
            mPaused = false;
            prepareChangeToNextState();
        }
    }
}
