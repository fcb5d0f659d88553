// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar: hands each call on to the served
// com.gyf.immersionbar 3.x ImmersionBar, which does the status and navigation bar work.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        bar.transparentStatusBar();
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        bar.transparentNavigationBar();
        return this;
    }

    public ImmersionBar transparentBar() {
        bar.transparentBar();
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        bar.navigationBarAlpha(alpha);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        bar.hideBar(barHide.target);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar setOnKeyboardListener(final OnKeyboardListener listener) {
        bar.setOnKeyboardListener(new com.gyf.immersionbar.OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                listener.onKeyboardChange(isPopup, keyboardHeight);
            }
        });
        return this;
    }

    public void init() {
        bar.init();
    }

    /** 3.x releases an activity's bar by itself when the activity is destroyed; nothing is left to free here. */
    public void destroy() {
    }
}
