/*
 * Event holding one boolean that says whether a loading dialog should be shown; isShow and
 * toString both expose that flag.
 */
package com.evrelin.homebox.eventbus;

/**
 * @Description: 显示对话框
 */

public class ShowLoadingEvent {

    private boolean mIsShow;

    public ShowLoadingEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }

    @Override
    public String toString() {
        return "ShowLoadingEvent{" +
                "mIsShow=" + mIsShow +
                '}';
    }
}
