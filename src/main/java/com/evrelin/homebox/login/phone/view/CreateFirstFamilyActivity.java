/*
 * Lets the user name a new home and create it through BelvilorSdk. A text watcher keeps the enter
 * button enabled only while the name field has text. onClick sends the typed name as a
 * HomeCreateReqBean through belvilorSdkCreateUserHome. On success the callback returns the new
 * home id and the name to the caller with RESULT_OK and closes the screen; on failure it shows a
 * toast and the user can edit and retry.
 */
package com.evrelin.homebox.login.phone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;

public class CreateFirstFamilyActivity extends BaseActivity {

    private Button mEnterBtn;
    private ImageView mClearTxtImgV;
    private EditText mFamilyNameET;
    private LinearLayout mEnterBtnLayout;

    private int mBtnDisableColor;
    private int mBtnEnableColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_family);

        initView();
    }

    private void initView() {
        // Button text colors: grey while the button is disabled, white while it is enabled.
        mBtnDisableColor = AppUtils.getColor(this, R.color.color_D1D7DD);
        mBtnEnableColor = AppUtils.getColor(this, R.color.color_ffffff);

        mEnterBtnLayout = (LinearLayout) findViewById(R.id.layout_enter);
        mEnterBtn = (Button) findViewById(R.id.btn_enter);
        mClearTxtImgV = (ImageView) findViewById(R.id.iv_clear_txt);
        mFamilyNameET = (EditText) findViewById(R.id.et_familyName);

        mFamilyNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even only spaces, enables both the button and its wrapping
                // layout and shows the clear icon; empty text reverses all three.
                if (s != null && s.length() > 0) {
                    mClearTxtImgV.setVisibility(View.VISIBLE);

                    mEnterBtnLayout.setEnabled(true);
                    mEnterBtn.setEnabled(true);
                    mEnterBtn.setTextColor(mBtnEnableColor);
                } else {
                    mClearTxtImgV.setVisibility(View.GONE);

                    mEnterBtnLayout.setEnabled(false);
                    mEnterBtn.setEnabled(false);
                    mEnterBtn.setTextColor(mBtnDisableColor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches by view id; ids other than the three handled here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // The keyboard is hidden first, then the name is sent exactly as typed, with no
                // trimming.
                AppUtils.hintKeyboard(mFamilyNameET);

                HomeCreateReqBean homeCreateReqBean = new HomeCreateReqBean();
                homeCreateReqBean.setHomeName(mFamilyNameET.getText().toString());
                belvilorSdkCreateUserHome(homeCreateReqBean);
                break;
            case R.id.iv_clear_txt:
                // Clearing the field also fires the text watcher with empty text, which disables
                // the enter button.
                mFamilyNameET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
            case R.id.iv_goBack:
                AppUtils.hintKeyboard(mFamilyNameET);
                this.finish();
                break;
            default:
                break;
        }
    }

    private void belvilorSdkCreateUserHome(HomeCreateReqBean homeCreateReqBean) {
        BelvilorSdk.getInstance().userHomeCreate(homeCreateReqBean, new ApiCallback<HomeCreateResponse>() {
            @Override
            public void onResponse(boolean success, int resultCode, HomeCreateResponse response) {
                // The return message and result code are joined only for the failure toast, e.g.
                // "name exists, resultCode: 3".
                String msg = response.getRetMsg() + ", resultCode: " + resultCode;
                LogUtil.i("userHomeCreate homeId: " + response.getHomeId());
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("family_info_id", response.getHomeId());
                    // The name is read from the field again when the response arrives, not taken
                    // from the request that was sent.
                    intent.putExtra("family_info_name", mFamilyNameET.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showByShortDuration(CreateFirstFamilyActivity.this, "Create family failed, " + msg);
                }
            }
        });
    }
}
