/*
 * Builds the member list of a home's group chat and handles leaving or deleting it. The home id
 * comes from the Activity intent. requestData shows a fixed title. With no id, it then fills ten
 * generated members; otherwise it asks the SDK for the member list and the home info. Every member
 * list passes through getFamilyMember, which refills mFMData and lets sortManager set mCanEdit and
 * mIsManager and move the admin to the front. It then appends the action rows "add" and "cancel",
 * both with empty user ids. Clicks on action rows open the add or delete screens, and clicks on
 * real members open user info.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.im.model.adapter.ChatMemberAdapter;
import com.evrelin.homebox.im.presenter.IChatMemberPresenter;
import com.evrelin.homebox.im.presenter.IChatView;
import com.evrelin.homebox.im.ui.other.AddChatMembersActivity;
import com.evrelin.homebox.im.ui.other.DeleteGroupMemberActivity;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMemberPresenter implements IChatMemberPresenter, BaseRvAdapter.OnItemClickListener {

    private GetHomeMemberInfoResponse mHomeInfo;
    private HomeQueryResponse mFamilyInfo;
    private boolean mIsManager = false;
    private boolean mCanEdit = false;
    private List<GetHomeMemberInfoResBean> mFMData;
    private ChatMemberAdapter mGMAdapter;
    private Context mContext;
    private IChatView mView;
    private String mHomeId;
    private BelvilorSdk mBelvilorSdk;

    /**
     * context must be an Activity, because getIntent, quitGroupChat and deleteGroupChat cast it.
     */
    public ChatMemberPresenter(IChatView groupChatMemberActivity, Context context) {
        // mFMData must exist before initData, because the adapter is built from it and later
        // refreshes change it in place.
        this.mFMData = new ArrayList<>();
        this.mView = groupChatMemberActivity;
        this.mContext = context;
        this.mBelvilorSdk = BelvilorSdk.getInstance();
        initData();
    }

    private void initData() {
        getIntent();
        mGMAdapter = new ChatMemberAdapter(mContext, mFMData);
        mGMAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Rows with an empty user id are the action rows from getFamilyMember, told apart
                // by name. The delete screen opens only once a member reply has stored a list in
                // mHomeInfo.
                if (mFMData != null && mFMData.size() > 0) {
                    GetHomeMemberInfoResBean info = mFMData.get(position);
                    if (TextUtils.isEmpty(info.getUserId())) {
                        if ("add".equals(info.getUserName())) {
                            mContext.startActivity(new Intent(mContext,AddChatMembersActivity.class));
                        } else if ("cancel".equals(info.getUserName())) {
                            if (mHomeInfo != null) {
                                List<GetHomeMemberInfoResBean> hmi = mHomeInfo.getHomeMemberInfoList();
                                if (hmi != null) {
                                    mContext.startActivity(new Intent(mContext,DeleteGroupMemberActivity.class));
                                }
                            }
                        }
                    } else {
                        ContactActivityHelper.enterUserInfoActivity(mContext, info.getUserId());
                    }
                }
            }
        });

        mView.getGroupMemberRV().setAdapter(mGMAdapter);
    }

    /**
     * A missing extra leaves mHomeId null, which requestData treats the same as empty.
     */
    private void getIntent() {
        Intent intent = ((Activity) mContext).getIntent();
        mHomeId = intent.getStringExtra("family_info_id");
    }

    @Override
    public void requestData() {
        // The fixed title shows until requestFamilyInfo replies with the home's name.
        setTitle();
        if (TextUtils.isEmpty(mHomeId)) {
            getFamilyMember(null);

        } else {
            requestFamilyHomeMemberInfo();
            requestFamilyInfo();
        }
    }

    /**
     * A successful reply is cached in mFamilyInfo, which deleteGroupChat needs for the IM group
     * id.
     */
    private void requestFamilyInfo() {
        mBelvilorSdk.userHomeQuery(mHomeId, new ApiCallback<HomeQueryResponse>() {
            @Override
            public void onResponse(boolean success, int errCode, HomeQueryResponse response) {
                if (success && response != null) {
                    mFamilyInfo = response;
                    showFamilyInfo(mFamilyInfo);
                }
            }
        });
    }

    private void showFamilyInfo(HomeQueryResponse family) {
        if (family != null) {
            mView.setTitleName(family.getHomeName());
        }
    }

    /**
     * Stores the reply in mHomeInfo for the "cancel" row check. A null member list takes the
     * generated-members branch of getFamilyMember.
     */
    private void requestFamilyHomeMemberInfo() {
        mBelvilorSdk.userHomeContactsGetHomeMemberInfo(mHomeId, new ApiCallback<GetHomeMemberInfoResponse>() {
            @Override
            public void onResponse(boolean success, int errCode, GetHomeMemberInfoResponse response) {
                mHomeInfo = response;
                List<GetHomeMemberInfoResBean> info = response.getHomeMemberInfoList();
                getFamilyMember(info);
            }
        });
    }

    /**
     * Action rows are appended after sortManager, so they stay out of the admin swap and sit at
     * the end. "add" is added for any member, and "cancel" only for the manager.
     */
    private void getFamilyMember(List<GetHomeMemberInfoResBean> info) {
        mFMData.clear();
        if (info == null) {
            // Makes ten members with ids "0" to "9". The one at index 8 is flagged admin, so
            // sortManager swaps it to the front.
            for (int j = 0; j < 10; j++) {
                GetHomeMemberInfoResBean info1 = new GetHomeMemberInfoResBean();
                info1.setUserName("张三" + j);
                info1.setUserId("" + j);
                if (j == 8) {
                    info1.setIsAdmin("1");
                }
                mFMData.add(info1);
            }
        } else {
            mFMData.addAll(info);
        }
        sortManager();
        if (mCanEdit) {
            GetHomeMemberInfoResBean add = new GetHomeMemberInfoResBean();
            add.setUserId("");
            add.setUserName("add");
            mFMData.add(add);
            if (mIsManager) {
                GetHomeMemberInfoResBean delete = new GetHomeMemberInfoResBean();
                delete.setUserId("");
                delete.setUserName("cancel");
                mFMData.add(delete);
            }
        }
        mView.showMemberDetail(getMemberSize());

        mGMAdapter.notifyDataSetChanged();
    }

    /**
     * Counts real members without the action rows. Example: five members and the user is manager,
     * so mFMData holds seven rows. Minus one gives six, and since six is above one, minus one more
     * gives five.
     */
    private int getMemberSize() {
        int size = 0;
        if (mFMData != null && mFMData.size() > 0) {
            size = mFMData.size();
            if (mCanEdit) {
                size = size - 1;
                if (mIsManager && size > 1) {
                    size--;
                }
            }
        }
        return size;
    }

    /**
     * adminIndex keeps the last admin found. The swap puts that admin at row 0, and the former
     * first row takes the admin's old place.
     */
    private void sortManager() {
        // Both flags come from the member list below.
        mCanEdit = false;
        mIsManager = false;
        if (mFMData == null || mFMData.size() < 1) {
            return;
        }
        int index = 0;
        int adminIndex = -1;
        for (GetHomeMemberInfoResBean info : mFMData) {
            if (MyApplication.getLoginInfo().getUserId().equals(info.getUserId())) {
                mCanEdit = true;
                if ("1".equals(info.getIsAdmin())) {
                    mIsManager = true;
                }
            }
            if ("1".equals(info.getIsAdmin())) {
                adminIndex = index;
            }
            index++;
        }
        // The view learns the flags before getFamilyMember adds the action rows.
        mView.showEditView(mCanEdit, mIsManager);
        if (adminIndex >= mFMData.size()) {
            return;
        }
        if (adminIndex != -1) {
            Collections.swap(mFMData, 0, adminIndex);
        }

    }

    private void setTitle() {
        mView.setTitleName("张三之家");
    }

    @Override
    public void quitGroupChat() {
        // The manager removes the home and anyone else quits it. Only a successful reply shows the
        // toast and finishes the Activity.
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean success, int errCode, BaseResponse response) {
                if (!success) {
                    return;
                }
                ToastUtil.showByShortDuration(mContext, "已退出群聊");
                ((Activity) mContext).finish();
            }
        };
        // mIsManager stays false until a member list containing the user has been built, so before
        // that the quit call is used.
        if (mIsManager) {
            BelvilorSdk.getInstance().userHomeDelete(mHomeId, callback);
        } else {
            BelvilorSdk.getInstance().userHomeContactsQuitHome(mHomeId, callback);
        }
    }

    @Override
    public void deleteGroupChat() {
        // The home's chat group is known once its info has arrived.
        if (mFamilyInfo == null) {
            return;
        }
        // The true argument also removes the conversation's messages. The Activity finishes
        // without waiting on any reply.
        EMClient.getInstance().chatManager().deleteConversation(mFamilyInfo.getImGroupId(), true);
        ((Activity) mContext).finish();
    }

    @Override
    public void onItemClick(int position, long id) {

    }
}
