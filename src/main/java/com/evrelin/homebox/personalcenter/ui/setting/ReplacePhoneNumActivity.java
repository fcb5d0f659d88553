/*
 * Shows the bound phone number masked and lets the user request an SMS code to change it. initData
 * reads the "bind_phone" extra, masks the middle digits and creates the login presenter. The
 * btn_getCode branch of onClick sends the code request through that presenter and at once opens
 * SmsCodeInputActivity with the same number, while the back arrow closes the screen.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;

public class ReplacePhoneNumActivity extends BaseActivity implements View.OnClickListener {

    private ILoginPresenter loginPresenter;
    private TextView tvPhoneNumber;
    private View mMainBack;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone_num);

        initView();
        initData();
        initBindEvent();
    }

    private void initView() {
        mMainBack = findViewById(R.id.mainback);
        TextView tvTitle = findViewById(R.id.tv_maintitle);
        tvPhoneNumber = findViewById(R.id.tv_phoneNumber);

        tvTitle.setText(getString(R.string.replace_phone));
    }

    /**
     * Masking keeps the first three and the last four of eleven characters: "12345678901" shows as
     * "123****8901". An empty or missing extra returns early, leaving the text unchanged and
     * creating no presenter.
     */
    private void initData() {
        phoneNum = getIntent().getStringExtra("bind_phone");
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        String front = phoneNum.substring(0, 3);
        String rear = phoneNum.substring(7, 11);
        tvPhoneNumber.setText(String.format("%s****%s", front, rear));// 格式化后
        loginPresenter = new LoginPresenterImpl(this);
        loginPresenter.onCreate();
    }

    private void initBindEvent() {
        mMainBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode: //获取验证码
                getSmsAuthCode();
                break;

            case R.id.mainback:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 获取验证码，并跳到输入验证码的activity。
     */
    private void getSmsAuthCode() {
        // The code-input screen starts right after this call returns, without checking any result
        // from the request.
        loginPresenter.getVerificationCode(phoneNum, SmsValicodeRequest.SMS_TYPE_CHANGE);
        goToSmsCodeInputActivity(phoneNum);
    }

    /**
     * 跳转到输入验证码的界面。
     *
     * @param bindPhone 手机号
     */
    private void goToSmsCodeInputActivity(String bindPhone) {
        Intent intent = new Intent(ReplacePhoneNumActivity.this, SmsCodeInputActivity.class);
        intent.putExtra("bind_phone", bindPhone);
        intent.putExtra("bind_type", 0);
        startActivity(intent);
    }
}
