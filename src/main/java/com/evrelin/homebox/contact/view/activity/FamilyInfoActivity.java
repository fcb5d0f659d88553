/*
 * Shows one family's details and routes the user's actions to a presenter. onCreate finds the
 * views, sets a data-binding clicker and registers with EventBus. Every onResume shows a loading
 * overlay, builds a new FamilyInfoPresenter and asks it for data. The presenter answers through
 * the IFamilyInfoView methods here to fill in the name, the member count and the member grid, and
 * showEditView ends the loading state. Rename, dissolve or quit, and add-member actions go back to
 * the presenter, which may open the edit or confirm dialogs below. The user-info-change and
 * family-deletion events reload data until onDestroy unregisters.
 */
package com.evrelin.homebox.contact.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.dialog.VertifyDialog;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IFamilyInfoPresenter;
import com.evrelin.homebox.contact.presenter.implement.FamilyInfoPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IFamilyInfoView;
import com.evrelin.homebox.contribution.FamilyContributionActivity;
import com.evrelin.homebox.databinding.ActivityFamilyInfoBinding;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyInfoActivity extends BaseActivity implements IFamilyInfoView, View.OnClickListener {
    private TextView mTitleView;
    private FrameLayout mTitleBack;
    private RecyclerView mFamilyMemberRv;
    private GridLayoutManager mFamilyMemberManager;
    private IFamilyInfoPresenter mPresenter;
    /**
     * Holds the last non-null response passed to showFamilyName; a null response leaves the
     * earlier value in place.
     */
    private HomeQueryResponse info;
    private TextView mMemberDetail;
    private LinearLayout mDissolveFamily;
    /**
     * Created on first use by showDissolveDialog and then reused for later taps.
     */
    private VertifyDialog mCancelVertifyDialog;
    /**
     * Created on first use by showEditDialog; its callbacks and setEdit(30) are applied only once.
     */
    private EditTextDialog mDialog;
    private TextView mDissolveText;
    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    /**
     * Set on the first startWaitingAnim call, which is also the only call that starts the
     * animation.
     */
    private AnimationDrawable animationDrawable;
    private NestedScrollView mScrollView;
    private ActivityFamilyInfoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout and sets it as the content view, so the findViewById
        // calls in initView can find its children.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_family_info);
        // initView must run before initListener, because initListener sets click listeners on
        // views that initView looks up.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is replaced and data is requested on each resume, so returning from the
        // add-member or contribution screens shows fresh data.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so the destroyed activity no longer
        // receives events.
        destroyEventBus();
    }

    private void initListener() {
        mTitleBack.setOnClickListener(this);
        mDissolveFamily.setOnClickListener(this);
        registerEventBus();
    }

    private void initView() {
        initTitle();
        mScrollView = (NestedScrollView) findViewById(R.id.ns_layout);
        mFamilyMemberRv = (RecyclerView) findViewById(R.id.rv_family_member);
        mMemberDetail = (TextView) findViewById(R.id.tv_family_memberTitle);
        mDissolveFamily = (LinearLayout) findViewById(R.id.ll_dissolveFamily);
        mDissolveText = (TextView) findViewById(R.id.tv_dissolveFamily);
        frameLayout = (FrameLayout) findViewById(R.id.activity_my_family_list_frame);
        ivWaiting = (ImageView) findViewById(R.id.activity_my_family_list_iv_waiting);
        // Places four members in each grid row. Nested scrolling is turned off so the grid scrolls
        // with the outer NestedScrollView and not on its own.
        mFamilyMemberManager = new GridLayoutManager(this, 4);
        mFamilyMemberRv.setLayoutManager(mFamilyMemberManager);
        mFamilyMemberRv.setNestedScrollingEnabled(false);
        // The layout calls these callbacks. A family-name tap opens the rename flow only when the
        // layout passes isManager as true.
        mBinding.setClicker(new Clicker() {
            @Override
            public void onFamilyNameClick(boolean isManager) {
                if (isManager) {
                    mPresenter.editName();
                }
            }

            @Override
            public void onMemberContributeClick() {
                // Opens the contribution screen for the home id held by the current presenter.
                FamilyContributionActivity.startActivity(FamilyInfoActivity.this, mPresenter.getHomeId());
            }
        });
    }

    private void initTitle() {
        mTitleView = (TextView) findViewById(R.id.tv_maintitle);
        mTitleBack = (FrameLayout) findViewById(R.id.mainback);
        mTitleView.setText(R.string.family_detail);
    }

    private void initPresenter() {
        // The overlay covers the content until the presenter calls showEditView, which calls
        // stopWaitingAnim.
        startWaitingAnim();
        mPresenter = new FamilyInfoPresenter(this, this);
        mPresenter.requestData();
    }

    @Override
    public void showFamilyName(HomeQueryResponse info) {
        if (info == null) {
            return;
        }
        this.info = info;
        mBinding.tvFamilyName.setText(info.getHomeName());
    }

    @Override
    public RecyclerView getFamilyMemberRV() {
        return mFamilyMemberRv;
    }

    @Override
    public void showMemberDetail(int familyNumber) {
        // Fills the member-count string resource with familyNumber; for example, 5 is inserted
        // into that format.
        String text = getString(R.string.text_family_member, familyNumber);
        mMemberDetail.setText("" + text);
    }

    @Override
    public void showEditView(boolean isShow, boolean isCanEdit) {
        // showEditView is the presenter callback that ends the loading state, so the content
        // becomes visible here.
        stopWaitingAnim();
        if (isCanEdit) {
            // isManager is only ever set to true. Once a reload reports edit rights, the binding
            // keeps them for the life of this activity.
            mBinding.setIsManager(isCanEdit);
        }
        // isShow controls whether the button is visible, and isCanEdit chooses the dissolve label
        // or the quit label.
        mDissolveFamily.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mDissolveText.setText(getString(isCanEdit ? R.string.text_dissolve_family : R.string.text_quit_family));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.ll_dissolveFamily:
                // The presenter decides what a tap on the dissolve or quit row does, for example
                // calling showDissolveDialog.
                mPresenter.clickDissolve();
                break;
        }
    }

    @Override
    public void showDissolveDialog(String title, String content) {
        // The title and content are applied only when the dialog is first built, so later calls
        // show the text passed the first time.
        if (mCancelVertifyDialog == null) {
            mCancelVertifyDialog = new VertifyDialog(this, 0);
            mCancelVertifyDialog.setTitleContent(title);
            mCancelVertifyDialog.setContent(content);
            mCancelVertifyDialog.setOnClickCallBack(new VertifyDialog.OnClickCallBackListener() {
                @Override
                public void onCancel(String tv) {
                    mCancelVertifyDialog.dismiss();
                }

                @Override
                public void onConfirmed(String tv) {
                    // The dialog is dismissed before the presenter starts the dissolve request.
                    mCancelVertifyDialog.dismiss();
                    mPresenter.dissolveFamily();
                }
            });
        }
        mCancelVertifyDialog.show();
    }

    @Override
    public void addFamily() {
        // The contacts permission must be granted before the add-family screen opens; if it is
        // missing, the screen opens from the permission result instead.
        boolean permission = PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (!permission) {
            // Request code 1009 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    1009);
        } else {
            goToAddFamily();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
            String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1009) {
            // An interrupted request can return an empty grantResults array, so the length is
            // checked before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToAddFamily();
            } else {
                // Without the permission, the add screen stays closed and a short toast asks the
                // user to enable access to contacts.
                ToastUtil.showByShortDuration(this, "请开启读取联系人信息权限");
            }
        }
    }

    private void goToAddFamily() {
        ContactActivityHelper.enterAddFamilyActivity(this, mPresenter.getHomeId());
    }

    /**
     * Asks the SDK's platGet for an invite link, sending the logged-in user's name, mobile and
     * user id with the current home id. On success, it shares a web page with that link to WeChat.
     * A failed response does nothing.
     */
    private void addFamilyByWeChat() {
        PlatGetReqBean platData = new PlatGetReqBean();
        platData.setType("2");
        platData.setName(MyApplication.getLoginInfo().getUserName());
        platData.setMobile(MyApplication.getLoginInfo().getMobile());
        platData.setUserId(MyApplication.getLoginInfo().getUserId());
        platData.setHomeId(mPresenter.getHomeId());
        platData.setSnapUrl(null);
        platData.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(platData, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PlatGetResponse response) {
                if (isSuccess) {
                    String adInviteUrl = response.getServiceList().getInviteUrl();
                    WXShareManager manager = WXShareManager.getInstance(FamilyInfoActivity.this);
                    String name = MyApplication.getLoginInfo().getUserName();
                    // The share title is "【" followed by the user name and then the title resource
                    // text.
                    String shareToFamilyTitle = "【" + name + getString(R.string.tv_share_to_family_title);
                    manager.shareByWeixin(
                            Objects.requireNonNull(manager).new ShareContentWebpage(shareToFamilyTitle, getString(R.string.tv_share_to_family
                            ), adInviteUrl, R.drawable.icon_share_logo, null),
                            0);
                }

            }
        });
    }

    @Override
    public void showEditDialog(String familyName) {
        if (mDialog == null) {
            mDialog = new EditTextDialog(FamilyInfoActivity.this, 0);
            // Confirming sends the typed text to the presenter's editHomeName after the dialog
            // closes; cancelling only closes it.
            mDialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
                @Override
                public void onCancel(String tv) {
                    mDialog.dismiss();
                }

                @Override
                public void onConfirmed(String tv) {
                    mDialog.dismiss();
                    mPresenter.editHomeName(tv);
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The soft keyboard is hidden on every dismiss, whether the user confirmed or
                    // cancelled.
                    mDialog.hideInputMethod();
                }
            });
            mDialog.setEdit(30);
        }

        // The hint is refreshed on every call, so it always shows the current family name.
        mDialog.setSearchTextHint(familyName);
        mDialog.show();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because reloading leads the presenter to update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChangeEvent(EventBusManager.UserInfoChangeEventBus bus) {
        mPresenter.requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFamilyEvent(EventBusManager.DeleteFamilyEventBus bus) {
        mPresenter.requestData();
    }

    private void startWaitingAnim() {
        // 把内容隐藏
        mScrollView.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        // Only the first call fetches and starts the drawable. stopWaitingAnim hides its frame but
        // does not stop it, so later calls show the animation that is already running.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
            animationDrawable.start();
        }
    }

    private void stopWaitingAnim() {
        mScrollView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
    }
    /**
     * Implemented anonymously in initView and handed to the layout through mBinding.setClicker.
     */
    public interface Clicker {
        void onFamilyNameClick(boolean isManager);

        void onMemberContributeClick();
    }
}
