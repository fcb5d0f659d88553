/*
 * Settings page for one contact. It is opened with an InfoSettingBean in the "permission_info"
 * extra and finishes at once if the extra is missing. The relationship value chooses the layout:
 * null or the text "null" shows only permission settings, and any other value shows the info
 * layout, where "0" adds the delete-friend button and other values show an attention line.
 * requestPowerList sets the dynamic switch and refills the per-home permission list shared with
 * the adapter, and every successful switch change fetches that list again. Saving an alias reloads
 * the bean through requestUserInfo. Deleting the friend posts UserInfoChangeEventBus and then
 * finishes.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist.GetHomeContactPowerListResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist.HomeStatusInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.setcontactpower.SetContactPowerReqBean;
import com.belvilor.ability.protocol.contacts.homecontacts.sethomecontactpower.SetHomeContactPowerReqBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.dialog.VertifyDialog;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.SwitchButtonView;
import com.evrelin.homebox.contact.adapter.GalleryPermissionAdapter;
import com.evrelin.homebox.contact.data.InfoSettingBean;
import com.evrelin.homebox.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息设置页
 */

public class InfoSettingActivity extends BaseActivity implements View.OnClickListener, GalleryPermissionAdapter.onPermissionSwitchChange, SwitchButtonView.OnSwitchChangeListener {
    private TextView mMainTitle;
    private RecyclerView mGalleryRv;
    private LinearLayoutManager mLinearManager;
    private LinearLayout mItemAttention;
    private View mItemRemark;
    private View mItemRemarkName;
    private TextView mRemarkName;
    private EditTextDialog mEditDialog;
    /**
     * Filled from the intent extra; requestUserInfo updates it after an alias change. Every
     * request takes its user id from here.
     */
    private InfoSettingBean mInfoSetting;
    private TextView mCancelFriend;
    private BelvilorSdk mBelvilorSdk;
    /**
     * The same instance goes to the adapter in initView, and refreshPermission refills it in
     * place. onSwitchChange reads it by the id the adapter reports.
     */
    private List<HomeStatusInfoBean> mPermissionData = new ArrayList<>();
    private GalleryPermissionAdapter mPermissionAdapter;
    private SwitchButtonView mSbDynamic;
    private TextView mTvAttention;
    private VertifyDialog mDeleteVertifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_setting);
        // initView must build the adapter first, because initData may start a request that fills
        // the adapter's list, and initListener sets a listener on the adapter.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        //删除好友
        mCancelFriend.setOnClickListener(this);
        //动态可见
        mSbDynamic.setOnSwitchChangeListener(this);
        //相册权限
        mPermissionAdapter.setmOnSwitchListener(this);
        //备注名
        mItemRemarkName.setOnClickListener(this);

    }

    private void initData() {
        handlerIntent();
        // When the extra is missing, this returns before any request is made. initListener still
        // runs afterwards on the views built by initView.
        if (mInfoSetting == null) {
            finish();
            return;
        }
        // Both a null relationship and the literal text "null" lead to the permission-only layout.
        if ("null".equals(mInfoSetting.getRelationship()) || mInfoSetting.getRelationship() == null) {
            showPermissionItem();
        } else {
            // Relationship "0" passes isFriend as true, which shows the delete button and hides
            // the attention line.
            showInfoItem("0".equals(mInfoSetting.getRelationship()));
        }
        // Obtained here, so every SDK call in this class depends on initData having reached this
        // point.
        mBelvilorSdk = BelvilorSdk.getInstance();
        requestPowerList();
    }

    private void requestUserInfo() {
        mBelvilorSdk.userHomeContactsGetPersonalHomepage("", mInfoSetting.getUserId(), "", new ApiCallback<GetPersonalHomepageResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, GetPersonalHomepageResponse response) {
                // The bean is updated only on success; a failed reload leaves the earlier values
                // and layout in place.
                if (isSuccess) {
                    mInfoSetting.setRelationship(response.getRelationship());
                    mInfoSetting.setName(response.getUserName());
                    mInfoSetting.setUserId(response.getUserId());
                    mInfoSetting.setRemarkName(response.getAlias());
                    // After a reload, relationship "2" chooses the permission-only layout. Any
                    // other value, null included, shows the info layout, with "0" marking a
                    // friend.
                    if (!"2".equals(mInfoSetting.getRelationship())) {
                        showInfoItem("0".equals(mInfoSetting.getRelationship()));
                    } else {
                        showPermissionItem();
                    }
                }
            }
        });
    }


    private void requestPowerList() {
        mBelvilorSdk.userHomeContactsGetHomeContactPowerList(
                mInfoSetting.getUserId(), new ApiCallback<GetHomeContactPowerListResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, int errorCode, GetHomeContactPowerListResponse response) {
                        if (isSuccess) {
                            refreshPermission(response);
                        }
                    }
                }
        );
    }

    private void refreshPermission(GetHomeContactPowerListResponse response) {
        // The dynamic switch is on for every status except "4".
        mSbDynamic.setSwitchStatus(!"4".equals(response.getStatus()));
        List<HomeStatusInfoBean> list = response.getHomeContactPowerList();
        // The list is cleared and refilled, not replaced, so the instance held by the adapter
        // receives the new rows before notifyDataSetChanged.
        mPermissionData.clear();
        mPermissionData.addAll(list);
        mPermissionAdapter.notifyDataSetChanged();
    }

    private void showInfoItem(boolean isFriend) {
        mMainTitle.setText(getString(R.string.title_data_set));
        if (isFriend) {
            mCancelFriend.setVisibility(View.VISIBLE);
            mItemAttention.setVisibility(View.GONE);
        } else {
            mCancelFriend.setVisibility(View.GONE);
            mItemAttention.setVisibility(View.VISIBLE);
            // The remark name is used when it is non-empty; otherwise the plain name fills the
            // attention text. An empty remark with a name set therefore shows that name.
            String aliasName = !StringUtil.isEmpty(mInfoSetting.getRemarkName()) ? mInfoSetting.getRemarkName() : mInfoSetting.getName();
            mTvAttention.setText(getString(R.string.text_info_attention, aliasName));
        }
        // Set in both branches, so the remark row shows the bean's current alias after every
        // reload.
        mRemarkName.setText(mInfoSetting.getRemarkName());
    }

    private void showPermissionItem() {
        mMainTitle.setText(getString(R.string.title_permission_set));
        // The permission-only layout hides the remark row and the delete button and changes the
        // title.
        mItemRemark.setVisibility(View.GONE);
        mCancelFriend.setVisibility(View.GONE);
    }

    private void handlerIntent() {
        // The cast gives null when the extra is absent, and initData handles that case.
        mInfoSetting = (InfoSettingBean) getIntent().getSerializableExtra("permission_info");
    }

    private void initView() {
        initTitle();
        mGalleryRv = (RecyclerView) findViewById(R.id.rv_gallery);
        mItemAttention = (LinearLayout) findViewById(R.id.item_attention);
        mItemRemark = findViewById(R.id.item_remark);
        mRemarkName = (TextView) findViewById(R.id.tv_remark_name);
        mCancelFriend = (TextView) findViewById(R.id.tv_delete_friend);
        mTvAttention = (TextView) findViewById(R.id.tv_attention);
        mItemRemarkName = findViewById(R.id.item_remarkName);
        mSbDynamic = findViewById(R.id.sb_dynamic);

        mLinearManager = new LinearLayoutManager(this);
        mGalleryRv.setLayoutManager(mLinearManager);
        mPermissionAdapter = new GalleryPermissionAdapter(this, mPermissionData);
        mGalleryRv.setAdapter(mPermissionAdapter);
    }

    private void initTitle() {
        mMainTitle = (TextView) findViewById(R.id.tv_maintitle);
        View backBtn = findViewById(R.id.mainback);
        // The back button's listener is set here, not in initListener, and is routed through
        // onClick.
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_remarkName:
                showDialog();
                break;
            case R.id.mainback:
                finish();
                break;
            case R.id.tv_delete_friend:
                showDeleteDialog();
                break;
        }
    }

    private void deleteFriend() {
        // The delete call takes a list, so the single user id is wrapped in a one-element list.
        ArrayList<String> userId = new ArrayList<String>();
        userId.add(mInfoSetting.getUserId());
        mBelvilorSdk.userHomeContactsDelContact(userId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (!isSuccess) {
                    // On failure, a toast reports the error and the page stays open.
                    ToastUtil.showByShortDuration(InfoSettingActivity.this, "删除好友失败");
                    return;
                }
                // FamilyInfoActivity subscribes to this event and reloads its data, so the event
                // is posted before this page closes.
                EventBusManager.UserInfoChangeEventBus eventBus = new EventBusManager.UserInfoChangeEventBus();
                EventBus.getDefault().post(eventBus);
                finish();
            }
        });
    }


    private void showDialog() {
        // The dialog is built once with its title and setEdit(10) and then reused.
        if (mEditDialog == null) {
            mEditDialog = new EditTextDialog(InfoSettingActivity.this, 0);
            mEditDialog.setTitleContent("设置备注");
            mEditDialog.setEdit(10);
        }
        // With no remark, the dialog is pre-filled with the name in grey (#858DA1); otherwise it
        // shows the remark in black.
        if (StringUtil.isEmpty(mInfoSetting.getRemarkName())) {
            mEditDialog.setSearchTextColor("#858DA1");
            mEditDialog.setSearchText(mInfoSetting.getName());
        } else {
            mEditDialog.setSearchTextColor("#000000");
            mEditDialog.setSearchText(mInfoSetting.getRemarkName());
        }
        // The callback is set again on each show, so confirming always sends the typed text to
        // editAlias.
        mEditDialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
            @Override
            public void onCancel(String tv) {
                mEditDialog.dismiss();
            }

            @Override
            public void onConfirmed(String tv) {
                mEditDialog.dismiss();
                editAlias(tv);
            }
        });
        mEditDialog.show();
    }

    @Override
    public void onSwitchChange(boolean isOpen, int id) {
        SetHomeContactPowerReqBean reqBean = new SetHomeContactPowerReqBean();
        reqBean.setHomeId(mPermissionData.get(id).getHomeId());
        reqBean.setUserId(mInfoSetting.getUserId());
        reqBean.setOperationType(isOpen ? 1 : 2);
        mBelvilorSdk.userHomeContactsSetHomeContactPower(reqBean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (isSuccess) {
                    requestPowerList();
                }
            }
        });
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        SetContactPowerReqBean setPower = new SetContactPowerReqBean();
        setPower.setUserId(mInfoSetting.getUserId());
        setPower.setOperationType(isOpen ? 1 : 2);
        mBelvilorSdk.userHomeContactsSetContactPower(setPower,
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                        if (isSuccess) {
                            requestPowerList();
                        }
                    }
                }
        );
    }

    private void editAlias(String newAlias) {
        // On success, requestUserInfo reloads the relationship, name, id and alias, and the layout
        // is redrawn with the new remark.
        mBelvilorSdk.userContactsPhonebookUpdateAlias(mInfoSetting.getUserId(), newAlias, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (isSuccess) {
                    ToastUtil.showByShortDuration(InfoSettingActivity.this, "修改别名成功");
                    requestUserInfo();
                }
            }
        });
    }

    public void showDeleteDialog() {
        // Built once. The confirm text uses the name held when the dialog is first shown, and
        // confirming dismisses it before the delete request starts.
        if (mDeleteVertifyDialog == null) {
            mDeleteVertifyDialog = new VertifyDialog(this, 0);
            mDeleteVertifyDialog.setTitleContent(getResources().getString(R.string.text_cancel_friend));
            mDeleteVertifyDialog.setContent("确定要删除" + mInfoSetting.getName() + "吗？");
            mDeleteVertifyDialog.setOnClickCallBack(new VertifyDialog.OnClickCallBackListener() {
                @Override
                public void onCancel(String tv) {
                    mDeleteVertifyDialog.dismiss();
                }

                @Override
                public void onConfirmed(String tv) {
                    mDeleteVertifyDialog.dismiss();
                    deleteFriend();
                }
            });
        }
        mDeleteVertifyDialog.show();
    }
}
