/*
 * Looks up the device number received under "device_info_number" with userHomeBoxScanning and
 * stores the reply in mDeviceInfo. It then renders one of four views: scan failed, device unbound,
 * device bound to a home the user is not in, or device bound to the user's own home. The single
 * action button changes meaning with that state, which onClick recomputes from mDeviceInfo through
 * getBindStatus on every tap. It opens the family picker popup, opens a prefilled join-request
 * dialog, or closes the screen. The picker's choice comes back through onConfirmFamily, which
 * binds the device to the first selected home and closes the screen on success.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.DevSnInfoBean;
import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.base.HomeBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.homebox.scanning.HomeboxScanningResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.FamilyListCheckboxBottomPopup;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述：扫描结果
 */

public class ScanResultActivity extends BaseActivity implements View.OnClickListener, EditTextDialog.OnEditTextCallBackListener, FamilyListCheckboxBottomPopup.onConfirmFamilyListener {

    private View vBack;
    private TextView tvTitle;

    private RoundImageView rivAvatar;
    private TextView tvDeviceNumber;
    private TextView tvDeviceName;
    private TextView tvDeviceStatus;
    private TextView tvBindInfo;
    private View tvBindStatus;
    private TextView tvDeviceControl;

    private BelvilorSdk belvilorSdk;
    private String mDSn;
    /**
     * Bind-state codes returned by getBindStatus. They are only compared for equality, so only
     * their distinctness matters.
     */
    private final int DEVICE_NOBIND = 0;
    private final int DEVIVE_BINDBYOTER = 1;
    private final int DEVICE_HASBIND = 3;
    /**
     * Stays null until a successful scanning reply arrives. Every handler reads the latest value
     * at call time.
     */
    private HomeboxScanningResponse mDeviceInfo;
    private boolean isBind = false;
    private EditTextDialog mDialog;
    /**
     * requestFamilyData replaces its contents, and bindDevices decides from its size whether to
     * show the picker.
     */
    private List<FamilyBaseInfo> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        initView();
        initData();
        initListenr();
        // initData has to run before this call, since it sets mDSn. initView has to run first too,
        // because the reply may update the views straight away.
        requestDeviceInfo();
    }

    private void initListenr() {
        vBack.setOnClickListener(this);
        tvDeviceControl.setOnClickListener(this);
    }

    private void initData() {
        belvilorSdk = BelvilorSdk.getInstance();
        mDSn = getIntent().getStringExtra("device_info_number");
    }

    /**
     * 请求设备信息
     */
    private void requestDeviceInfo() {
        // A missing or empty number skips the network call and shows the failure view.
        if (StringUtil.isEmpty(mDSn)) {
            emptyDeviceSn();
            return;
        }
        belvilorSdk.userHomeBoxScanning(mDSn, new ApiCallback<HomeboxScanningResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, HomeboxScanningResponse data) {
                // On failure nothing is assigned, so the views keep the values they were given in
                // initView.
                if (success) {
                    mDeviceInfo = data;
                    refreshView();
                }
            }
        });
    }

    private void requestFamilyData() {
        belvilorSdk.userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, HomeGetFamilyResponse data) {
                List<FamilyBaseInfo> homeBaseInfoList = data.getHomeBaseInfoList();
                // Clearing before addAll makes the list mirror the latest reply instead of growing
                // across calls.
                mDatas.clear();
                mDatas.addAll(homeBaseInfoList);
            }
        });
    }


    private void initView() {
        vBack = findViewById(R.id.mainback);
        tvTitle = findViewById(R.id.tv_maintitle);
        tvTitle.setText(getString(R.string.text_scan_result));

        rivAvatar = findViewById(R.id.iv_portrait);
        tvDeviceNumber = findViewById(R.id.tv_deviceNumber);
        tvDeviceName = findViewById(R.id.tv_deviceName);
        tvDeviceStatus = findViewById(R.id.tv_status);
        tvBindInfo = findViewById(R.id.tv_bindInfo);
        tvBindStatus = findViewById(R.id.tv_bindStatus);
        tvDeviceControl = findViewById(R.id.tv_deviceControl);
    }

    /**
     * 根据设备信息刷新view
     */
    private void refreshView() {
        // Checks run in a fixed order: a missing device id means failure, an empty home id means
        // unbound, and a member flag of "1" means the user's own home. Anything else means the
        // device is bound by another home. getDevInfo must be non-null here.
        if (mDeviceInfo != null && !StringUtil.isEmpty(mDeviceInfo.getDevInfo().getDevId())) {
            if (StringUtil.isEmpty(mDeviceInfo.getHomeInfo().getHomeId())) {
                //设备未被绑定
                showNoBind();
            } else {
                // Only the exact string "1" counts as membership, so any other value is treated as
                // bound by another home.
                if (StringUtil.equals("1", mDeviceInfo.getIsFamilyMember())) {
                    // 已是该设备下家庭组成员
                    showHasBind();
                } else {
                    // 已绑定，该设备
                    showBind();
                }
            }
        } else {
            emptyDeviceSn();
        }
    }

    /**
     * 设备信息
     */
    private void showBindInfo() {
        // Same three-way choice as refreshView, but made through getBindStatus. It does nothing
        // while mDeviceInfo is null.
        if (mDeviceInfo != null) {
            if (getBindStatus() == DEVICE_NOBIND) {//未绑定
                showNoBind();
            } else if (DEVIVE_BINDBYOTER == getBindStatus()) {//已绑定
                showBind();
            } else if (DEVICE_HASBIND == getBindStatus()) {//已是家庭成员
                showHasBind();
            }
        }
    }

    /**
     * 设备为空
     */
    private void emptyDeviceSn() {
        // INVISIBLE keeps each view's layout space. Only tvBindInfo stays shown, carrying the
        // failure text.
        rivAvatar.setVisibility(View.INVISIBLE);
        tvDeviceNumber.setVisibility(View.INVISIBLE);
        tvDeviceName.setVisibility(View.INVISIBLE);
        tvDeviceStatus.setVisibility(View.INVISIBLE);
        tvBindInfo.setText("设备扫描失败");
        tvBindStatus.setVisibility(View.INVISIBLE);
        tvDeviceControl.setVisibility(View.INVISIBLE);
    }

    /**
     * 设备未被绑定状态
     */
    private void showNoBind() {
        loadPortrait(rivAvatar, mDeviceInfo.getDevInfo().getDevAvatar());
        tvDeviceNumber.setText(mDeviceInfo.getDevInfo().getDevSn());
        tvDeviceName.setText(mDeviceInfo.getDevInfo().getDevName());
        // Online only when the status is exactly "1". Every other value shows offline.
        setStatus(StringUtil.equals("1", mDeviceInfo.getStatus()));
        // 未被绑定 隐藏绑定状态
        tvBindInfo.setVisibility(View.INVISIBLE);
        tvBindStatus.setVisibility(View.INVISIBLE);
        tvDeviceControl.setText("绑定设备");
        tvDeviceControl.setVisibility(View.VISIBLE);
    }

    /**
     * 设备已被绑定
     */
    private void showBind() {
        loadPortrait(rivAvatar, mDeviceInfo.getDevInfo().getDevAvatar());
        tvDeviceNumber.setText(mDeviceInfo.getDevInfo().getDevSn());
        tvDeviceName.setText(mDeviceInfo.getDevInfo().getDevName());
        setStatus(StringUtil.equals("1", mDeviceInfo.getStatus()));
        // 已经被其他用户绑定
        tvBindInfo.setVisibility(View.VISIBLE);
        HomeAvatarInfoBean homeInfo = mDeviceInfo.getHomeInfo();
        // Names the owning home so the user knows which family the join request in addFamily goes
        // to.
        tvBindInfo.setText("已被「" + homeInfo.getHomeName() + "」绑定");
        tvBindStatus.setVisibility(View.INVISIBLE);
        tvDeviceControl.setText("申请加入");
        tvDeviceControl.setVisibility(View.VISIBLE);
    }

    /**
     * 设备被已是家庭组成员
     */
    private void showHasBind() {
        loadPortrait(rivAvatar, mDeviceInfo.getDevInfo().getDevAvatar());
        tvDeviceNumber.setText(mDeviceInfo.getDevInfo().getDevSn());
        tvDeviceName.setText(mDeviceInfo.getDevInfo().getDevName());
        setStatus(StringUtil.equals("1", mDeviceInfo.getStatus()));
        // 已是该用户所绑定设备的家庭成员
        tvBindInfo.setVisibility(View.VISIBLE);
        HomeAvatarInfoBean homeInfo = mDeviceInfo.getHomeInfo();
        tvBindInfo.setText("已被 「" + homeInfo.getHomeName() + "」 绑定");
        // The badge is shown only in the member state, where the button just closes the screen.
        tvBindStatus.setVisibility(View.VISIBLE);
        tvDeviceControl.setText("完成");
        tvDeviceControl.setVisibility(View.VISIBLE);
    }

    /**
     * 获取设备的绑定状态
     */
    private int getBindStatus() {
        if (mDeviceInfo != null) {
            HomeAvatarInfoBean homeInfo = mDeviceInfo.getHomeInfo();
            // Unlike refreshView, a null home info object is treated as unbound here rather than
            // dereferenced.
            if (homeInfo == null || TextUtils.isEmpty(homeInfo.getHomeId())) {//未被绑定
                return DEVICE_NOBIND;
            } else {
                if ("1".equals(mDeviceInfo.getIsFamilyMember())) {//已是该家庭成员
                    return DEVICE_HASBIND;
                } else {//已被其他用户绑定
                    return DEVIVE_BINDBYOTER;
                }
            }
        }
        // A tap before any reply arrives is therefore handled as the unbound case.
        return DEVICE_NOBIND;
    }

    private void setStatus(boolean online) {
        if (online) {
            Drawable d = getResources().getDrawable(R.drawable.circle_online);
            // ImageSpan draws with the drawable's bounds, so without them the icon would have zero
            // size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            String str = "[ status 在线 ]";
            SpannableString sb = new SpannableString(str);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            // In "[ status 在线 ]", indexes 2 to 7 hold "status", so the end index 8 makes the dot
            // icon replace that word. The result reads "[ ● 在线 ]".
            sb.setSpan(span, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDeviceStatus.setText(sb);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.circle_offline);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            String str = "[ status 离线 ]";
            SpannableString sb = new SpannableString(str);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            sb.setSpan(span, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDeviceStatus.setText(sb);
        }
    }


    /**
     * 展示设备基础信息
     */
    private void showBasicInfo() {
        if (mDeviceInfo != null) {
            DevSnInfoBean devInfo = mDeviceInfo.getDevInfo();
            // Each missing field gets a fallback: an empty path gives the default icon, and "无设备名"
            // stands in for the name.
            String path = devInfo != null ? devInfo.getDevAvatar() : "";
            loadPortrait(rivAvatar, path);

            tvDeviceNumber.setText("设备号 " + (devInfo != null ? devInfo.getDevSn() : ""));
            tvDeviceName.setText(devInfo != null ? devInfo.getDevName() : "无设备名");
        }
    }

    private void loadPortrait(ImageView avatarImage, String path) {
        // An empty path sets the default drawable directly and never starts a Glide load.
        if (StringUtil.isEmpty(path)) {
            avatarImage.setImageResource(R.drawable.devices);
            return;
        }

        // The same default drawable is shown while loading, for a null model and on a load error.
        // dontAnimate turns off the transition when the image arrives.
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.devices).fallback(R.drawable.devices).error(R.drawable.devices);
        Glide.with(this).load(path).apply(options).into(avatarImage);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        } else if (R.id.tv_deviceControl == id) {
            // getBindStatus is recomputed on each tap, so the action always follows the latest
            // mDeviceInfo.
            if (getBindStatus() == DEVICE_NOBIND) {//设备未被绑定情况下
                bindDevices();
            } else if (DEVIVE_BINDBYOTER == getBindStatus()) {//设备已被其他用户绑定
                addFamily();

            } else if (DEVICE_HASBIND == getBindStatus()) {//设备已是家庭成员
                finish();
            } else if (mDeviceInfo != null && !StringUtil.isEmpty(mDeviceInfo.getDevInfo().getDevId())) {
                if (StringUtil.isEmpty(mDeviceInfo.getHomeInfo().getHomeId())) {
                    //设备未被绑定
                    showFamilyPopu();
                } else {
                    if (StringUtil.equals("1", mDeviceInfo.getIsFamilyMember())) {
                        // 已是该设备下家庭组成员
                        finish();
                    } else {
                        // 已绑定，该设备
                        addFamily();
                    }
                }
            }
        }
    }

    /**
     * 申请加入家庭组
     */
    private void addFamily() {
        showAddFamilyDialog();
    }

    private void showAddFamilyDialog() {
        if (mDialog == null) {
            mDialog = new EditTextDialog(this, 0);
            mDialog.setOnEditTextCallBack(this);
            mDialog.setTitleContent("家人验证请求");
        }
        // The text is rebuilt on every opening from the current login name, which replaces any
        // edits from an earlier opening.
        mDialog.setSearchText("我是" + MyApplication.getLoginInfo().getUserName() + ",申请加入你的家庭");
        mDialog.show();
    }

    /**
     * 绑定设备弹出的窗口
     */
    private void showFamilyPopu() {
        // A new popup is built on each call from the home list in the reply, so mDeviceInfo must
        // be non-null.
        FamilyListCheckboxBottomPopup popup = new FamilyListCheckboxBottomPopup(this, mDeviceInfo.getUserHomeList());
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View popupAnchorView, boolean showByDefault) {
                // Blur is turned off just before showing. Returning true lets the show go ahead.
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        // The user's selection comes back through onConfirmFamily.
        popup.setOnChangeFamilyListener(this);
        popup.showPopupWindow();
    }

    /**
     * 绑定设备
     */
    private void bindDevices() {
        // 只有一个家庭时不弹窗
        if (mDatas.size() <= 0 || mDatas.size() >= 2) {
            // With exactly one entry in mDatas, this method shows no popup.
            showFamilyPopu();
        }


    }

    /**
     * 取消
     */
    @Override
    public void onCancel(String searchText) {
        // Only the join-request dialog uses this callback, so mDialog has already been created
        // here.
        mDialog.dismiss();
    }

    /**
     * 确认输入框回调
     *
     * @param searchText 输入内容
     */
    @Override
    public void onConfirmed(String searchText) {
        //添加成员信息
        SetHomeInviteReqBean desc = new SetHomeInviteReqBean();
        // This runs only from mDialog, which is shown for a device bound to another home, so the
        // home id here is non-empty.
        desc.setHomeId(mDeviceInfo.getHomeInfo().getHomeId());
        desc.setInviteType("2");
        desc.setInviteDesc(searchText);
        List<SetHomeInviteReqBean> userList = new ArrayList<>();
        userList.add(desc);
        mDialog.dismiss();
    }

    @Override
    public void onConfirmFamily(ArrayList<HomeBaseInfoBean> homelist) {
        // A null or empty selection does nothing. With several homes chosen, only homelist.get(0)
        // is bound.
        if (homelist != null && homelist.size() > 0) {
            HomeBaseInfoBean homeInfoBean = homelist.get(0);
            belvilorSdk.userHomeBoxBinding(mDeviceInfo.getDevInfo().getDevId(), homeInfoBean.getHomeId(), new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean success, int errorCode, BaseResponse data) {
                    if (success) {
                        finish();
                    } else {
                        // On failure the screen stays open, so the user can pick again. The
                        // application context is used because the toast is raised from a network
                        // callback.
                        ToastUtil.showByShortDuration(MyApplication.getAppContext(), "绑定失败");
                    }
                }
            });
        }
    }
}
