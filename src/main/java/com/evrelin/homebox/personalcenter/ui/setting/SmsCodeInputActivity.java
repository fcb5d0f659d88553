/*
 * Screen where the user enters an SMS code to unbind, bind or replace a phone number, with the
 * mode taken from the bind_type extra. It starts a resend countdown on entry, focuses the code
 * field, opens the keyboard after a short delay and hands the finished code to the bind presenter.
 * The presenter reports back through the BindPhoneView callbacks, which update the cached login
 * mobile or move on to the bind screen. The presenter is attached in initData and stopped in
 * onDestroy, and the handler's pending keyboard task is dropped in onPause.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.view.CountDownButton;
import com.evrelin.homebox.personalcenter.ui.presenter.implement.BindPhonePresenterImp;
import com.evrelin.homebox.personalcenter.ui.view.BindPhoneView;
import com.tuo.customview.VerificationCodeView;

/**
 * @ClassName SmsCodeInputActivity
 * @Description 短信验证码
 */
public class SmsCodeInputActivity extends BaseActivity implements View.OnClickListener,
    VerificationCodeView.InputCompleteListener, BindPhoneView {

    private View mMainBack;

    private TextView mTitle;
    private TextView tvPhoneNumber;
    private CountDownButton countDownButton;
    private VerificationCodeView smsCodeInputView;

    private String phoneNum;
    /**
     * Defaults to -1 when the extra is missing; then no title is set, and neither code entry nor
     * code requests do anything.
     */
    private int type;//(0:解绑  1:绑定 2:更换 )
    /**
     * Created in initData and used only to delay showing the keyboard.
     */
    private Handler mHandler;

    private BindPhonePresenterImp bindPhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_code_input);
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
            // The keyboard is shown 300 ms after the focus request; the pending task is removed in
            // onPause if the screen leaves first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(smsCodeInputView.getEditText());
                }
            }, 300);
        }
    }

    private void initView() {
        mMainBack = findViewById(R.id.mainback);
        mTitle = (TextView) findViewById(R.id.tv_maintitle);
        tvPhoneNumber = findViewById(R.id.tv_phoneNumber);
        countDownButton = findViewById(R.id.btn_getSmsVerifyCode);
        smsCodeInputView = (VerificationCodeView) findViewById(R.id.icv_sms_code_input);
    }

    private void initData() {
        mHandler = new Handler();
        type = getIntent().getIntExtra("bind_type", -1);
        phoneNum = getIntent().getStringExtra("bind_phone");
        tvPhoneNumber.setText(phoneNum);
        switch (type) {
            case 0://0:解绑
                mTitle.setText(getString(R.string.phone_validate));
                break;
            case 1://1:绑定
                mTitle.setText(getString(R.string.phone_validate));
                break;
            case 2://2:更换
                mTitle.setText(getString(R.string.new_phone_validate));
                break;
        }
        // The countdown starts on entry without sending a code from here; a code request only goes
        // out from getSmsAuthCode.
        if (countDownButton.isFinish()) {
            countDownButton.start();
        }
        bindPhonePresenter = new BindPhonePresenterImp(this);
        bindPhonePresenter.attachView(this);
    }

    private void initBindEvent() {
        mMainBack.setOnClickListener(this);
        smsCodeInputView.setInputCompleteListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getSmsVerifyCode://获取验证码
                // Unbind and replace both request the change code type, while bind requests the
                // identity type.
                switch (type) {
                    case 0://0:解绑
                        getSmsAuthCode(SmsValicodeRequest.SMS_TYPE_CHANGE);
                        break;
                    case 1://1:绑定
                        getSmsAuthCode(SmsValicodeRequest.SMS_TYPE_IDENTITY);
                        break;
                    case 2://2:更换
                        getSmsAuthCode(SmsValicodeRequest.SMS_TYPE_CHANGE);
                        break;
                }
                break;
            case R.id.mainback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Deleting digits needs no action.
     */
    @Override
    public void deleteContent() {

    }

    /**
     * 输入完成监听
     */
    @Override
    public void inputComplete() {
        String smsCode = smsCodeInputView.getInputContent();
        // Only a complete 4-character entry is sent; shorter content is ignored.
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 4) {
            switch (type) {
                case 0://0:解绑
                    bindPhonePresenter.untyingPhone(phoneNum, smsCode);
                    break;
                case 1://1:绑定
                    bindPhonePresenter.bindPhone(phoneNum, smsCode);
                    break;
                case 2://2:更换
                    bindPhonePresenter.replacePhone(phoneNum, smsCode);
                    break;
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param type 验证码类型
     */
    public void getSmsAuthCode(int type) {
        // While the countdown is still running the request is skipped and only logged, so repeated
        // taps within one countdown send a single code.
        if (countDownButton.isFinish()) {
            countDownButton.start();
            bindPhonePresenter.getVerificationCode(phoneNum, type);
        } else {
            LogUtil.i("countDown is not finish, so please wait");
        }
    }

    /**
     * 更换成功
     */
    @Override
    public void onReplacePhone() {
        ToastUtil.showByShortDuration(this, "手机号码已更换");
        // The cached login mobile is updated so SettingActivity shows the new number in its
        // onResume.
        MyApplication.getLoginInfo().setMobile(phoneNum);
        finish();
    }

    /**
     * 绑定成功
     */
    @Override
    public void onBindPhone() {
        ToastUtil.showByShortDuration(this, "绑定成功");
        MyApplication.getLoginInfo().setMobile(phoneNum);
        finish();
    }

    /**
     * 解绑成功
     */
    @Override
    public void onUntyingPhone() {
        // After unbinding, the user goes on to bind a new number with bind_type 2, and this screen
        // closes.
        Intent intent = new Intent(this, BindPhoneNumActivity.class);
        intent.putExtra("bind_type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
        // Passing null removes every pending callback, including the delayed keyboard task.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, the presenter is stopped and an unfinished countdown is
        // cancelled.
        bindPhonePresenter.onStop();
        if (!countDownButton.isFinish()) {
            countDownButton.cancel();
        }
    }

}
