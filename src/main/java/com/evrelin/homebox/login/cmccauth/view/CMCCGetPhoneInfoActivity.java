/*
 * Acts as a silent entry step for own-number login. It hides the title and buttons of the shared
 * login layout, secures READ_PHONE_STATE, then asks CMCCAuthPresenterImpl to pre-fetch the phone
 * info while a spinner shows. The presenter answers through the ICMCCAuthView callbacks: success
 * opens CMCCAuthActivity, while a failed pre-fetch, a failed token or a denied permission opens
 * LoginActivity for SMS login. Every route finishes this activity, so it does not stay on the back
 * stack. checkPermissions runs last in onCreate because it needs the spinner from initView and the
 * presenter from initData.
 */
package com.evrelin.homebox.login.cmccauth.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.cmccauth.presenter.implement.CMCCAuthPresenterImpl;
import com.evrelin.homebox.login.phone.view.LoginActivity;

public class CMCCGetPhoneInfoActivity extends BaseActivity implements ICMCCAuthView {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;

    private Button mLoginButton;

    private ProgressBar mProgressBar;

    private CMCCAuthPresenterImpl cmccAuthPresenter;

    private boolean isPermissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout of CMCCAuthActivity; initView hides the parts that this step does not
        // use.
        setContentView(R.layout.activity_cmcc_login);
        initView();
        initData();
        initBindEvent();
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != cmccAuthPresenter) {
            cmccAuthPresenter.onStop();
        }
    }

    /**
     * init view.
     */
    private void initView() {
        findViewById(R.id.iv_goBack).setVisibility(View.INVISIBLE);

        findViewById(R.id.tv_activity_title).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_activity_title_description).setVisibility(View.INVISIBLE);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_circular_loading_cmcc);
        findViewById(R.id.btn_loginWithOwnPhoneNumber).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_useOtherPhoneNumber).setVisibility(View.INVISIBLE);
    }

    /**
     * init data.
     */
    private void initData() {

        // Set before the presenter is built from it and before any toast or intent here uses it.
        mContext = MyApplication.getInstance().getApplicationContext();

        // init presenter for CMCC login SDK.
        initCMCCLoginPresenter();
    }

    private void initCMCCLoginPresenter() {
        // CMCC login SDK.
        cmccAuthPresenter = new CMCCAuthPresenterImpl(mContext);
        cmccAuthPresenter.onCreate();
        cmccAuthPresenter.attachView(this);
    }

    private void initBindEvent() {

    }

    private void checkPermissions() {

        // Below Android M, permissions are granted at install time, so the pre-fetch starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                // request permission by myself, the system will process it soon.
                requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 1005);
            } else {
                // pre-fetch the phone info.
                cmccAuthPresenter.umcLoginPre();
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // pre-fetch the phone info.
            cmccAuthPresenter.umcLoginPre();
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * jump to {@link LoginActivity}.
     */
    private void goToSmsVerifyCodeActivity() {
        // jump to login activity and login with phone number.
        Intent intent = new Intent(mContext, LoginActivity.class);
        // need_go_back is false and finish() follows, so LoginActivity replaces this screen and
        // back does not return to it.
        intent.putExtra("need_go_back", false);
        startActivity(intent);
        finish();
    }

    /**
     * jump to {@link CMCCAuthActivity}.
     */
    private void goToCMCCLoginActivity() {
        // jump to CMCC login activity.
        Intent intent = new Intent(mContext, CMCCAuthActivity.class);
        // The same hand-over goes to CMCCAuthActivity, which then offers the own-number login
        // button.
        intent.putExtra("need_go_back", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1005:
                // An empty grantResults, as when the request is cancelled, counts as denied. On
                // grant, checkPermissions runs again and now takes the branch that calls
                // umcLoginPre.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    LogUtil.i(getResources().getString(R.string.msg_user_unauthorized));
                    ToastUtil.showByShortDuration(mContext, R.string.msg_user_unauthorized);
                    // Without the permission the own-number route is dropped and SMS login takes
                    // over.
                    goToSmsVerifyCodeActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetPhoneInfoSucceed() {
        //单取号成功
        goToCMCCLoginActivity();
    }

    @Override
    public void onGetPhoneInfoFailed() {
        // Posted to the UI thread so startActivity and finish run there whatever thread the
        // presenter used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToSmsVerifyCodeActivity();
            }
        });
    }

    @Override
    public void onGetTokenSucceed() {
    }

    @Override
    public void onGetTokenFailed() {
        // A token failure falls back to SMS login the same way a failed pre-fetch does.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToSmsVerifyCodeActivity();
            }
        });


    }
}
