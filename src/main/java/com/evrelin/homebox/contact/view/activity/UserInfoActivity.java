/*
 * Shows a contact's profile screen and hands user actions to a presenter, which loads the data and
 * calls back into the show/hide methods to fill in text and switch sections on or off. onCreate
 * builds the call menu, binds the views, creates the presenter (which requests data at once), and
 * then wires listeners and registers on the default EventBus. onDestroy unregisters from the bus.
 * The relationship methods (own profile, stranger, friend, pending approval) each flip the button
 * bars and sections between visible and gone. Family invitation first fetches the current user's
 * homes through the SDK singleton. More than one home goes through AddFamilyFriendManager; a
 * single home either gets direct invites or, when the target is the logged-in user, is shared as a
 * WeChat mini-program link.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IUserInfoPresenter;
import com.evrelin.homebox.contact.presenter.implement.UserInfoPresenter;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.viewcallback.IUserInfoView;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class UserInfoActivity extends BaseActivity implements IUserInfoView, View.OnClickListener {

    private TextView mTitle;
    private View mTitleMore;

    private View mItemNumber;
    private TextView mTelenumber;

    private RecyclerView mPhotoRv;
    private RecyclerView mCommonFriendRv;
    private ImageView mPhotoMore;
    private ImageView mDynamicMore;

    private RelativeLayout mGoMedia;
    private RelativeLayout mSendMessage;
    private View mBtFriendLayout;
    private View mBtAdditionLayout;

    private RoundImageView mPortrait;
    private ImageView mGender;
    private TextView mNickName;
    private TextView mRemarkName;
    private TextView mHouseList;
    private ImageView mInfoSetting;

    private LinearLayout mNickEdit;

    private EditTextDialog mEditDialog;

    private EditTextDialog mInviteDialog;

    private View mBtAddFriend;
    private View mBtApproved;

    private TextView mCertificationEdit;

    private TextView mGalleryTitle;

    private RelativeLayout mDynamicEmpty;
    private FrameLayout mDynamicContainer;

    private IUserInfoPresenter mPresenter;

    private View mPermissionLayout;
    private View mCertificationLayout;
    private View mCommonFriendLayout;
    private View mFriendGallery;
    private View mUserHouseLayout;

    private TextView mCommonFriendItem;

    private View mPhotoEmpty;

    private LinearLayoutManager mPhotoLayoutManager;


    /**
     * Labels for the bottom call popup. Their order is part of the contract: showPopListView maps
     * position 0 to mPresenter.chat(2) and any other position to mPresenter.chat(1).
     */
    private ArrayList<String> mMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Added in this order so that index 0 is the video call entry and index 1 is the voice
        // entry expected by the popup click handler.
        mMenu.add(getString(R.string.text_popu_videocall));
        mMenu.add(getString(R.string.text_popu_voicecommunication));
        // Views are bound before the presenter exists, because requestData may call back into
        // methods that use these fields right away.
        initView();
        initPresenter();
        // Also registers this activity on the EventBus. That registration is paired with the
        // unregister done in onDestroy.
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus so it no longer delivers UserInfoChangeEventBus events
        // to a destroyed activity.
        destroyEventBus();
    }

    @Override
    public void setPortrait(String url) {
    }


    private void initPresenter() {
        mPresenter = new UserInfoPresenter(this, this);
        mPresenter.requestData();
    }

    private void initView() {
        initTitle();
        mPortrait = findViewById(R.id.iv_user_portrait);
        mRemarkName = findViewById(R.id.tv_remarkName);
        mGender = findViewById(R.id.iv_gender);
        mNickName = findViewById(R.id.tv_nickname);
        mNickEdit = findViewById(R.id.nick_edit);
        mHouseList = findViewById(R.id.tv_userHouse);
        mTelenumber = findViewById(R.id.tv_friend_telenumber);
        mItemNumber = findViewById(R.id.item_telephoneNumber);
        mPhotoMore = findViewById(R.id.tv_friend_photo_more);
        mPhotoRv = findViewById(R.id.rv_friend_photo);
        mPhotoEmpty = findViewById(R.id.tv_emptyPhoto);
        mCommonFriendRv = findViewById(R.id.rv_commonFriend);
        mGalleryTitle = findViewById(R.id.friend_gallery_title);
        mDynamicMore = findViewById(R.id.tv_friend_dynamic_more);
        mDynamicEmpty = findViewById(R.id.rl_dynamic_empty);
        mDynamicContainer = findViewById(R.id.fl_friend_dynamic);
        mGoMedia = findViewById(R.id.bt_goMedia);
        mSendMessage = findViewById(R.id.bt_sendMessag);
        mBtFriendLayout = findViewById(R.id.btn_friend);
        mBtAddFriend = findViewById(R.id.bt_addFriend);
        mBtApproved = findViewById(R.id.bt_approved);
        mBtAdditionLayout = findViewById(R.id.layout_friend_info);
        mPermissionLayout = findViewById(R.id.item_permission);
        mCommonFriendLayout = findViewById(R.id.item_commonFriend);
        mCommonFriendItem = findViewById(R.id.tv_commonFriend_title);
        mUserHouseLayout = findViewById(R.id.item_userHouse);
        mCertificationLayout = findViewById(R.id.item_certification);
        mCertificationEdit = findViewById(R.id.tv_certification_content);
        mFriendGallery = findViewById(R.id.item_friend_gallery);
        // A horizontal manager whose canScrollHorizontally returns false, so the photo strip stays
        // a fixed single row and touches do not scroll it.
        mPhotoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mPhotoRv.setLayoutManager(mPhotoLayoutManager);
        // Common friends are laid out in a three-column grid.
        mCommonFriendRv.setLayoutManager(new GridLayoutManager(this, 3));
    }


    @Override
    public void showEditNameDialog(String name, final boolean isRemark) {
        // Creates the dialog lazily once and reuses it, so the callback is attached only on the
        // first call. Later calls only refresh the prefilled text and its color.
        if (mEditDialog == null) {
            mEditDialog = new EditTextDialog(this, 0);
            mEditDialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
                @Override
                public void onCancel(String s) {
                    mEditDialog.dismiss();
                }

                @Override
                public void onConfirmed(String s) {
                    mEditDialog.dismiss();
                    // The dialog is dismissed before the entered text is passed to editAlias, so
                    // it closes whatever the presenter does next.
                    mPresenter.editAlias(s);

                }
            });
            mEditDialog.setEdit(30);
        }
        mEditDialog.setSearchText(name);
        // A black prefill marks an existing remark; a grey prefill marks the nickname shown as a
        // fallback.
        if (isRemark) {
            mEditDialog.setSearchTextColor("#000000");
        } else {
            mEditDialog.setSearchTextColor("#858DA1");
        }
        mEditDialog.show();
    }

    @Override
    public void showCertificationEdit(String certification) {
        mCertificationEdit.setText(certification);
    }

    @Override
    public void showAddFriendDialog() {
        // Same lazy single-instance pattern as mEditDialog. The title and listener are set once,
        // while the prefilled message is rebuilt on every show from the logged-in user's name.
        if (mInviteDialog == null) {
            mInviteDialog = new EditTextDialog(this, 0);
            mInviteDialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
                @Override
                public void onCancel(String s) {
                    mInviteDialog.dismiss();
                }

                @Override
                public void onConfirmed(String s) {
                    mInviteDialog.dismiss();
                    // The text the user confirmed, possibly edited from the prefill, becomes the
                    // friend request message.
                    mPresenter.addFriend(s);

                }
            });
            mInviteDialog.setTitleContent("亲友验证请求：");
            mInviteDialog.setEdit(30);
        }
        mInviteDialog.setSearchText(AddFamilyFriendManager.getIntence().userAddFriendDesc(MyApplication.getLoginInfo().getUserName()));
        mInviteDialog.show();
    }

    @Override
    public void showAddFamilyDialog() {
        // Invites the profile's user by user id only; the mobile number is passed as null.
        addFamily(mPresenter.getUserId(), null);
    }

    /**
     * Looks up the logged-in user's homes and picks a path from the result. With two or more
     * homes, the list goes to the three-argument addFamily. With exactly one home, inviteFamily
     * runs if userId differs from the logged-in id; otherwise that home is shared. A failed call,
     * null list or empty list shows a failure toast. userId must be non-null, because equals is
     * called on it.
     */
    public void addFamily(final String userId, final String mobile) {
        BelvilorSdk.getInstance().userHomeGetFamilyList("", new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, HomeGetFamilyResponse response) {
                if (isSuccess && response.getHomeBaseInfoList() != null && !response.getHomeBaseInfoList().isEmpty()) {
                    if (response.getHomeBaseInfoList().size() > 1) {
                        // Several homes: the choice of home is left to AddFamilyFriendManager.
                        addFamily(userId, mobile, response.getHomeBaseInfoList());
                    } else {
                        if (!userId.equals(MyApplication.getLoginInfo().getUserId())) {
                            // Passes the one-element list through, so inviteFamily sends a single
                            // invite for that home.
                            inviteFamily(response.getHomeBaseInfoList(), userId, mobile);
                        } else {
                            shareWeixinFriend(response.getHomeBaseInfoList().get(0));
                        }
                    }
                } else {
                    ToastUtil.showByShortDuration(UserInfoActivity.this, "获取用户家庭信息失败");
                }
            }
        });
    }


    /**
     * Delegates to AddFamilyFriendManager with the full home list. Its result goes through
     * onAddResponse like the direct invite path does.
     */
    public void addFamily(final String userId, final String mobile, final List<FamilyBaseInfo> baseInfoList) {
        AddFamilyFriendManager.getIntence().addFamily(this, userId, mobile, baseInfoList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                onAddResponse(isSuccess, errorCode, response);
            }
        });

    }

    /**
     * Shared result handler for both invite paths. It only checks the success flag; the code and
     * response body are not used.
     */
    protected void onAddResponse(boolean success, int responseCode, BaseResponse response) {
        if (success) {
            ToastUtil.showByShortDuration(UserInfoActivity.this, "发送家人邀请成功");
        } else {
            ToastUtil.showByShortDuration(UserInfoActivity.this, "发送家人邀请失败");
        }
    }

    /**
     * Builds one SetHomeInviteReqBean per home, each with the same target user, mobile and invite
     * type "1". All of them are sent in a single SDK call. An empty list still makes that call.
     */
    private void inviteFamily(List<FamilyBaseInfo> families, String userId, String mobile) {
        List<SetHomeInviteReqBean> inviteList = new ArrayList<>();
        for (FamilyBaseInfo family : families) {
            SetHomeInviteReqBean set = new SetHomeInviteReqBean();
            set.setHomeId(family.getHomeId());
            set.setpUserId(userId);
            set.setpMobile(mobile);
            set.setInviteType("1");
            // Each invite's message names its own home; the sender is always the logged-in user.
            set.setInviteDesc(userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), family.getHomeName()));
            inviteList.add(set);
        }
        BelvilorSdk.getInstance().userContactsPhonebookSetHomeInvite(inviteList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                onAddResponse(isSuccess, errorCode, response);
            }
        });
    }

    /**
     * Concatenates the fixed prefix, the home name and the user name. For example, userName "Ann"
     * and homeName "Lake" give "「 邀请加入Lake」 我是Ann". A null argument appears as the text "null".
     */
    public String userInviteFamilyDesc(final String userName, final String homeName) {
        StringBuilder sb = new StringBuilder();
        sb.append("「 邀请加入").append(homeName).append("」 ").append("我是").append(userName);
        return sb.toString();
    }

    /**
     * A null family leaves homeId and homeName null. String concatenation then writes them as the
     * text "null" in the title and the path.
     */
    private void shareWeixinFriend(FamilyBaseInfo familyBaseInfo) {
        String homeId = null;
        String homeName = null;
        if (familyBaseInfo != null) {
            homeId = familyBaseInfo.getHomeId();
            homeName = familyBaseInfo.getHomeName();
        }
        String title = MyApplication.getLoginInfo().getUserName() + "邀请你加入" + homeName + "，我们一起上传照片，记录美好亲情时光，共同沐浴亲情";
        // For homeId "h1" this builds
        // "pages/album/detail/index?homeId=h1&isInvite=true&btnShow=true".
        String path = "pages/album/detail/index?" + "homeId=" + homeId + "&isInvite=true&btnShow=true";
        WXShareManager wxShareManager = WXShareManager.getInstance(this);
        // The share card has the built title, an empty description, the mini-program path and the
        // launcher icon.
        wxShareManager.shareByWeixin(Objects.requireNonNull(wxShareManager).new ShareContentApplets(title, "", path, R.mipmap.ic_launcher_cotton, null), 101);
    }

    private void addByWeChat(String homeId) {
        PlatGetReqBean platGetReqBean = new PlatGetReqBean();
        platGetReqBean.setType("2");
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(homeId);
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PlatGetResponse response) {
                if (isSuccess) {
                    String url = response.getServiceList().getInviteUrl();

                    WXShareManager wxShareManager = WXShareManager.getInstance(UserInfoActivity.this);
                    Objects.requireNonNull(wxShareManager).shareByWeixin(wxShareManager.new ShareContentWebpage("【" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_share_to_family_title),
                            getString(R.string.tv_share_to_family), url, R.drawable.icon_share_logo, null), 0);
                }
            }
        });
    }


    @Override
    public void showCommonFriendItem(int number) {
        // For example, a count of 5 shows "共同亲友(5)".
        mCommonFriendItem.setText("共同亲友(" + number + ")");
    }

    private void initTitle() {
        mTitle = findViewById(R.id.tv_maintitle);
        // The back button is routed through onClick, where mainback calls finish.
        findViewById(R.id.mainback).setOnClickListener(this);
        mTitleMore = findViewById(R.id.iv_rightIcon);
        // The right icon starts out visible. The relationship methods later hide it or keep it
        // shown.
        findViewById(R.id.iv_rightIcon).setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_friend_info));
    }


    @Override
    public void showMine() {
        mBtAddFriend.setVisibility(View.GONE);
        mBtApproved.setVisibility(View.GONE);
        mBtFriendLayout.setVisibility(View.GONE);
        mBtAdditionLayout.setVisibility(View.VISIBLE);
        mTitleMore.setVisibility(View.GONE);
        mCertificationLayout.setVisibility(View.GONE);
        mPermissionLayout.setVisibility(View.GONE);
        mCommonFriendLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStanger() {
        mBtAddFriend.setVisibility(View.VISIBLE);
        mBtFriendLayout.setVisibility(View.GONE);
        mBtAdditionLayout.setVisibility(View.GONE);
        mTitleMore.setVisibility(View.GONE);
        mCertificationLayout.setVisibility(View.GONE);
        mPermissionLayout.setVisibility(View.GONE);
        mCommonFriendLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFriend() {
        mBtAddFriend.setVisibility(View.GONE);
        mBtApproved.setVisibility(View.GONE);
        mBtFriendLayout.setVisibility(View.GONE);
        mBtAdditionLayout.setVisibility(View.VISIBLE);
        mTitleMore.setVisibility(View.VISIBLE);
        mCertificationLayout.setVisibility(View.GONE);
        mPermissionLayout.setVisibility(View.GONE);
        mCommonFriendLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCertification() {
        mCertificationLayout.setVisibility(View.VISIBLE);
        mBtAddFriend.setVisibility(View.GONE);
        mBtApproved.setVisibility(View.VISIBLE);
        mBtFriendLayout.setVisibility(View.GONE);
        mBtAdditionLayout.setVisibility(View.GONE);
        mNickName.setVisibility(View.GONE);
        mNickEdit.setVisibility(View.VISIBLE);
        mTitleMore.setVisibility(View.GONE);
    }

    @Override
    public void showTelePhone(String number) {
        // Hides the phone row for null, for empty text, and for the literal text "null".
        if (!TextUtils.isEmpty(number) && !"null".equals(number)) {
            mItemNumber.setVisibility(View.VISIBLE);
            mTelenumber.setText(number);
        } else {
            mItemNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCertifiation(String certification) {
        mCertificationEdit.setText(certification);
    }

    @Override
    public void showDynamicView() {
        mDynamicEmpty.setVisibility(View.GONE);
        mDynamicContainer.setVisibility(View.VISIBLE);
        mDynamicMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDynamicView() {
        mDynamicEmpty.setVisibility(View.GONE);
        mDynamicContainer.setVisibility(View.GONE);
        mDynamicMore.setVisibility(View.GONE);
    }

    @Override
    public void showGalleryTitle(int photoNum, int videoNum) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.text_family_title_gallery)).append("(");
        sb.append(getString(R.string.text_family_title_photo, photoNum));
        if (videoNum > 0) {
            sb.append(getString(R.string.text_family_title_media, videoNum)).append(")");
        } else {
            sb.append(")");
        }
        mGalleryTitle.setText(sb.toString());
    }

    @Override
    public void showPhotoView() {
        mPhotoRv.setVisibility(View.VISIBLE);
        mPhotoEmpty.setVisibility(View.GONE);
        mPhotoMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhotoView() {
        mPhotoRv.setVisibility(View.GONE);
        mPhotoEmpty.setVisibility(View.VISIBLE);
        mPhotoMore.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(String name, String remarkName, boolean isFemale, String portrait) {
        // With a remark, the main name shows the remark and a second line shows "昵称：" plus the
        // nickname. Without a remark, the nickname becomes the main name and the edit control
        // replaces the nickname line.
        if (remarkName != null && !TextUtils.isEmpty(remarkName)) {
            mNickName.setVisibility(View.VISIBLE);
            mNickName.setText("昵称：" + name);
            mNickEdit.setVisibility(View.GONE);
            mRemarkName.setText(remarkName);
        } else {
            mNickName.setVisibility(View.GONE);
            mNickEdit.setVisibility(View.VISIBLE);

            mRemarkName.setText(name);
        }
        // The avatar is always loaded here from the portrait value, whatever the remark state.
        LoadResourceHelper.getIntence().loadAvatar(this, portrait, mPortrait);
    }

    @Override
    public void showHomeList(String homeList) {
        mHouseList.setText(homeList);
    }

    private void initListener() {
        mPhotoMore.setOnClickListener(this);
        mDynamicMore.setOnClickListener(this);
        mGoMedia.setOnClickListener(this);
        mNickEdit.setOnClickListener(this);
        mUserHouseLayout.setOnClickListener(this);
        mPermissionLayout.setOnClickListener(this);
        mNickEdit.setOnClickListener(this);
        mCommonFriendLayout.setOnClickListener(this);
        mTitleMore.setOnClickListener(this);
        mFriendGallery.setOnClickListener(this);
        mSendMessage.setOnClickListener(this);
        mBtApproved.setOnClickListener(this);
        mBtAddFriend.setOnClickListener(this);
        mPortrait.setOnClickListener(this);
        // The EventBus registration lives here, so any change to the call order in onCreate must
        // keep it before onDestroy can unregister.
        registerEventBus();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Both the right icon and the permission row lead to
        // clickInfoSetting.
        if (view.getId() == R.id.iv_rightIcon) {
            mPresenter.clickInfoSetting();
        } else if (view.getId() == R.id.bt_goMedia) {
            showPopListView();
        } else if (view.getId() == R.id.mainback) {
            finish();
        } else if (view.getId() == R.id.item_userHouse) {
            mPresenter.enterContactFamilyList();
        } else if (view.getId() == R.id.item_permission) {
            mPresenter.clickInfoSetting();
        } else if (view.getId() == R.id.nick_edit) {
            mPresenter.clickEditName();
            mEditDialog.show();
        } else if (view.getId() == R.id.item_commonFriend) {
            mPresenter.enterCommonFriend();
        } else if (view.getId() == R.id.item_friend_gallery) {
            ContactActivityHelper.enterFamilyAlbumActivity(this, mPresenter.getHomeId());
        } else if (view.getId() == R.id.bt_sendMessag) {
            // Code 0 is used for the message button; the call popup uses codes 2 and 1.
            mPresenter.chat(0);
        } else if (view.getId() == R.id.bt_approved) {
            mPresenter.clickApproved();
        } else if (view.getId() == R.id.bt_addFriend) {
            mPresenter.clickAddFriend();
        } else if (view.getId() == R.id.iv_user_portrait) {
            mPresenter.clickAvatar();
        }

    }

    private void showPopListView() {
        final MenuBottomPopup popup = new MenuBottomPopup(this, mMenu);
        // Turns on the blurred background just before the popup is displayed, then returns true.
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupView, View anchorView, boolean contentViewAdded) {
                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });
        // The item listener is attached after showing. This still works, because taps are handled
        // later on the main thread.
        popup.showPopupWindow();
        //设置点击事件
        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                // Position 0 (video entry) maps to chat(2) and any other position maps to chat(1).
                // Either way the popup is dismissed.
                if (position == 0) {
                    mPresenter.chat(2);
                    popup.dismiss();
                } else {
                    mPresenter.chat(1);
                    popup.dismiss();
                }
            }
        });
    }

    @Override
    public RecyclerView getPhotoRV() {
        return mPhotoRv;
    }

    @Override
    public RecyclerView getCommonFriendRV() {
        return mCommonFriendRv;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any user info change event re-runs requestData, so the screen is
     * refilled through the same view callbacks used on creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChangeEvent(EventBusManager.UserInfoChangeEventBus event) {
        mPresenter.requestData();
    }
}
