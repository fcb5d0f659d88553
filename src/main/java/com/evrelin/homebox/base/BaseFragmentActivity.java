/*
 * Base for fragment-hosting activities that applies the transparent, light-font status bar in
 * onCreate and releases it in onDestroy. Unlike BaseActivity, it does not join the ActivityManager
 * stack or report to analytics.
 */
package com.evrelin.homebox.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragmentActivity extends FragmentActivity {
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏相关设置，沉浸式状态栏
        initImmersionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyImmersionBar();
    }

    /**
     * 沉浸式状态栏初始化
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false)
                .transparentStatusBar();
        mImmersionBar.init();
    }

    /**
     * 沉浸式状态栏销毁
     */
    private void destroyImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
