/*
 * Settings screen that shows the bound phone number, the WeChat nickname and the local cache size,
 * and routes taps to phone binding, help, about, cache clearing and logout. onCreate wires the
 * views, reads the cache size and registers this activity as the one click listener, and onClick
 * dispatches on the tapped view's id. The phone label is set in onResume rather than onCreate, so
 * a number changed on a bind or replace screen shows up on return. Logout goes through the SDK,
 * and only after the server reports success does it clear local user state and restart at the
 * login screen.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.popupwindow.CleanBottomPopup;
import com.evrelin.homebox.common.util.DataCleanUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;
import com.evrelin.homebox.main.MainActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName SettingActivity
 * @Description 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Clickable rows and buttons; all six share this activity as their click listener, set in
     * initListener.
     */
    private View mMainBack;
    private View mPhoneBind;
    private View mHAndF;
    private View mAbout;
    private View mClean;
    private View mLoginOut;

    /**
     * Labels filled from the login info or from the cache size.
     */
    private TextView tvCache;
    private TextView tvPhoneNum;
    private TextView tvWeChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing login record and an empty mobile both count as unbound and show the unbind
        // string.
        if (MyApplication.getLoginInfo() != null && !StringUtil.isEmpty(MyApplication.getLoginInfo().getMobile())) {
            tvPhoneNum.setText(MyApplication.getLoginInfo().getMobile());
        } else {
            tvPhoneNum.setText(R.string.unbind);
        }
    }

    private void initView() {
        mMainBack = findViewById(R.id.mainback);
        TextView tvTitle = (TextView) findViewById(R.id.tv_maintitle);
        mPhoneBind = findViewById(R.id.item_phone_bind);
        mHAndF = findViewById(R.id.item_feedBack);
        mAbout = findViewById(R.id.item_about);
        mClean = findViewById(R.id.item_clean);
        mLoginOut = findViewById(R.id.btn_loginOut);
        tvCache = findViewById(R.id.tv_cache);
        tvPhoneNum = findViewById(R.id.tv_phoneNumber);
        tvWeChat = findViewById(R.id.tv_weChat);
        tvTitle.setText(getString(R.string.setting));
        // The WeChat row shows the user's nickname, which the app keeps as the user name.
        tvWeChat.setText(MyApplication.getLoginInfo().getUserName());
    }

    private void initData() {
        // The cache size is read once at creation and again after each clean, not on resume.
        getTotalCacheSize();
    }

    private void initListener() {
        mMainBack.setOnClickListener(this);
        mPhoneBind.setOnClickListener(this);
        mHAndF.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mClean.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.mainback://返回键
                finish();
                break;
            case R.id.item_phone_bind: //手机号码
                goToBindPhoneNum();
                break;
            case R.id.item_feedBack: //帮助与反馈
                goToHelpAndFeedback();
                break;
            case R.id.item_about: //关于棉花
                goToAboutCotton();
                break;
            case R.id.item_clean: //清空缓存
                cleanCache();
                break;
            case R.id.btn_loginOut: //退出登录
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到绑定或更换手机号
     */
    private void goToBindPhoneNum() {
        Intent intent;
        // A non-empty mobile means a number is already bound, so the replace flow opens; otherwise
        // the bind flow opens with bind_type 1.
        if (MyApplication.getLoginInfo() != null &&
            !StringUtil.isEmpty(MyApplication.getLoginInfo().getMobile())) {
            intent = new Intent(this, ReplacePhoneNumActivity.class);
        } else {
            intent = new Intent(this, BindPhoneNumActivity.class);
            intent.putExtra("bind_type",1);
        }
        // Passed on both paths; on the bind path this is the empty or null mobile.
        intent.putExtra("bind_phone",MyApplication.getLoginInfo().getMobile());
        startActivity(intent);
    }

    /**
     * 跳转到帮助与反馈
     */
    private void goToHelpAndFeedback() {
        Intent intent = new Intent(this, NewWebViewActivity.class);
        // The type key decides which page the web screen loads.
        intent.putExtra("type", "HELP_QUESTION");
        startActivity(intent);
    }

    /**
     * 跳转到关于棉花
     */
    private void goToAboutCotton() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    private void cleanCache() {
        CleanBottomPopup popup = new CleanBottomPopup(this);
        // Returning true lets the popup show; blur is turned off just before each showing.
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View popupAnchorView, boolean willShowAsDropDown) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnCleanClickListener(new CleanBottomPopup.OnCleanClickListener() {
            @Override
            public void cleanClickListener() {
                // The clear runs before the label refresh, so the shown size reflects the emptied
                // cache.
                DataCleanUtil.clearAllCache(SettingActivity.this);
                popup.dismiss();
                getTotalCacheSize();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * 获取本地缓存
     */
    private void getTotalCacheSize() {
        // If reading the size fails, the error is printed and the label keeps its previous text.
        try {
            tvCache.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Resets the push badge count to zero before the logout request is sent.
        GetuiManager.getIntence().updateMsgCount(0, "getui.count.icon.msg");
        // The request carries the user id and the push client id; its outcome arrives in the
        // callback below.
        BelvilorSdk.getInstance().userLogout(
                MyApplication.getLoginInfo().getUserId(),
                GetuiManager.getIntence().getClientid(),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onResponse(boolean success, int rspCode, BaseResponse data) {
                        if (success) {
                            // Local cache and stored user info are cleared only on success; a
                            // failed call leaves the user logged in and shows a long toast.
                            DataCleanUtil.clearAllCache(MyApplication.getAppContext());
                            MyApplication.getInstance().clearUserInfo();
                            Intent intent = new Intent(SettingActivity.this, LoginByWXActivity.class);
                            // NEW_TASK together with CLEAR_TASK makes the login screen the root of
                            // a fresh task, so back cannot return to logged-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // MainActivity is also finished through the activity tracker, and then
                            // this screen itself.
                            ActivityManager.getInstance().finishActivity(MainActivity.class);
                            finish();
                        } else {
                            ToastUtil.showByLongDuration(SettingActivity.this,"退出失败");
                        }
                    }
                }
        );
    }
}
