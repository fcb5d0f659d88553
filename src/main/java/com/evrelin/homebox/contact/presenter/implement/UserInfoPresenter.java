/*
 * Drives a user profile screen. It reads a target user id and a data type from the launching
 * intent, then fetches either a pending friend application's details or that user's personal
 * homepage through the SDK and pushes the result into the view. Both fetches fill one lazily
 * created UserInfo, which the click handlers read afterwards. Until the first response arrives
 * they return early, show a prompt or pass null name and avatar. Approving an application switches
 * the presenter to regular mode, broadcasts a change event and re-requests the homepage.
 * Construction needs an Activity context and a view whose two RecyclerViews already exist.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageDynamicBaseInfo;
import com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage.GetPersonalHomepageResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsMutualFriend;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.adapter.CommonFriendAdapter;
import com.evrelin.homebox.contact.adapter.FamilyPhotoAdapter;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.InfoSettingBean;
import com.evrelin.homebox.contact.data.UserInfo;
import com.evrelin.homebox.contact.presenter.IUserInfoPresenter;
import com.evrelin.homebox.contact.view.activity.UserInfoActivity;
import com.evrelin.homebox.contact.view.viewcallback.IUserInfoView;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.im.ui.chat.ChatFragment;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.PersonalAvatarActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter implements IUserInfoPresenter, BaseRvAdapter.OnItemClickListener {

    private IUserInfoView mView;
    private Context mContext;
    private BelvilorSdk mBelvilorSdk;
    /**
     * Shared by reference with the photo adapter and only cleared and refilled in place, so the
     * adapter sees new items after notifyDataSetChanged.
     */
    private List<HomeAlbumInfoBean> mAlbumDatas = new ArrayList<>();
    /**
     * Shared the same way with the common-friend adapter. It may end with a synthetic "add" entry.
     */
    private List<NewfriendGetApplicationDetailsMutualFriend> mCommonFriendDatas = new ArrayList<>();
    private GetPersonalHomepageDynamicBaseInfo mDynamic;
    private FamilyPhotoAdapter mFamilyPhotoAdapter;
    private CommonFriendAdapter mCommonFriendAdapter;
    /**
     * Set from the intent extra "user_info_id". After an approval it is replaced by the user id
     * taken from the application response.
     */
    private String mUserId;
    // 1: friend application details, 0: regular user info
    private int mDataType = 0;
    /**
     * Created by the first request callback, even a failed one. It is only filled when the call
     * succeeds.
     */
    private UserInfo mUserInfo;
    private static final String TAG = "UserInfoPresenter";

    public UserInfoPresenter(IUserInfoView view, Context context) {
        mView = view;
        mContext = context;
        mBelvilorSdk = BelvilorSdk.getInstance();
        initData();
    }

    @Override
    public void requestData() {
        // The data type picks the endpoint: application details for 1, the personal homepage for
        // anything else.
        if (1 == mDataType) {
            mBelvilorSdk.userNewfriendGetApplicationDetails(mUserId, new ApiCallback<NewfriendGetApplicationDetailsResponse>() {
                @Override
                public void onResponse(boolean status, int errorCode, NewfriendGetApplicationDetailsResponse response) {
                    // The object is created before the status check, so after a failed call the
                    // handlers find a non-null but empty UserInfo.
                    if (mUserInfo == null) {
                        mUserInfo = new UserInfo();
                    }
                    if (status) {
                        mUserInfo.setNewfriendGetApplicationDetailsResponse(response);
                        showApplicationInfo(mUserInfo);
                    }
                }
            });
        } else {
            // With no user id the stranger layout is shown and no request is made.
            if (TextUtils.isEmpty(mUserId)) {
                mView.showStanger();
            } else {
                mBelvilorSdk.userHomeContactsGetPersonalHomepage("", mUserId, "", new ApiCallback<GetPersonalHomepageResponse>() {
                    @Override
                    public void onResponse(boolean status, int errorCode, GetPersonalHomepageResponse response) {
                        LogUtil.d(TAG, "userHomeContactsGetPersonalHomepage status = " + status);
                        if (mUserInfo == null) {
                            mUserInfo = new UserInfo();
                        }
                        if (status) {
                            mUserInfo.setGetPersonalHomepageResponse(response);
                            showUserInfo(mUserInfo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void editAlias(String name) {
        if (1 == mDataType) {
            mView.showUserInfo("张三", name, false, "");
        } else {
            mBelvilorSdk.userContactsPhonebookUpdateAlias(mUserId, name, new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean status, int errorCode, BaseResponse response) {
                    if (status) {
                        ToastUtil.showByShortDuration(mContext, "修改别名成功");
                        // Refetches the homepage so the view picks up the new alias from the
                        // server.
                        requestData();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        ContactActivityHelper.enterFamilyAlbumActivity(mContext, "");
    }

    @Override
    public void clickInfoSetting() {
        InfoSettingBean infoSettingBean = new InfoSettingBean();
        if (mUserInfo == null) {
            return;
        }
        // Settings are copied from the last loaded profile. The alias becomes the remark name.
        infoSettingBean.setRelationship(mUserInfo.getRelationship());
        infoSettingBean.setName(mUserInfo.getUserName());
        infoSettingBean.setUserId(mUserInfo.getUserId());
        infoSettingBean.setRemarkName(mUserInfo.getAlias());
        // Both known data types open the same screen. Any other value opens nothing.
        if (1 == mDataType) {
            ContactActivityHelper.enterPermissionSettingActivity(mContext, infoSettingBean);
        } else if (mDataType == 0) {
            ContactActivityHelper.enterPermissionSettingActivity(mContext, infoSettingBean);
        }
    }

    @Override
    public void clickApproved() {
        mBelvilorSdk.userNewfriendVerification(mUserId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean status, int errorCode, BaseResponse response) {
                LogUtil.d(TAG, "userNewfriendVerification status = " + status);
                if (status) {
                    // The mode and id are switched before requestData, so the refetch takes the
                    // homepage branch for the approved user. This step relies on mUserInfo having
                    // been filled by the application request.
                    mDataType = 0;
                    mUserId = mUserInfo.getUserId();
                    callApplicationChange();
                    requestData();
                }
            }
        });
    }

    private void callApplicationChange() {
        EventBusManager.ApplicationInfoChangeEventBus bus = new EventBusManager.ApplicationInfoChangeEventBus();
        // Posted on the default EventBus so subscribers elsewhere can refresh their application
        // lists.
        EventBus.getDefault().post(bus);
    }

    @Override
    public void enterCommonFriend() {
        ContactActivityHelper.enterCommonFriendActivity(mContext, "");
    }

    @Override
    public void clickEditName() {
        if (mUserInfo == null) {
            return;
        }
        // With no alias, the dialog is prefilled with the user name and flag false. Otherwise it
        // gets the alias and flag true.
        if (StringUtil.isEmpty(mUserInfo.getAlias())) {
            mView.showEditNameDialog(mUserInfo.getUserName(), false);
        } else {
            mView.showEditNameDialog(mUserInfo.getAlias(), true);
        }
    }

    @Override
    public void enterContactFamilyList() {
        // The family list opens when the relationship is not "2", or when the viewed id is the
        // logged-in user's own id. If no profile has loaded yet, only the prompt toast appears.
        if (mUserInfo != null && ((!"2".equals(mUserInfo.getRelationship())) || MyApplication.getLoginInfo().getUserId().equals(mUserId))) {
            ContactActivityHelper.enterFamilyListActivity(mContext, mUserId);
        } else {
            ToastUtil.showByShortDuration(mContext, mContext.getString(R.string.text_family_prompt));
        }
    }

    @Override
    public void clickAddFriend() {
        mView.showAddFriendDialog();
    }

    @Override
    public void clickAddFamily() {
        mView.showAddFamilyDialog();
    }

    @Override
    public void addFriend(String permission) {
        SetInviteReqBean setInviteReqBean = new SetInviteReqBean();
        setInviteReqBean.setInviteDesc(permission);
        // A single invite is sent for the viewed user, with the chosen permission as its
        // description.
        setInviteReqBean.setpUserId(mUserId);
        List<SetInviteReqBean> beanList = new ArrayList<>();
        beanList.add(setInviteReqBean);
        mBelvilorSdk.userContactsPhonebookSetInvite(beanList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean status, int errorCode, BaseResponse response) {
                if (status) {
                    ToastUtil.showByShortDuration(mContext, "已发送请求");
                    requestData();
                }
            }
        });
    }

    @Override
    public void clickAvatar() {
        if (mUserInfo == null) {
            return;
        }
        // The avatar screen receives a JSON UserModReqBean holding only the id and avatar, under
        // "personal_user_info". It is launched only when the view is a UserInfoActivity.
        UserModReqBean bean = new UserModReqBean();
        bean.setUserId(mUserInfo.getUserId());
        bean.setAvatar(mUserInfo.getAvatar());
        Gson gson = new Gson();
        String personalJson = gson.toJson(bean);
        if (mView instanceof UserInfoActivity) {
            Intent intent = new Intent((UserInfoActivity) mView, PersonalAvatarActivity.class);
            intent.putExtra("personal_user_info", personalJson);
            ((UserInfoActivity) mView).startActivity(intent);
        }

    }

    @Override
    public String getHomeId() {
        // Returns the first home's id when the list, its first entry and that id are all present.
        // Otherwise it returns an empty string.
        if (mUserInfo != null && mUserInfo.getHomeBaseInfoList() != null && mUserInfo.getHomeBaseInfoList().size() > 0 && mUserInfo.getHomeBaseInfoList().get(0) != null && !StringUtil.isEmpty(mUserInfo.getHomeBaseInfoList().get(0).getHomeId())) {
            return mUserInfo.getHomeBaseInfoList().get(0).getHomeId();
        }
        return "";
    }

    @Override
    public void chat(int position) {
        // 0 opens the chat with this user, 1 a voice call and 2 a video call (the call popup's items).
        String name = mUserInfo == null ? null : mUserInfo.getUserName();
        String avatar = mUserInfo == null ? null : mUserInfo.getAvatar();
        Intent intent;
        // Position 0 loads ChatFragment inside FragmentLoadActivity, with the peer's id, name and
        // avatar in a bundle.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mUserId);
            bundle.putString("chat_me_bg.to.user.name", name);
            bundle.putString("chat_me_bg.to.user.avatar", avatar);
            intent = new Intent(mContext, FragmentLoadActivity.class)
                    .putExtra("fragment_load_name", ChatFragment.class.getName())
                    .putExtra("fragment_load_bundle", bundle);
        } else {
            // Position 1 opens a voice call. Every other non-zero position, not only 2, opens the
            // video call screen.
            intent = ChatFragment.callIntent(mContext, position == 1 ? VoiceCallActivity.class : ReceiveVideoCallActivity.class,
                    mUserId, name, avatar);
        }
        mContext.startActivity(intent);
    }

    private void showCommonFriendData(UserInfo info) {
        // Cleared first so a refresh never appends to the previous list.
        mCommonFriendDatas.clear();
        if (info.getMutualFriends() == null) {
            mView.showCommonFriendItem(0);
            return;
        }
        // More than five: show the first four plus an "add" entry
        if (info.getMutualFriends().size() > 5) {
            // For example, 7 mutual friends give friends 1 to 4 plus a sentinel with user id "add"
            // and an empty name, so 5 items. Exactly 5 friends are all shown unchanged.
            mCommonFriendDatas.addAll(info.getMutualFriends().subList(0, 4));
            NewfriendGetApplicationDetailsMutualFriend bean = new NewfriendGetApplicationDetailsMutualFriend();
            bean.setUserName("");
            bean.setUserId("add");
            mCommonFriendDatas.add(bean);
        } else {
            mCommonFriendDatas.addAll(info.getMutualFriends());
        }
        mView.showCommonFriendItem(mCommonFriendDatas.size());
        mCommonFriendAdapter.notifyDataSetChanged();
    }

    private void showUserInfo(UserInfo userInfo) {
        // A user id equal to the text "null" is treated as no user, and the stranger layout is
        // shown.
        if (userInfo == null || "null".equals(userInfo.getUserId())) {
            mView.showStanger();
            return;
        }
        // The alias is passed only when it is non-empty and not the text "null", otherwise null.
        // The sex flag is true only for "1".
        mView.showUserInfo(mUserInfo.getUserName(), !TextUtils.isEmpty(mUserInfo.getAlias()) && !"null".equals(mUserInfo.getAlias()) ? mUserInfo.getAlias() : null
                , "1".equals(mUserInfo.getSex()), mUserInfo.getAvatar());
        if (userInfo.getHomeBaseInfoList() != null) {
            // Home names are joined with "、", so homes "A" and "B" give "A、B". A null list leaves
            // the home text untouched.
            StringBuilder temp = new StringBuilder("");
            for (int i = 0; i < userInfo.getHomeBaseInfoList().size(); i++) {
                if (i != 0) {
                    temp.append("、");
                }
                temp.append(userInfo.getHomeBaseInfoList().get(i).getHomeName());
            }
            if (!StringUtil.isEmpty(temp.toString())) {
                mView.showHomeList(temp.toString());
            } else {
                mView.showHomeList("");
            }
        }
        // The own-profile check comes first, so the logged-in user never sees the stranger layout.
        // Then relationship "2" means stranger, and anything else means friend.
        if (isMine()) {
            mView.showMine();
            mView.showTelePhone(mUserInfo.getMobile());
            showPhotoData(mUserInfo.getHomeAlbumInfoList());
            // Always null here, so the dynamic section is hidden for both own and friend profiles.
            showDynamicData(null);
        } else if ("2".equals(userInfo.getRelationship())) {
            mView.showStanger();
        } else {
            mView.showFriend();
            mView.showTelePhone(mUserInfo.getMobile());
            showPhotoData(mUserInfo.getHomeAlbumInfoList());
            showDynamicData(null);
        }

    }

    private void showApplicationInfo(UserInfo userInfo) {
        mView.showCertification();
        // Application mode always passes sex flag false and the alias exactly as received, without
        // the "null" filtering.
        mView.showUserInfo(userInfo.getUserName(), userInfo.getAlias(), false, userInfo.getAvatar());
        mView.showCertificationEdit(userInfo.getInviteDesc());
        mView.showHomeList(mUserInfo.getHomeName() + "");
        showCommonFriendData(userInfo);
    }

    private void initData() {
        // The intent is read before the adapters are built, so mUserId and mDataType are set
        // before the view calls requestData.
        handleIntent();
        mFamilyPhotoAdapter = new FamilyPhotoAdapter(mContext, mAlbumDatas);
        mCommonFriendAdapter = new CommonFriendAdapter(mContext, mCommonFriendDatas);
        mView.getPhotoRV().setAdapter(mFamilyPhotoAdapter);
        mView.getCommonFriendRV().setAdapter(mCommonFriendAdapter);
        // Taps on any common-friend item, including the "add" sentinel, open the common friend
        // screen. Photo taps go to this presenter's own onItemClick.
        mCommonFriendAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long viewHolderId) {
                enterCommonFriend();
            }
        });
        mFamilyPhotoAdapter.setOnItemClickListener(this);
    }

    private void handleIntent() {
        // Requires an Activity context. A missing "user_data_type" extra defaults to 0, the
        // regular profile.
        Intent intent = ((Activity) mContext).getIntent();
        mUserId = intent.getStringExtra("user_info_id");
        mDataType = intent.getIntExtra("user_data_type", 0);
    }

    private void showPhotoData(List<HomeAlbumInfoBean> datas) {
        // No album data: fill with placeholder items
        if (datas == null) {
            datas = new ArrayList<>();
            // A null album becomes 100 empty beans, which are cut to 3 below. The photo section
            // therefore shows three placeholders rather than hiding.
            for (int i = 0; i < 100; i++) {
                datas.add(new HomeAlbumInfoBean());
            }
        }
        mAlbumDatas.clear();
        // At most 3 photos are kept, so 5 become the first 3. Only an empty list hides the
        // section.
        if (datas.size() > 3) {
            mAlbumDatas.addAll(datas.subList(0, 3));
        } else {
            mAlbumDatas.addAll(datas);
        }
        if (mAlbumDatas.size() > 0) {
            mView.showPhotoView();
        } else {
            mView.hidePhotoView();
        }
        mFamilyPhotoAdapter.notifyDataSetChanged();
    }

    private void showDynamicData(GetPersonalHomepageDynamicBaseInfo dynamic) {
        if (dynamic == null) {
            mView.hideDynamicView();
        } else {
            mView.showDynamicView();
        }
    }

    private boolean isMine() {
        // An empty login id never counts as a match, so a missing login cannot equal a missing
        // target id.
        return (!StringUtil.isEmpty(MyApplication.getLoginInfo().getUserId())) && MyApplication.getLoginInfo().getUserId().equals(mUserId);
    }

    @Override
    public String getUserId() {
        // Never returns null. A missing id becomes an empty string.
        return mUserId != null ? mUserId : "";
    }
}
