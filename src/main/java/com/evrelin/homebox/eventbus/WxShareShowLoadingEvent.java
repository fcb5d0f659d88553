/*
 * Event holding one show-or-hide flag set at construction; toString prints that flag in a readable
 * form.
 */
package com.evrelin.homebox.eventbus;

/**
 * 微信分享操作提示
 */
public class WxShareShowLoadingEvent {
    private boolean mIsShow;

    public WxShareShowLoadingEvent(boolean show) {
        mIsShow = show;
    }

    public boolean isShow() {
        return mIsShow;
    }

    @Override
    public String toString() {
        return "WxShareShowLoadingEvent{mIsShow=" + mIsShow + "}";
    }

}
