/*
 * Screen that shows the signed-in user's avatar, name, gender icon and a QR code generated from
 * the user ID. onCreate sets the layout, binds the views, reads the login info from MyApplication,
 * fills the header and draws the QR bitmap, in that order, because the data steps write into views
 * found earlier. The back button is the only interaction, and it finishes the activity. Nothing
 * reloads after onCreate, so a later change to the login info shows only when the screen is opened
 * again.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.qrcode.QRModelImpl;

/**
 * 二维码
 */
public class MyQRCodeActivity extends BaseActivity implements View.OnClickListener {



    /**返回*/
    private FrameLayout mBack;

    /**头像*/
    private RoundImageView mPortrait;
    /** 性别*/
    private ImageView mGender;

    /** 昵称*/
    private TextView mName;

    /** 二维码*/
    private ImageView mQrCode;

    //二维码信息
    private QRModelImpl qrModelImpl;

    /**
     * Snapshot taken once in loadData; when it is null the header views keep their layout
     * defaults.
     */
    private LoginInfo mLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        initView();
        initData();
        initBindEvent();
    }

    /**
     * 描述：初始化View
     */
    private void initView(){
        mBack = findViewById(R.id.mainback);
        mPortrait = findViewById(R.id.iv_portrait);
        mQrCode = findViewById(R.id.iv_qrCode);
        mName = findViewById(R.id.tv_homeName);
        mGender = findViewById(R.id.iv_gender);
        // 显示我的二维码头部标题
        final TextView mTextView  = findViewById(R.id.tv_maintitle);
        mTextView.setText(getString(R.string.text_my_QR_code));

    }

    /**
     * 描述：初始化数据
     */
    private void initData() {
        // loadData must come first because reFreshView reads mLoginInfo.
        loadData();
        reFreshView();
        showQRCode();
    }

    private void reFreshView() {
        if (mLoginInfo != null) {
            LoadResourceHelper.getIntence().loadAvatar(MyQRCodeActivity.this,mLoginInfo.getAvatar(), mPortrait);
            mName.setText(mLoginInfo.getUserName());
            // Only the exact string "1" picks the male icon; any other value, null included, shows
            // the female icon.
            if("1".equals(mLoginInfo.getSex()))
                mGender.setImageResource(R.drawable.ic_gender_male);
            else
                mGender.setImageResource(R.drawable.ic_gender_female);
        }
    }

    private void showQRCode() {
        qrModelImpl = new QRModelImpl();
        LoginInfo loginInfo = MyApplication.getLoginInfo();
        // The login info is read again here rather than from mLoginInfo; without it the QR view is
        // left empty.
        if (loginInfo == null) {
            return;
        }
        Bitmap bitmap = qrModelImpl.getUserQRCodeBitmap(MyQRCodeActivity.this, loginInfo.getUserId());
        // A null bitmap from QR generation leaves whatever the layout already shows.
        if (bitmap != null) {
            mQrCode.setImageBitmap(bitmap);
        }
    }

    private void loadData() {
        mLoginInfo = MyApplication.getLoginInfo();
    }

    /**
     * 描述：初始化事件
     */
    private void initBindEvent() {
        mBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back button is registered with this listener, so other ids do nothing.
            case R.id.mainback:
                finish();
                break;
        }



    }


}
