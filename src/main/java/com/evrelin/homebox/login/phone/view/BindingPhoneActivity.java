/*
 * Collects a phone number, shows it grouped as 3, 4 and the remaining digits separated by spaces,
 * and sends the digits without spaces to the presenter for an SMS code before switching to the
 * code-input screen. The three TextWatcher callbacks share inputMode and curIndex.
 * beforeTextChanged classifies the edit and works out where the cursor belongs, and onTextChanged
 * toggles the clear icon and the get-code button. afterTextChanged then rebuilds the grouped text
 * and puts the cursor back.
 */
package com.evrelin.homebox.login.phone.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;

public class BindingPhoneActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SET_TEXT = 2;
    /**
     * Set by beforeTextChanged and read by afterTextChanged to choose how to regroup.
     */
    private int inputMode;
    /**
     * Cursor position to restore after regrouping; 4 and 9 are the positions just after the two
     * group spaces, as in "123 4567 890".
     */
    private int curIndex;
    private EditText mPhoneNumberET;
    private ImageView mClearTxtImgV;
    private Button btnGetCode;
    private ILoginPresenter loginPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        initData();
        initView();
        initBindEvent();
    }

    private void initData() {
        loginPresenter = new LoginPresenterImpl(this);
        loginPresenter.onCreate();
    }

    private void initView() {
        mPhoneNumberET = (EditText) findViewById(R.id.et_phoneNumber);
        mClearTxtImgV = (ImageView) findViewById(R.id.iv_clear_txt);
        btnGetCode = (Button) findViewById(R.id.btn_getCode);
        btnGetCode.setEnabled(false);
        btnGetCode.setText(R.string.btn_txt_get_sms_code);
    }

    private void initBindEvent(){
        mPhoneNumberET.addTextChangedListener(this);
        mClearTxtImgV.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Whole text replaced, as by setText: afterTextChanged does not regroup this mode, and the
        // cursor is clamped to the new length, so clearing with the icon gives curIndex 0.
        if (s.length() == count && start == 0 && count != 0) {
            inputMode = MODE_SET_TEXT;
            if (curIndex == 4 && after > curIndex || curIndex == 9 && after > curIndex) {
                ++curIndex;
            }
            curIndex = Math.min(curIndex, after);
        } else if (after == 0) {
            inputMode = MODE_DELETE;
            // Deleting just after a group space moves the cursor before it, e.g. removing the 5
            // from "123 5" leaves "123 " with the cursor at 3.
            curIndex = start;
            if (curIndex == 4 && s.length() >= curIndex || curIndex == 9 && s.length() >= curIndex) {
                --curIndex;
            }
        } else {
            inputMode = MODE_INSERT;
            // Inserting so the cursor would land just after a group space pushes it one further,
            // e.g. typing 4 after "123" in "123 5" gives "123 45" with the cursor at 5.
            curIndex = start + after;
            if (curIndex == 4 && s.length() >= curIndex || curIndex == 9 && s.length() >= curIndex) {
                ++curIndex;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int colorRes;
        if (s == null || s.length() <= 0) {
            mClearTxtImgV.setVisibility(View.GONE);
            colorRes = AppUtils.getColor(this,R.color.color_D1D7DD);
            btnGetCode.setEnabled(false);
        } else {
            mClearTxtImgV.setVisibility(View.VISIBLE);
            colorRes = AppUtils.getColor(this,R.color.color_FFFFFF);
            btnGetCode.setEnabled(true);
        }
        btnGetCode.setTextColor(colorRes);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is removed while the text is rewritten so setText does not re-enter these
        // callbacks and overwrite inputMode and curIndex; it is re-added at the end.
        mPhoneNumberET.removeTextChangedListener(this);

        String curStr = s.toString();
        String stableStr = curStr.replace(" ", "");
        int stableStrLength = stableStr.length();
        StringBuilder sb = new StringBuilder();
        if (inputMode == MODE_INSERT) {
            // Insertions regroup only from 3 digits on, and exactly 3 or 7 digits leave a trailing
            // space, e.g. 1234567 becomes "123 4567 "; fewer than 3 leaves sb empty and the text
            // untouched.
            if (stableStrLength >= 3) {
                sb.append(stableStr.substring(0, 3));
                sb.append(" ");
                if (stableStrLength < 7) {
                    sb.append(stableStr.substring(3, stableStrLength));
                } else {
                    sb.append(stableStr.substring(3, 7));
                    sb.append(" ");
                    sb.append(stableStr.substring(7, stableStrLength));
                }
            }
        } else if(inputMode == MODE_DELETE){
            // Deletions regroup the same way but keep fewer than 3 digits as they are.
            if (stableStrLength < 3) {
                sb.append(stableStr);
            } else if (stableStrLength < 7) {
                sb.append(stableStr.substring(0, 3));
                sb.append(" ");
                sb.append(stableStr.substring(3, stableStrLength));
            } else {
                sb.append(stableStr.substring(0, 3));
                sb.append(" ");
                sb.append(stableStr.substring(3, 7));
                sb.append(" ");
                sb.append(stableStr.substring(7, stableStrLength));
            }
        }

        // Rewriting only when the grouping differs avoids a needless setText.
        if(sb.length() != 0 && !sb.toString().equals(curStr)){
            if(mPhoneNumberET != null) {
                mPhoneNumberET.setText(sb);
            }
        }

        if (stableStrLength != 0) {
            if(mPhoneNumberET != null) {
                mPhoneNumberET.setSelection(curIndex);
            }
        }
        mPhoneNumberET.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getCode:
                AppUtils.hideKeyboard(this);
                getSmsAuthCode();
                break;
            case R.id.iv_clear_txt:
                // This goes through the watcher as a whole-text replacement, which resets curIndex
                // to 0 and disables the get-code button.
                mPhoneNumberET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
        }
    }

    private void getSmsAuthCode(){

        // Group spaces are stripped before the number is checked; an empty field shakes and an
        // illegal number shows a toast without leaving the screen.
        String mobile = mPhoneNumberET.getText().toString().replaceAll(" ", "");
        if (!TextUtils.isEmpty(mobile)) {

            if (!AppUtils.isPhoneLegal(mobile)) {
                ToastUtil.showByShortDuration(this, R.string.msg_phone_number_illegal);
            }else {
                loginPresenter.getVerificationCode(mobile, SmsValicodeRequest.SMS_TYPE_IDENTITY);
                // The screen switches right after the request is sent, without waiting for its
                // result; a failure still toasts through the presenter.
                goToSmsCodeInputActivity(mobile);
            }
        } else {
            mPhoneNumberET.startAnimation(AnimationUtil.shakeAnimation(5));
        }
    }


    private void goToSmsCodeInputActivity(String mobile) {
        Intent intent = new Intent(this, BindingPhoneCodeInputActivity.class);
        // The "phoneNumber" extra is the key BindingPhoneCodeInputActivity reads.
        intent.putExtra("phoneNumber", mobile);
        startActivity(intent);
        finish();
    }
}
