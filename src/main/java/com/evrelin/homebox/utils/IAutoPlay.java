/*
 * Contract for auto-play controllers, plus the state machine they share. AutoPlayState holds one
 * of four states and notifies its listener synchronously on every setState, even if the value is
 * unchanged. moveToNextState follows a fixed cycle: IDLE to WAIT_RESOURCE_LOADING, then SHOW, then
 * SCROLL_TO_NEXT, then back to WAIT_RESOURCE_LOADING.
 */
package com.evrelin.homebox.utils;

public interface IAutoPlay {
    void startAutoPlay();

    void stopAutoPlay();

    void pauseAutoPlay();

    void resumeAutoPlay();


    interface OnAutoPlayCallback<T> {
        /**
         * Both timing methods receive the item's data, so each item can have its own show time and
         * loading timeout in milliseconds.
         */
        long getShowTimeMillis(T data);

        long getMaxWaitLoadingTimeMillis(T data);

        void scrollToNext();
    }


    interface OnAutoPlayStateChangeListener {
        void onAutoPlayStateChange(AutoPlayState state);
    }

    public class AutoPlayState {
        public static final int IDLE = 0;
        public static final int WAIT_RESOURCE_LOADING = 1;
        public static final int SHOW = 2;
        public static final int SCROLL_TO_NEXT = 3;
        private int mState;

        private OnAutoPlayStateChangeListener mOnAutoPlayStateChangeListener;


        public AutoPlayState(int state) {
            this.mState = state;
        }

        public int getState() {
            return mState;
        }

        /**
         * The listener is called before setState returns, so it runs on the caller's thread and
         * can nest further state changes.
         */
        public void setState(int state) {
            this.mState = state;
            if (mOnAutoPlayStateChangeListener != null) {
                mOnAutoPlayStateChangeListener.onAutoPlayStateChange(this);
            }
        }

        public void moveToNextState() {
            setState(getNextState());
        }

        public void setOnAutoPlayStateChangeListener(OnAutoPlayStateChangeListener onAutoPlayStateChangeListener) {
            mOnAutoPlayStateChangeListener = onAutoPlayStateChangeListener;
        }

        public int getNextState() {
            int nextState;
            switch (mState) {
                case IDLE:
                case SCROLL_TO_NEXT: //滑动完成
                    nextState = WAIT_RESOURCE_LOADING;
                    break;
                case WAIT_RESOURCE_LOADING://资源加载完成
                    nextState = SHOW;
                    break;
                case SHOW: //展示一段时间
                    nextState = SCROLL_TO_NEXT;
                    break;
                default:
                    // An unknown state maps to -1. moveToNextState then stores -1 and notifies,
                    // and getNextState keeps returning -1 from that point.
                    nextState = -1;
                    break;
            }

            return nextState;
        }
    }
}
