/*
 * Password login screen built on the SMS code login layout. initView hides the password-login
 * link, the third-party login row and the countdown button, turns the code field into a masked
 * password field, and wires the privacy checkbox, phone-number watcher and clear icon. onCreate
 * then runs initData, which creates the presenter, calls its onCreate and attaches this activity
 * as its view. login checks the phone number and password before handing a LoginInfo to the
 * presenter, whose callbacks lead to registration on a first login and to the main screen
 * otherwise. The login button stays disabled while the privacy checkbox is unchecked.
 */
package com.evrelin.homebox.login.password.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.password.presenter.IPasswordLoginPresenter;
import com.evrelin.homebox.login.password.presenter.implement.PasswordLoginPresenterImpl;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.phone.view.CountDownButton;
import com.evrelin.homebox.login.register.view.RegisterActivity;
import com.evrelin.homebox.main.MainActivity;

public class PasswordLoginActivity extends BaseActivity implements IPasswordLoginView, View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    /**
     * Whether the password field currently shows plain text; flipped on each click of the
     * visibility icon.
     */
    private boolean isPasswordVisible = false;
    private CountDownButton countDownButton;
    private Button mLoginBtn;
    private EditText mPhoneNumberET;
    private EditText mPasswordET;
    private ImageView mPasswordVisibilityImgV;
    private ImageView mClearTxtImgV;
    private IPasswordLoginPresenter loginPresenter;
    private LinearLayout mThirdPartLoginLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify_code_login);
        // The application context, not the activity, is used for the presenter, resources, toasts
        // and the intents started after login.
        mContext = MyApplication.getInstance().getApplicationContext();

        // Views are looked up before the presenter is created, and loginPresenter is set here, so
        // onDestroy can rely on it being non-null.
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Forwards the end of the screen's life to the presenter.
        loginPresenter.onStop();
    }

    private void initView() {
        View mPasswordLoginTextV = findViewById(R.id.tv_passwordLogin);
        mPasswordLoginTextV.setVisibility(View.GONE);

        mThirdPartLoginLayout = (LinearLayout) findViewById(R.id.layout_thirdPartLogin);
        mThirdPartLoginLayout.setVisibility(View.GONE);

        countDownButton = (CountDownButton) findViewById(R.id.btn_getSmsVerifyCode);
        countDownButton.setVisibility(View.GONE);

        TextView mTitle = (TextView) findViewById(R.id.tv_activity_title);
        mTitle.setText(R.string.txt_welcom_back_home);
        Drawable logo = AppUtils.getDrawable(mContext, R.drawable.ic_logo);
        // setCompoundDrawables draws nothing without bounds, so the logo is first given its
        // minimum width and height.
        logo.setBounds(0, 0 , logo.getMinimumWidth(), logo.getMinimumHeight());
        mTitle.setCompoundDrawables(logo,null,null,null);

        mLoginBtn = (Button) findViewById(R.id.btn_login);
        // Starts disabled; the checkbox listener below enables it.
        mLoginBtn.setEnabled(false);

        CheckBox cb_read_privacy_agreement = (CheckBox) findViewById(R.id.checkbox_privacy_agreement);
        initCheckBoxText(cb_read_privacy_agreement);
        cb_read_privacy_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabled state and text color both follow the checkbox, switching between
                // color_ffffff when checked and color_969ea3 when unchecked.
                mLoginBtn.setEnabled(isChecked);
                int color;
                if (isChecked) {
                    color = AppUtils.getColor(mContext, R.color.color_ffffff);
                } else {
                    color = AppUtils.getColor(mContext, R.color.color_969ea3);
                }
                mLoginBtn.setTextColor(color);
            }
        });

        mPasswordVisibilityImgV = (ImageView) findViewById(R.id.iv_passwordVisibility);
        mPasswordVisibilityImgV.setVisibility(View.VISIBLE);

        mClearTxtImgV = (ImageView) findViewById(R.id.iv_clear_txt);
        mClearTxtImgV.setOnClickListener(this);

        mPasswordET = (EditText) findViewById(R.id.et_smsVerifyCode);
        // The layout's et_smsVerifyCode field serves as the password input: text class plus
        // password variation masks it, and the hint is replaced to match.
        mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordET.setHint(R.string.msg_input_password);

        mPhoneNumberET = (EditText) findViewById(R.id.et_phoneNumber);
        mPhoneNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field holds text; this also fires when
                // the text is set in code, as the clear button does.
                if (s != null && s.length() > 0) {
                    mClearTxtImgV.setVisibility(View.VISIBLE);
                } else {
                    mClearTxtImgV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initBindEvent() {


    }

    private void initData() {
        initLoginPresenter();
    }

    private void initLoginPresenter() {
        loginPresenter = new PasswordLoginPresenterImpl(mContext);
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
    }

    private void initCheckBoxText(CheckBox checkBox) {
        TextView tv_read_privacy_agreement = (TextView) findViewById(R.id.tv_agree_privacy);
        String appName = getString(R.string.txt_read_accept);
        String privacyName = getString(R.string.txt_evrelin_privacy_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The text is the lead-in followed by the agreement name in 《》 brackets, and every span
        // runs from appName.length() to the end, so only the bracketed part is clickable and
        // colored. Example: a 10-character lead-in and an 8-character name give spans over indices
        // 10 to 20.
        spannableStringBuilder.append(appName+"《"+privacyName+"》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goToPrivacyAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and shadow while keeping the span's other
                // drawing state.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        spannableStringBuilder.setSpan(clickableSpan,appName.length(),spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int highLight = AppUtils.getColor(mContext, R.color.color_1ea3ff);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highLight);
        spannableStringBuilder.setSpan(foregroundColorSpan,appName.length(),spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent background span keeps the link part from getting a colored backdrop.
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(AppUtils.getColor(mContext, R.color.transparent));
        spannableStringBuilder.setSpan(backgroundColorSpan,appName.length(),spannableStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight color stops the TextView from painting a highlight behind the
        // link when it is pressed.
        avoidHighLightColor(tv_read_privacy_agreement);
        // ClickableSpan clicks are delivered only when the TextView uses LinkMovementMethod.
        tv_read_privacy_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_read_privacy_agreement.setText(spannableStringBuilder);
        // setMovementMethod makes the TextView focusable, so focus is turned off again afterwards.
        tv_read_privacy_agreement.setFocusable(false);

    }

    private void avoidHighLightColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(AppUtils.getColor(mContext, android.R.color.transparent));
        }
    }

    private void goToPrivacyAgreement() {
        // Only shows a toast; no agreement screen is opened.
        ToastUtil.showByShortDuration(mContext, "go to view privacy agreement");
    }

    private void login() {

        String phoneNumber = mPhoneNumberET.getText().toString();
        // A non-empty number must pass AppUtils.isPhoneLegal; an empty one skips this check and is
        // caught by the shake check below.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!AppUtils.isPhoneLegal(phoneNumber)) {
                ToastUtil.showByShortDuration(mContext, "This phoneNumber is illegal, please input again");
                return;
            }
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            // Empty fields shake the field instead of showing a message, and no request is sent.
            mPhoneNumberET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }
        if (TextUtils.isEmpty(mPasswordET.getText())) {
            mPasswordET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }

        // Only reached with a non-empty phone number that passed the legality check and a
        // non-empty password.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setMobile(phoneNumber);
        loginInfo.setPassword(mPasswordET.getText().toString());
        loginPresenter.login(loginInfo);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id for the login button, back arrow, visibility icon and clear icon.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;

            case R.id.iv_goBack:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                AppUtils.hideKeyboard(PasswordLoginActivity.this);
                finish();
                break;

            case R.id.iv_passwordVisibility:
                // Each click flips isPasswordVisible and swaps the icon and the field's input type
                // together so they stay in step.
                if (!isPasswordVisible) {
                    isPasswordVisible = true;
                    mPasswordVisibilityImgV.setImageResource(R.drawable.ic_password_insight);
                    mPasswordET.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    isPasswordVisible = false;
                    mPasswordVisibilityImgV.setImageResource(R.drawable.ic_password_sightless);
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            case R.id.iv_clear_txt:
                // Clearing the text also triggers the watcher, which hides the icon; the explicit
                // hide below gives the same result.
                mPhoneNumberET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSucceed(boolean isFirstLogin) {
        // A first login opens registration and leaves this screen in place; otherwise the main
        // screen opens, RESULT_OK goes back to the caller and this screen finishes.
        if (isFirstLogin) {
            startActivity(new Intent(mContext, RegisterActivity.class));
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginFailed(String message) {
        // Shows the presenter's message, the server message plus result code, as a short toast.
        ToastUtil.showByShortDuration(mContext, message);
    }
}
