/*
 * Confirms the SMS code for the number received in the "phoneNumber" extra and binds it to the
 * account. Entry starts the resend countdown, and later resends go through the presenter only once
 * it ends. When the code view reports a complete four-character entry, BelvilorSdk.BindMobile is
 * called directly, and success opens MainActivity and closes this screen. mHandler, created in
 * initData, delays showing the keyboard on resume and is cleared on pause.
 */
package com.evrelin.homebox.login.phone.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.ability.protocol.wechat.phone.bind.BindMobileResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;
import com.evrelin.homebox.login.register.NewCreateFirstFamilyActivity;
import com.evrelin.homebox.main.MainActivity;
import com.tuo.customview.VerificationCodeView;

import java.util.List;

public class BindingPhoneCodeInputActivity extends BaseActivity implements VerificationCodeView.InputCompleteListener, View.OnClickListener {

    private String mCurrentPhoneNum;
    /**
     * inputComplete acts only on input of exactly this many characters.
     */
    private final int LENGTH_SMS_VERIFICATION_CODE = 4;
    private Handler mHandler;
    private boolean isInLogging = false;

    private TextView descriptionPhoneNumTv;
    private CountDownButton countDownButton;
    private VerificationCodeView smsCodeInputView;

    private ILoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_code_input);
        // initView must run first, because initData writes the number into descriptionPhoneNumTv
        // and starts countDownButton.
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (smsCodeInputView.getEditText() != null) {
            smsCodeInputView.getEditText().setFocusable(true);
            smsCodeInputView.getEditText().setFocusableInTouchMode(true);
            smsCodeInputView.getEditText().requestFocus();

            // The keyboard opens 300 ms after focus is requested; onPause clears pending posts so
            // it does not open after the screen is left.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(smsCodeInputView.getEditText());
                }
            }, 300);
        }
    }


    private void initView() {
        descriptionPhoneNumTv = (TextView) findViewById(R.id.tv_title_description_phoneNumber);
        smsCodeInputView = (VerificationCodeView) findViewById(R.id.icv_sms_code_input);
        countDownButton = (CountDownButton) findViewById(R.id.btn_getSmsVerifyCode);

    }

    private void initData() {
        mHandler = new Handler();

        mCurrentPhoneNum = getIntent().getStringExtra("phoneNumber");
        descriptionPhoneNumTv.setText(mCurrentPhoneNum);

        // A newly built button reports finished, so the countdown starts on entry and throttles a
        // resend right after the code sent from the previous screen.
        if (countDownButton.isFinish()) {
            countDownButton.start();
        }

        // The presenter is used only for resends, whose path never touches an attached view, so
        // none is attached.
        loginPresenter = new LoginPresenterImpl(this);
        loginPresenter.onCreate();
    }

    private void initBindEvent() {
        smsCodeInputView.setInputCompleteListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                AppUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_getSmsVerifyCode:
                getSmsAuthCode();
                break;
            default:
                break;
        }
    }


    @Override
    public void inputComplete() {
        if (isInLogging) {
            return;
        }

        String inputContent = smsCodeInputView.getInputContent();

        // Shorter or empty input is ignored; binding waits for all four characters.
        if (!TextUtils.isEmpty(inputContent) && inputContent.length() == LENGTH_SMS_VERIFICATION_CODE) {
            BelvilorSdk.getInstance().BindMobile(mCurrentPhoneNum, inputContent, new ApiCallback<BindMobileResponse>() {
                @Override
                public void onResponse(boolean success, int resultCode, BindMobileResponse resultObj) {
                    if (success) {
                        // The bound number is written into the shared login info before
                        // MainActivity opens and this screen closes.
                        MyApplication.getLoginInfo().setMobile(mCurrentPhoneNum);

                        startActivity(new Intent(BindingPhoneCodeInputActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // On failure the SDK message is shown and the screen stays open.
                        ToastUtil.showByShortDuration(BindingPhoneCodeInputActivity.this, resultObj.getRetMsg());
                    }
                }
            });

        }
    }

    @Override
    public void deleteContent() {
    }

    private void getSmsAuthCode() {
        // Resends only when the countdown has ended, and restarts it before requesting, so taps
        // during the countdown are only logged.
        if (countDownButton.isFinish()) {
            countDownButton.start();
            loginPresenter.getVerificationCode(mCurrentPhoneNum, SmsValicodeRequest.SMS_TYPE_IDENTITY);
        } else {
            LogUtil.i("countDown is not finish, so please wait");
        }
    }

    private void jumpToCreateFamilyActivity() {
        String userName = MyApplication.getLoginInfo().getUserName();
        List<UserHomeBean> homeList = MyApplication.getLoginInfo().getHomeList();

        UserHomeBean userHomeBean = null;
        // Opens family creation with the first home's id; a null or empty home list opens nothing.
        if (homeList != null && homeList.size() > 0) {
            userHomeBean = (UserHomeBean) MyApplication.getLoginInfo().getHomeList().get(0);
        }

        if (userHomeBean != null){
            NewCreateFirstFamilyActivity.startNewCreateFirstFamilyActivity(BindingPhoneCodeInputActivity.this, userName, userHomeBean.getHomeId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppUtils.hideKeyboard(BindingPhoneCodeInputActivity.this);
        // A null token removes every pending post, including the delayed keyboard runnable.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.onStop();

        // Cancelling a running timer stops ticks that would otherwise keep updating the button
        // after destruction.
        if (!countDownButton.isFinish()) {
            countDownButton.cancel();
        }

    }
}
