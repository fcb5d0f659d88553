/*
 * Common base for the app's activities. On creation it sets a transparent status bar, registers
 * itself in the shared ActivityManager stack and starts listening for local unread-message
 * broadcasts; onDestroy undoes each of these steps. It also reports resume and pause to the
 * analytics agent. It tracks whether the activity is between onStart and onStop, so that isActive
 * can combine this with the screen state.
 */
package com.evrelin.homebox.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvilor.app.device.status.DeviceStatusManager;
import com.evrelin.homebox.getui.UpdateUnreadBroadcastReceiver;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends SwipeBackActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    public ImmersionBar mImmersionBar;
    protected ActivityManager activityManager;
    /**
     * 更新未读消息广播接收器
     */
    protected UpdateUnreadBroadcastReceiver munreadBroadCastReceiver;
    private boolean isActive;

    public BaseActivity() {
        // Fetched at construction so the field is ready before onCreate pushes this activity.
        activityManager = ActivityManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏相关设置，沉浸式状态栏
        initImmersionBar();
        // Pairs with popActivity in onDestroy, which keeps ActivityManager's top equal to the
        // newest live activity.
        activityManager.pushActivity(this);
        //更新未读消息广播
        initUnreadBroadcastReceiver();
        // Must follow initUnreadBroadcastReceiver, which creates the receiver object registered
        // here. A subclass that overrides the init method still gets its receiver registered by
        // this call.
        registerUnreadBroadcastReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that stack-based helpers stop seeing this activity as
        // soon as teardown begins.
        activityManager.popActivity(this);
        super.onDestroy();
        destroyImmersionBar();
        //更新未读消息广播
        unregisterUnreadBroadcastReceiver();
    }

    /**
     * 根据activity状态判断返回true或false
     */
    public boolean isActive() {
        // True only while the screen is on and the activity is started, that is, after onStart and
        // before onStop.
        return DeviceStatusManager.getInstance().getDevStatus().isScreenOn() && isActive;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

    /**
     * 初始未读消息广播接收器
     */
    protected void initUnreadBroadcastReceiver() {
        // Delegates to the base receiver; subclasses can override this method to supply their own
        // handling.
        munreadBroadCastReceiver = new UpdateUnreadBroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                super.onReceive(context, intent);
            }
        };
    }

    /**
     * 注册未读消息广播接收器
     */
    protected void registerUnreadBroadcastReceiver() {
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction("com.evrelin.homebox.getui.UpdateUnreadBroadcast");
        // Uses the application context's LocalBroadcastManager, and unregister uses the same
        // instance. The action string is the filter's only match rule.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(munreadBroadCastReceiver, messageFilter);
    }

    protected void unregisterUnreadBroadcastReceiver() {
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(munreadBroadCastReceiver);
    }
}
