/*
 * Phone number entry step for binding or replacing a number. The user types a number that is shown
 * grouped as 3-4-4 digits; getting a code strips the spaces, validates the number, asks the login
 * presenter for an SMS code and opens SmsCodeInputActivity with the number and mode. The bind_type
 * extra chosen by the caller selects both the title and the SMS type. The TextWatcher callbacks
 * cooperate through curIndex and inputMode: beforeTextChanged records what kind of edit is
 * happening and where the cursor should end, and afterTextChanged reformats the text and restores
 * the cursor.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;

public class BindPhoneNumActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private View mMainBack;
    private TextView mTitle;
    private EditText mPhoneNumberET;
    private ImageView mClearTxtImgV;
    private Button btnGetCode;
    private ILoginPresenter loginPresenter;
    /**
     * Cursor position to restore after reformatting, measured in the spaced text, where indexes 3
     * and 8 hold the separators.
     */
    private int curIndex;
    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SET_TEXT = 2;
    /**
     * One of the MODE_ constants; set in beforeTextChanged and read in afterTextChanged.
     */
    private int inputMode;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_num);
        initView();
        initData();
        initBindEvent();
    }

    private void initView() {
        mMainBack = findViewById(R.id.mainback);
        mTitle = findViewById(R.id.tv_maintitle);
        mPhoneNumberET = findViewById(R.id.et_phoneNumber);
        mClearTxtImgV = findViewById(R.id.iv_clear_txt);
        btnGetCode = findViewById(R.id.btn_getCode);
        btnGetCode.setEnabled(false);
        btnGetCode.setText(R.string.btn_txt_get_sms_code);
    }

    private void initData() {
        // Defaults to 0 when the extra is absent; only 1 (bind) and 2 (replace) change the title,
        // and any other value leaves the title as the layout set it.
        type = getIntent().getIntExtra("bind_type", 0);
        switch (type) {
            case 1://绑定
                mTitle.setText(getString(R.string.binding_phone_num));
                break;
            case 2://更换
                mTitle.setText(getString(R.string.replace_phone));
                break;
        }
        loginPresenter = new LoginPresenterImpl(this);
        loginPresenter.onCreate();
    }


    private void initBindEvent() {
        mMainBack.setOnClickListener(this);
        mPhoneNumberET.addTextChangedListener(this);
        mClearTxtImgV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.btn_getCode:
                AppUtils.hideKeyboard(this);
                getSmsAuthCode();
                break;
            case R.id.iv_clear_txt:
                mPhoneNumberET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //整段文本被替换
        if (s.length() == count && start == 0 && count != 0) {
            inputMode = MODE_SET_TEXT;
            if ((curIndex == 4 && after > 4) || (curIndex == 9 && after > 9)) {
                curIndex++;
            }
        } else {
            if (after == 0) {
                inputMode = MODE_DELETE;
                curIndex = start;
                // Deleting the first digit of a group would leave the cursor just after a
                // separator; stepping back one puts it before the space, e.g. start 4 becomes 3.
                if ((curIndex == 4 && s.length() >= 4) || (curIndex == 9 && s.length() >= 9)) {
                    curIndex--;
                }
            } else {
                inputMode = MODE_INSERT;
                // Insertion puts the cursor after the new characters, and when that lands on 4 or
                // 9 it moves one further, past the separator afterTextChanged will add; e.g.
                // typing a 4th digit into "138 " at start 3 gives 4, then 5, the end of "138 1".
                curIndex = start + after;
                if ((curIndex == 4 && s.length() >= 4) || (curIndex == 9 && s.length() >= 9)) {
                    curIndex++;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((s != null) && (s.length() > 0)) {
            mClearTxtImgV.setVisibility(View.VISIBLE);
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(AppUtils.getColor(this, R.color.color_FFFFFF));
        } else {
            mClearTxtImgV.setVisibility(View.GONE);
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(AppUtils.getColor(this, R.color.color_D1D7DD));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is removed while the text is rewritten, since setText would otherwise call
        // these callbacks again and recurse.
        mPhoneNumberET.removeTextChangedListener(this);
        String sText = s.toString();
        // Formatting works on the bare digits: spaces already present are dropped and inserted
        // again after the 3rd and 7th digit, e.g. 13812345678 becomes "138 1234 5678".
        sText = sText.replace(" ", "");
        int length = sText.length();
        final StringBuilder buffer = new StringBuilder();
        if (inputMode == MODE_INSERT) {
            // In insert mode, fewer than three digits leave the buffer empty, so the text stays as
            // typed; exactly three digits give a trailing space, "138 ".
            if (length >= 3) {
                buffer.append(sText.substring(0, 3));
                buffer.append(" ");
                if (length < 7) {
                    buffer.append(sText.substring(3, length));
                } else {
                    buffer.append(sText.substring(3, 7));
                    buffer.append(" ");
                    buffer.append(sText.substring(7, length));
                }
            }
        } else if (inputMode == MODE_DELETE) {
            if (length < 3) {
                buffer.append(sText);
            } else if (length < 7) {
                buffer.append(sText.substring(0, 3));
                buffer.append(" ");
                buffer.append(sText.substring(3, length));
            } else {
                buffer.append(sText.substring(0, 3));
                buffer.append(" ");
                buffer.append(sText.substring(3, 7));
                buffer.append(" ");
                buffer.append(sText.substring(7, length));
            }
        }

        // Writes back only when a formatted result exists and differs from the current text, which
        // skips MODE_SET_TEXT and text that is already formatted.
        if ((buffer.length() != 0) && (!buffer.toString().equals(s.toString()))) {
            if (mPhoneNumberET != null) {
                mPhoneNumberET.setText(buffer);
            }
        }
        if (length != 0) {
            if (mPhoneNumberET != null) {
                // Clamped to the field length, because curIndex can point past the end once
                // separators are removed.
                mPhoneNumberET.setSelection(Math.min(curIndex, mPhoneNumberET.length()));
            }
        }
        mPhoneNumberET.addTextChangedListener(this);
    }

    //get mobile code
    private void getSmsAuthCode() {
        String phoneNumber = mPhoneNumberET.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumberET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }

        if (!AppUtils.isPhoneLegal(phoneNumber)) {
            ToastUtil.showByShortDuration(this, R.string.msg_phone_number_illegal);
            return;
        }
        //请求验证码
        switch (type) {
            case 1://绑定手机号
                loginPresenter.getVerificationCode(phoneNumber, SmsValicodeRequest.SMS_TYPE_IDENTITY);
                break;
            case 2:
                loginPresenter.getVerificationCode(phoneNumber, SmsValicodeRequest.SMS_TYPE_CHANGE);
                break;
        }

        // Navigation does not wait for the code request, so SmsCodeInputActivity opens whether or
        // not that request succeeds.
        goToSmsCodeInputActivity(phoneNumber);
    }

    //跳到验证码页面
    private void goToSmsCodeInputActivity(String phoneNumber) {
        Intent intent = new Intent(this, SmsCodeInputActivity.class);
        intent.putExtra("bind_phone", phoneNumber);
        intent.putExtra("bind_type", type);
        startActivity(intent);
    }
}
