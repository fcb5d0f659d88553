/*
 * Shows one home box device's details and lets its manager unbind it. onCreate reads the device id
 * from the intent and asks the SDK for the device info. On success the response is kept in
 * mDevInfo, and showInfo works out the manager flag and the online status, then fills the name,
 * number and avatar views. The right title icon and the unbind text are visible only when the
 * logged-in user's id matches the device's user info. Tapping unbind opens a confirmation dialog
 * whose confirm deletes the device through the SDK and closes the screen on success.
 */
package com.evrelin.homebox.contact.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.DevSnInfoBean;
import com.belvilor.ability.protocol.base.UserBaseInfoBean;
import com.belvilor.ability.protocol.homebox.getinfo.HomeBoxGetInfoResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.VertifyDialog;
import com.evrelin.homebox.common.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DevicesInfoActivity extends BaseActivity implements View.OnClickListener {

    private BelvilorSdk               mBelvilorSdk;
    private TextView                mTitle;      // 标题栏标题
    private ImageView               mTitleIcon; // 标题栏图标
    private VertifyDialog           mCancelBindDialog;
    private TextView                mDevicesStatus;
    private TextView                mCancelDevice;
    /**
     * Null until the first successful info response; the unbind dialog and deleteDevices both read
     * it.
     */
    private HomeBoxGetInfoResponse  mDevInfo;
    private RoundImageView          mDevicesPortrait;
    private TextView                mDevicesSvn;
    private TextView                mDeviceName;
    private TextView                mitemDevicesName;
    private TextView                mManageName;
    private TextView                mHomeName;
    private String                  mDevId;
    /**
     * True only when the logged-in user id equals the user id in the device info; showTitle uses
     * it to show or hide the manager controls.
     */
    private boolean                 isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_info);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mCancelDevice.setOnClickListener(this);
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_maintitle);
        mTitleIcon = findViewById(R.id.iv_rightIcon);
        mCancelDevice  = findViewById(R.id.tv_cancel_device);
        mDevicesPortrait = findViewById(R.id.iv_portrait);
        mDevicesSvn = findViewById(R.id.tv_deviceNumber);
        mDeviceName = findViewById(R.id.tv_deviceName);
        mitemDevicesName = findViewById(R.id.tv_itemDeviceName);
        mManageName = findViewById(R.id.tv_managerName);
        mDevicesStatus = findViewById(R.id.tv_status);
        mTitleIcon.setImageResource(R.drawable.scanning);
        findViewById(R.id.mainback).setOnClickListener(this);
        mTitle.setText(getString(R.string.title_device_info));
    }

    /**
     * Builds the status text and puts a coloured dot over the word "status". Index 2 to 8 of "[
     * status 在线 ]" is exactly the six letters "status", so the screen shows "[ ● 在线 ]". setBounds
     * gives the drawable its natural size; ImageSpan draws using those bounds.
     */
    private void setStatus(boolean flag) {
        if (flag) {
            Drawable drawable = getResources().getDrawable(R.drawable.circle_online);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableString ss = new SpannableString("[ status 在线 ]");
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDevicesStatus.setText(ss);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.circle_offline);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableString ss = new SpannableString("[ status 离线 ]");
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDevicesStatus.setText(ss);
        }
    }

    private void showTitle() {
        if (isManager) {
            mTitleIcon.setVisibility(View.VISIBLE);
            mCancelDevice.setVisibility(View.VISIBLE);
        } else {
            mTitleIcon.setVisibility(View.GONE);
            mCancelDevice.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mBelvilorSdk = BelvilorSdk.getInstance();
        mDevId = getIntent().getStringExtra("device_info_id");
        requestData();
    }

    private void requestData() {
        // On failure the callback does nothing: showInfo is not run, and the views and control
        // visibility stay as the layout defines them.
        mBelvilorSdk.userHomeBoxGetInfo(mDevId, new ApiCallback<HomeBoxGetInfoResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, HomeBoxGetInfoResponse response) {
                if (success) {
                    mDevInfo = response;
                    showInfo();
                }
            }
        });
    }

    private void showInfo() {
        if (mDevInfo != null) {
            // A missing user info bean counts as "not manager" rather than failing.
            if (mDevInfo.getUserInfoBean() != null
                    && MyApplication.getLoginInfo().getUserId().equals(mDevInfo.getUserInfoBean().getUserId())) {
                isManager = true;
            } else {
                isManager = false;
            }
            // Only the status "1" is online; any other value, including null, shows offline. The
            // constant-first equals avoids a null dereference.
            if ("1".equals(mDevInfo.getStatus())) {
                setStatus(true);
            } else {
                setStatus(false);
            }
        } else {
            setStatus(false);
            isManager = false;
        }
        showTitle();
        showBasicInfo();
    }

    private void showBasicInfo() {
        if (mDevInfo != null) {
            UserBaseInfoBean userInfoBean = mDevInfo.getUserInfoBean();
            DevSnInfoBean devSnInfoBean = mDevInfo.getDevSnInfoBean();
            // An empty URL is passed when there is no device bean. The placeholder, fallback and
            // error images are all the devices drawable, so a missing or failing avatar still
            // shows it.
            loadPortrait(mDevicesPortrait, devSnInfoBean != null ? devSnInfoBean.getDevAvatar() : "");
            mDevicesSvn.setText("设备号 " + (devSnInfoBean != null ? devSnInfoBean.getDevSn() : ""));
            mManageName.setText(userInfoBean != null ? userInfoBean.getUserName() : "无管理员");
            mitemDevicesName.setText(devSnInfoBean != null ? devSnInfoBean.getDevName() : "无设备名");
            mDeviceName.setText(devSnInfoBean != null ? devSnInfoBean.getDevName() : "无设备名");
        }
    }

    // 从网络加载头像
    private void loadPortrait(ImageView imageView, String url) {
        // dontAnimate makes the loaded image appear without a transition.
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.devices)
                .fallback(R.drawable.devices)
                .error(R.drawable.devices);

        Glide.with(this)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        } else if (R.id.iv_maintitle_icon == id) {
        } else if (R.id.tv_cancel_device == id) {
            showCancelBindDialog();
        }
    }

    /**
     * The dialog and its text are built only on first use, so the device number shown is the one
     * from mDevInfo at that moment. This requires a successful info response to have arrived
     * first.
     */
    public void showCancelBindDialog() {
        if (mCancelBindDialog == null) {
            mCancelBindDialog = new VertifyDialog(this, 0);
            mCancelBindDialog.setTitleContent(getResources().getString(R.string.text_cancel_devices));
            mCancelBindDialog.setContent("确定要与设备" + mDevInfo.getDevSnInfoBean().getDevSn() + "解除绑定吗？");
            mCancelBindDialog.setOnClickCallBack(new VertifyDialog.OnClickCallBackListener() {
                @Override
                public void onCancel(String dialogTag) {
                    mCancelBindDialog.dismiss();
                }

                @Override
                public void onConfirmed(String dialogTag) {
                    mCancelBindDialog.dismiss();
                    deleteDevices();
                }
            });
        }
        mCancelBindDialog.show();
    }

    private void deleteDevices() {
        // Unbinds by the devId from the device bean. Only success closes the screen; on failure
        // the screen stays open with no message.
        mBelvilorSdk.userHomeBoxDelete(mDevInfo.getDevSnInfoBean().getDevId(), new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, BaseResponse response) {
                if (success) {
                    finish();
                }
            }
        });
    }

}
