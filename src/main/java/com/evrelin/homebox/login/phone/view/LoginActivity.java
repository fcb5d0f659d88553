/*
 * Runs the phone-number sign-in screen. The user types a phone number, which a TextWatcher
 * regroups as 3-4-4 digits. With the privacy checkbox ticked, the main button requests an SMS code
 * through LoginPresenterImpl, starts the CountDownButton and opens LoginSmsCodeInputActivity with
 * request code 10005. processIntentData must run before onResume because it finds the views and
 * creates the mHandler that onResume posts to. A RESULT_OK coming back from a child screen
 * finishes this activity.
 */
package com.evrelin.homebox.login.phone.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.password.view.PasswordLoginActivity;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;
import com.evrelin.homebox.personalcenter.ui.setting.NewWebViewActivity;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.OnKeyboardListener;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Edit kinds that beforeTextChanged records so afterTextChanged knows how to regroup the
     * digits; MODE_SET_TEXT, a replacement of the whole text, leaves the text alone and only moves
     * the cursor.
     */
    private final static int MODE_INSERT = 0;
    private final static int MODE_DELETE = 1;
    private final static int MODE_SET_TEXT = 2;

    private Context mContext;
    private LinearLayout mThirdPartLoginLayout;
    private EditText mPhoneNumberET;
    private ImageView mPasswordVisibilityImgV;
    private ImageView mClearTxtImgV;
    private CountDownButton countDownButton;
    private Button mLoginBtn;
    private EditText mSMSCodeET;
    private ILoginPresenter loginPresenter;
    private CheckBox mPrivacyCheckBox;

    /**
     * Taken from the "need_go_back" extra; when true the third-party login row is hidden and the
     * back arrow is shown.
     */
    private boolean isNeedGoBack = false;

    // handler
    private BaseHandler mHandler;
    /**
     * Handles no message types and consumes every message; the handler is used here only to post
     * the delayed keyboard runnable.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return true;
        }
    };

    private int inputMode;  // default value is MODE_INSERT
    /**
     * Cursor position worked out in beforeTextChanged and applied in afterTextChanged; it is
     * shifted by one when it lands at 4 or 9, just after the spaces the formatter puts at indexes
     * 3 and 8.
     */
    private int curIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify_code_login);
        mContext = MyApplication.getInstance().getApplicationContext();

        // processIntentData builds the whole screen, so it runs here and again for every new
        // intent.
        processIntentData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras before the screen is rebuilt
        // from them.
        setIntent(intent);
        processIntentData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initImmersionBarStatus();
        if (mPhoneNumberET != null) {
            mPhoneNumberET.setFocusable(true);
            mPhoneNumberET.setFocusableInTouchMode(true);
            mPhoneNumberET.requestFocus();

            // The keyboard is shown 300 ms later through mHandler; onPause clears the handler, so
            // a pause within that window drops the call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(mPhoneNumberET);
                }
            }, 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hintKeyboard(mPhoneNumberET);
        if (mHandler != null) {
            // A null token removes every pending callback and message, including the delayed
            // keyboard runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.onStop();
        // The countdown is cancelled only while it is still running.
        if (!countDownButton.isFinish()) {
            countDownButton.cancel();
        }
    }

    private void initImmersionBarStatus() {
        mImmersionBar.transparentBar();
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        mImmersionBar.keyboardEnable(true);
        // Each time the keyboard closes the bars are hidden again, so they stay hidden after
        // typing.
        mImmersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (!isPopup) {
                    mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
                }
            }
        });
        mImmersionBar.init();
    }

    private void processIntentData(Intent intent) {
        isNeedGoBack = intent.getBooleanExtra("need_go_back", false);

        // initView must come first: initData ticks the checkbox and the text watcher reads views
        // that only initView looks up.
        initView();
        initData();
        initBindEvent();
    }

    private void initBindEvent() {
    }

    private void initView() {
        mThirdPartLoginLayout = (LinearLayout) findViewById(R.id.layout_thirdPartLogin);
        if (isNeedGoBack) {
            mThirdPartLoginLayout.setVisibility(View.GONE);
        }
        TextView othersLoginTiT = (TextView) mThirdPartLoginLayout.findViewById(R.id.tv_thirdPart_title);
        TextView wechatLogin = (TextView) mThirdPartLoginLayout.findViewById(R.id.tv_wechat);
        TextView qqLogin = (TextView) mThirdPartLoginLayout.findViewById(R.id.tv_qq);
        wechatLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        wechatLogin.setTextColor(AppUtils.getColor(mContext, R.color.color_C3C5D1));
        qqLogin.setTextColor(AppUtils.getColor(mContext, R.color.color_C3C5D1));
        othersLoginTiT.setTextColor(AppUtils.getColor(mContext, R.color.color_C3C5D1));

        // The title description and security-code rows are hidden, leaving the phone field, the
        // SMS code field and the button.
        findViewById(R.id.layout_title_description).setVisibility(View.GONE);

        TextView activityTitle = (TextView) findViewById(R.id.tv_activity_title);
        activityTitle.setText(getResources().getString(R.string.btn_txt_login) + "/"
                + getResources().getString(R.string.title_register));

        ImageView mGobackImgV = (ImageView) findViewById(R.id.iv_goBack);
        if (isNeedGoBack) {
            mGobackImgV.setVisibility(View.VISIBLE);
        } else {
            mGobackImgV.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.layout_security_code).setVisibility(View.GONE);
        findViewById(R.id.layout_security_code_underLine).setVisibility(View.GONE);

        mLoginBtn = (Button) findViewById(R.id.btn_login);
        // The button starts disabled and labelled for getting an SMS code; only the checkbox
        // listener and the text watcher enable it.
        mLoginBtn.setEnabled(false);
        mLoginBtn.setText(R.string.btn_txt_get_sms_code);

        mPrivacyCheckBox = (CheckBox) findViewById(R.id.checkbox_privacy_agreement);
        initCheckBoxText(mPrivacyCheckBox);
        mPrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                String phone = mPhoneNumberET.getText().toString();

                int color = 0;
                // The button is enabled only when the box is ticked and the phone field is not
                // empty, the same rule the text watcher applies from the other side.
                if (checked && !TextUtils.isEmpty(phone)) {
                    color = AppUtils.getColor(mContext, R.color.color_ffffff);
                    mLoginBtn.setEnabled(true);
                } else {
                    color = AppUtils.getColor(mContext, R.color.color_D1D7DD);
                    mLoginBtn.setEnabled(false);
                }
                mLoginBtn.setTextColor(color);
            }
        });

        mPasswordVisibilityImgV = (ImageView) findViewById(R.id.iv_passwordVisibility);
        mPasswordVisibilityImgV.setVisibility(View.GONE);
        mClearTxtImgV = (ImageView) findViewById(R.id.iv_clear_txt);
        mClearTxtImgV.setOnClickListener(this);
        mSMSCodeET = (EditText) findViewById(R.id.et_smsVerifyCode);
        countDownButton = (CountDownButton) findViewById(R.id.btn_getSmsVerifyCode);
        mPhoneNumberET = (EditText) findViewById(R.id.et_phoneNumber);
        mPhoneNumberET.addTextChangedListener(textWatcher);
    }

    private void initData() {
        initLoginPresenter();

        // Ticked by default; the listener still keeps the button disabled until the phone field
        // has text.
        mPrivacyCheckBox.setChecked(true);

        mHandler = new BaseHandler(mCallback);
    }

    private void initLoginPresenter() {
        // The presenter gets the application context, and onCreate runs before this view is
        // attached.
        loginPresenter = new LoginPresenterImpl(mContext);
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
    }

    // control checkbox text click event and highlight color
    private void initCheckBoxText(CheckBox checkbox) {
        TextView agreeAndPrivacyTxt = (TextView) findViewById(R.id.tv_agree_privacy);
        String str1 = getString(R.string.txt_read_accept);
        String str2str3 = getString(R.string.txt_evrelin_privacy_agreement);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The text reads str1 followed by the agreement title in 《》 brackets; the spans below run
        // from str1.length() to the end, so the brackets and the title are clickable and blue.
        spannableStringBuilder.append(str1 + "《" + str2str3 + "》");

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToPrivacyAgreement();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false); //Do not need underline
                paint.clearShadowLayer();       // Remove shadow layer
            }
        }, str1.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppUtils.getColor(mContext, R.color.color_3699FF)),
                str1.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent background, together with avoidHighLightColor, keeps the link from
        // flashing a highlight when it is tapped.
        spannableStringBuilder.setSpan(new BackgroundColorSpan(AppUtils.getColor(mContext, R.color.transparent)),
                str1.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        avoidHighLightColor(agreeAndPrivacyTxt);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        agreeAndPrivacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        agreeAndPrivacyTxt.setText(spannableStringBuilder);
        agreeAndPrivacyTxt.setFocusable(false);
    }

    /*
     * avoid highlight color
     */
    private void avoidHighLightColor(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setHighlightColor(AppUtils.getColor(mContext, android.R.color.transparent));
        }
    }

    private void goToPrivacyAgreement() {
        Intent intent = new Intent(this, NewWebViewActivity.class);
        intent.putExtra("type", "PRIVACY_AGREEMENT");
        startActivity(intent);
    }

    private void login() {
        String phoneNumber = mPhoneNumberET.getText().toString();
        // Checks run in order: a non-empty but illegal number gives a toast, an empty number
        // shakes the phone field, an empty SMS code shakes the code field, and only then is a
        // LoginInfo sent to the presenter.
        if (!TextUtils.isEmpty(phoneNumber) && !AppUtils.isPhoneLegal(phoneNumber)) {
            ToastUtil.showByShortDuration(mContext, R.string.msg_phone_number_illegal);
            return;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumberET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        } else if (TextUtils.isEmpty(mSMSCodeET.getText())) {
            mSMSCodeET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setMobile(phoneNumber);
        loginInfo.setSmsAuthCode(mSMSCodeET.getText().toString());
        loginPresenter.login(loginInfo);
    }

    private void goToPasswordLoginActivity() {
        Intent intent = new Intent(mContext, PasswordLoginActivity.class);
        // Uses the same request code 10005 as the SMS code screen, so RESULT_OK from either screen
        // finishes this activity.
        startActivityForResult(intent, 10005);
    }

    private void getSmsAuthCode() {
        String phoneNumber = mPhoneNumberET.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumberET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        } else if (!AppUtils.isPhoneLegal(phoneNumber.replaceAll(" ", ""))) {
            ToastUtil.showByShortDuration(mContext, R.string.msg_phone_number_illegal);
            return;
        }

        // The countdown restarts only if it has finished, but the code request and the next screen
        // still follow on every valid tap.
        if (countDownButton.isFinish()) {
            countDownButton.start();
        }
        loginPresenter.getVerificationCode(phoneNumber.replaceAll(" ", ""), SmsValicodeRequest.SMS_TYPE_LOGIN);
        goToSmsCodeInputActivity(phoneNumber);
    }

    private void goToSmsCodeInputActivity(String phoneNumber) {
        Intent intent = new Intent(mContext, LoginSmsCodeInputActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivityForResult(intent, 10005);
    }

    @Override
    public void getVerificationCodeSucceed(String message) {
        // The toast is posted to the UI thread, whatever thread the presenter calls from; the
        // presenter's message is not shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, "Get sms verification code success");
            }
        });
    }

    @Override
    public void getVerificationCodeFailed(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, "Get sms verification code failed");
            }
        });
    }

    @Override
    public void onLoginSucceed(boolean isFirstLogin, boolean isNewUser) {
        // These two callbacks only log; this activity closes through onActivityResult or the back
        // arrow.
        LogUtil.i("onLoginSucceed isFirstLogin: " + isFirstLogin);
    }

    @Override
    public void onLoginFailed(String msg) {
        LogUtil.i("onLoginFailed msg: " + msg);
    }

    /**
     * click event handle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_txt:
                mPhoneNumberET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
            case R.id.iv_goBack:
                AppUtils.hideKeyboard(this);
                this.finish();
                break;
            case R.id.btn_getSmsVerifyCode:
                getSmsAuthCode();
                break;
            case R.id.btn_login:
                AppUtils.hideKeyboard(this);
                // Hides the keyboard, then acts exactly like the get-code button.
                getSmsAuthCode();
                break;
            case R.id.tv_passwordLogin:
                goToPasswordLoginActivity();
                break;
            case R.id.tv_qq:
                ToastUtil.showByShortDuration(mContext, "goto QQ SDK authenticate activity");
                break;
            case R.id.tv_wechat:
                ToastUtil.showByShortDuration(mContext, "goto WeChat SDK authenticate activity");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode: " + requestCode + ", resultCode: " + resultCode);
        switch (requestCode) {
            case 10003:
                // For both 10003 and 10005, only RESULT_OK finishes this activity; any other
                // result or request code leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    this.finish();
                }
                break;
            case 10005:
                if (resultCode == Activity.RESULT_OK) {
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity, but it reads the checkbox and views only when called, after
     * initView has registered it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isChecked = mPrivacyCheckBox.isChecked();
            int textColor;

            // The button is enabled only with a non-empty phone field and the box ticked; in the
            // else branch only the countdown's normal color goes back to grey.
            if (s != null && s.length() > 0 && isChecked) {
                mClearTxtImgV.setVisibility(View.VISIBLE);

                countDownButton.setNormalColor(AppUtils.getColor(mContext, R.color.color_6eb2ff));
                countDownButton.setCountDownColor(AppUtils.getColor(mContext, R.color.color_6eb2ff));

                textColor = AppUtils.getColor(mContext, R.color.color_ffffff);
                mLoginBtn.setEnabled(true);
            } else {
                mClearTxtImgV.setVisibility(View.GONE);
                countDownButton.setNormalColor(AppUtils.getColor(mContext, R.color.color_898989));

                textColor = AppUtils.getColor(mContext, R.color.color_D1D7DD);
                mLoginBtn.setEnabled(false);
            }
            mLoginBtn.setTextColor(textColor);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The whole old text is being replaced from index 0, as when pasting over everything;
            // the cursor is only stepped past a space when the new text is long enough to have one
            // there.
            if (s.length() == count && start == 0 && count != 0) {
                inputMode = MODE_SET_TEXT;
                if ((curIndex == 4 && after > 4)
                        || (curIndex == 9 && after > 9)) {
                    curIndex++;
                }
            } else if (after == 0) {
                //delete
                inputMode = MODE_DELETE;
                // On deletion the cursor goes to where the removed text started, stepping back
                // over a space: deleting index 4 of "138 1234" gives curIndex 3, just before the
                // space.
                curIndex = start;

                if ((curIndex == 4 && s.length() >= 4)
                        || (curIndex == 9 && s.length() >= 9)) {
                    curIndex--;
                }
            } else {
                //insert
                inputMode = MODE_INSERT;
                // On insertion the cursor goes after the new text and steps over a space. Typing
                // "1" at index 3 of "138 " gives 4, then 5, which is the end of the regrouped "138
                // 1".
                curIndex = start + after;

                if ((curIndex == 4 && s.length() >= 4)
                        || (curIndex == 9 && s.length() >= 9)) {
                    curIndex++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher removes itself so its own setText does not call it again, and it is
            // added back at the end.
            mPhoneNumberET.removeTextChangedListener(this);
            String str = s.toString();
            String newString = str.replace(" ", "");
            int length = newString.length();
            StringBuilder sb = new StringBuilder();
            if (inputMode == MODE_INSERT) {
                // Insertion regroups the digits, e.g. "13812345678" becomes "138 1234 5678" and
                // "1381" becomes "138 1". Fewer than three digits leave sb empty, so the text is
                // not touched.
                if (length >= 3) {
                    sb.append(newString.substring(0, 3));
                    sb.append(" ");
                    if (length < 7) {
                        sb.append(newString.substring(3, length));
                    } else {
                        sb.append(newString.substring(3, 7));
                        sb.append(" ");
                        sb.append(newString.substring(7, length));
                    }
                }
            } else if (inputMode == MODE_DELETE) {
                // After a deletion fewer than three digits stay unspaced, e.g. "13" stays "13",
                // while longer input is grouped the same way as on insert.
                if (length < 3) {
                    sb.append(newString);
                } else if (length < 7) {
                    sb.append(newString.substring(0, 3));
                    sb.append(" ");
                    sb.append(newString.substring(3, length));
                } else {
                    sb.append(newString.substring(0, 3));
                    sb.append(" ");
                    sb.append(newString.substring(3, 7));
                    sb.append(" ");
                    sb.append(newString.substring(7, length));
                }
            }
            // The text is replaced only when regrouping changed it, so well-formed input is not
            // set again; MODE_SET_TEXT leaves sb empty and never replaces.
            if (sb.length() != 0 && !sb.toString().equals(str)) {
                if (mPhoneNumberET != null) {
                    mPhoneNumberET.setText(sb);
                }
            }
            if (length != 0) {
                if (mPhoneNumberET != null) {
                    // The cursor is clamped to the text length, so a curIndex moved past a space
                    // can never go beyond the end.
                    mPhoneNumberET.setSelection(Math.min(curIndex, mPhoneNumberET.length()));
                }
            }
            mPhoneNumberET.addTextChangedListener(this);
        }
    };
}
