/*
 * Shows the screen for logging in with the device's own mobile number. It creates a
 * CMCCAuthPresenterImpl with this activity attached as its ICMCCAuthView, and sends clicks to that
 * presenter or to other screens. onCreate sets mContext first, because initView loads the logo
 * with it and initData builds the presenter from it. A tap on the own-number button calls
 * explicitLogin, shows the spinner and blocks touches; onPause and onResume lift that block again.
 * When the presenter reports onGetTokenFailed, a toast is shown and LoginActivity opens for SMS
 * login, leaving this screen on the back stack.
 */
package com.evrelin.homebox.login.cmccauth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.cmccauth.presenter.implement.CMCCAuthPresenterImpl;
import com.evrelin.homebox.login.phone.view.LoginActivity;

public class CMCCAuthActivity extends BaseActivity implements ICMCCAuthView, View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;

    private ProgressBar mProgressBar;

    private CMCCAuthPresenterImpl cmccAuthPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmcc_login);
        // The application context is taken before initView and initData, which both need it; it
        // also serves for the toasts and the intent to LoginActivity.
        mContext = MyApplication.getInstance().getApplicationContext();
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the touch block set by the own-number login click, so the screen takes input
        // again after another activity was on top.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinner and lifts the touch block when another screen takes over, for example
        // after onGetTokenFailed opens LoginActivity, so a pending login never leaves this window
        // frozen on return.
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is gone; the null check covers a destroy before
        // initData created it.
        if (null != cmccAuthPresenter) {
            cmccAuthPresenter.onStop();
        }
    }

    /**
     * init view.
     */
    private void initView() {
        findViewById(R.id.iv_goBack).setVisibility(View.INVISIBLE);

        TextView title = (TextView) findViewById(R.id.tv_activity_title);
        title.setText(R.string.txt_welcom_back_home);
        Drawable drawableLeft = AppUtils.getDrawable(mContext, R.drawable.ic_logo);
        // setCompoundDrawables needs bounds already set, so the logo gets its minimum size, e.g. a
        // 48 by 48 drawable gets bounds 0,0,48,48.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        title.setCompoundDrawables(drawableLeft, null, null, null);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_circular_loading_cmcc);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
    }

    /**
     * init data.
     */
    private void initData() {
        // init presenter for CMCC login SDK.
        initCMCCLoginPresenter();
    }

    private void initCMCCLoginPresenter() {
        // CMCC login SDK.
        cmccAuthPresenter = new CMCCAuthPresenterImpl(mContext);
        // The presenter's own onCreate runs before attachView, so it is set up before it holds
        // this view for its callbacks.
        cmccAuthPresenter.onCreate();
        cmccAuthPresenter.attachView(this);
    }

    private void initBindEvent() {
        
    }

    /**
     * jump to {@link LoginActivity}.
     */
    private void goToSmsVerifyCodeActivity() {
        // jump to login activity and login with phone number.
        ToastUtil.showByShortDuration(mContext, "Goto SMS verify code activity");

        // need_go_back is true and finish() is not called, so this activity stays under
        // LoginActivity and back returns here.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("need_go_back", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loginWithOwnPhoneNumber:
                // explicit login with own phone number, block touches while loading.
                cmccAuthPresenter.explicitLogin();
                mProgressBar.setVisibility(View.VISIBLE);
                // Passing FLAG_NOT_TOUCHABLE as both value and mask sets only that flag, so the
                // window ignores touches until onPause or onResume clears it.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            case R.id.tv_useOtherPhoneNumber:
                // goto authenticate by phone number.
                goToSmsVerifyCodeActivity();
                break;
            case R.id.tv_wechat:
                // goto Wechat third party activity.
                ToastUtil.showByShortDuration(mContext, "goto WeChat SDK authenticate activity");
                break;
            case R.id.tv_qq:
                // goto QQ third party activity.
                ToastUtil.showByShortDuration(mContext, "goto QQ SDK authenticate activity");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetPhoneInfoSucceed() {
        LogUtil.i("onGetPhoneInfoSucceed will not be called at this activity");
    }

    @Override
    public void onGetPhoneInfoFailed() {
        LogUtil.i("onGetPhoneInfoFailed will not be called at this activity");
    }

    @Override
    public void onGetTokenSucceed() {
        // this method will not be called at this activity.
    }

    @Override
    public void onGetTokenFailed() {
        // Posts the work to the UI thread, so the toast and startActivity run there whatever
        // thread the presenter called from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, R.string.msg_get_own_phone_number_failed);
                // goto login with phone number activity.
                goToSmsVerifyCodeActivity();
            }
        });

    }
}
