/*
 * Drives the new-friend screen, which has two sections: pending friend applications and
 * recommended users. requestData starts both requests. Each response fills the lists the adapter
 * was given in initData and notifies it. Only the first three applications go into the list that
 * is shown; the full list is kept for the "more" screen. Recommendations are paged by sending the
 * last loaded user's id as a cursor. Adapter clicks lead to activity launches or the add-friend
 * dialog. Accepting an application posts an event and reloads the applications.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.contact.adapter.NewFriendAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ApplicationBean;
import com.evrelin.homebox.contact.presenter.INewFriendPresenter;
import com.evrelin.homebox.contact.view.viewcallback.INewFriendView;
import com.evrelin.homebox.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendPresenter implements INewFriendPresenter, NewFriendAdapter.onNewFamilyListener {
    private INewFriendView mView;
    private Context mContext;

    /**
     * The full converted application list. It is passed whole to the apply-friend screen when
     * "more" is clicked.
     */
    private List<ApplicationBean> mApplicationDatas = new ArrayList<>();
    /**
     * The first three applications at most. This is the list the adapter shows, and the pos values
     * in the application callbacks index into it.
     */
    private List<ApplicationBean> mApplicationRvDatas = new ArrayList<>();
    /**
     * Recommendations grow page by page. The adapter holds this same instance.
     */
    private List<NewfriendRecommendFriendsResBean> mRecommendDatas = new ArrayList<>();
    private NewFriendAdapter mAdapter;
    private BelvilorSdk mBelvilorSdk;

    public NewFriendPresenter(INewFriendView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mBelvilorSdk = BelvilorSdk.getInstance();
        initData();
    }

    private void initData() {
        mAdapter = new NewFriendAdapter(mContext, mApplicationRvDatas, mRecommendDatas);
        mAdapter.setOnNewFamilyListener(this);
        mAdapter.setmHeadSize(1);
        mAdapter.setmHeadView(mView.getHeadView());
        mView.getNewFamilyRv().setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        requestApplicationData();
        loadRecommendMore();
    }

    @Override
    public void loadRecommendMore() {
        String pageSize = "10";
        // When more than one recommendation is loaded, the last user's id is sent as the paging
        // cursor. For example, with 10 loaded, item 9's id is sent. With none or exactly one
        // loaded, an empty cursor asks for the first page.
        if (mRecommendDatas.size() > 1) {
            requestRecommendData(pageSize, mRecommendDatas.get(mRecommendDatas.size() - 1).getUserId());
        } else {
            requestRecommendData(pageSize, "");
        }
    }

    @Override
    public void addFriend(String desc, int position) {
        // The bean is captured before the request and removed by object rather than by position.
        // The right item is dropped even if the list changed before the reply.
        final NewfriendRecommendFriendsResBean recommendBean = mRecommendDatas.get(position);
        SetInviteReqBean applicationBean = new SetInviteReqBean();
        applicationBean.setInviteDesc(desc);
        applicationBean.setpUserId(recommendBean.getUserId());
        List<SetInviteReqBean> pUserList = new ArrayList<>();
        pUserList.add(applicationBean);
        mBelvilorSdk.userContactsPhonebookSetInvite(pUserList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, BaseResponse baseResponse) {
                if (isSuccess) {
                    mRecommendDatas.remove(recommendBean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void requestApplicationData() {
        mBelvilorSdk.userNewfriendGetApplicationList("", new ApiCallback<NewfriendGetApplicationListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, NewfriendGetApplicationListResponse response) {
                if (isSuccess) {
                    if (response != null) {
                        List<NewfriendGetApplicationListResBean> backBeanList = response.getBackBeanList();
                        transformApplication(backBeanList);

                        // The shown slice is rebuilt from the full list. For example, 5
                        // applications show the first 3, 2 show both, and 0 leave it empty.
                        mApplicationRvDatas.clear();
                        int size = mApplicationDatas.size();
                        if (size > 0) {
                            if (size > 3) {
                                mApplicationRvDatas.addAll(mApplicationDatas.subList(0, 3));
                            } else {
                                mApplicationRvDatas.addAll(mApplicationDatas);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A null list leaves the previous applications in place.
     */
    private void transformApplication(List<NewfriendGetApplicationListResBean> list) {
        if (list != null) {
            mApplicationDatas.clear();
            for (NewfriendGetApplicationListResBean bean : list) {
                ApplicationBean applicationBean = new ApplicationBean();
                applicationBean.setBean(bean);
                mApplicationDatas.add(applicationBean);
            }
        }
    }

    private void requestRecommendData(final String pageSize, String userId) {
        mBelvilorSdk.userNewfriendGetRecommendFriends("" + pageSize, userId, new ApiCallback<NewfriendRecommendFriendsResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, NewfriendRecommendFriendsResponse response) {
                if (isSuccess && response != null) {
                    List<NewfriendRecommendFriendsResBean> backBeanList = response.getBackBeanList();
                    // An empty or null page adds nothing, but the adapter is still notified.
                    if (backBeanList != null && backBeanList.size() > 0) {
                        mRecommendDatas.addAll(backBeanList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Asks again with a page size equal to the current count and the last user's id as cursor,
     * then replaces the whole list with the reply. Nothing is requested while one or no items are
     * loaded.
     */
    private void refreshRecommendData() {
        if (mRecommendDatas.size() > 1) {
            NewfriendRecommendFriendsResBean res = mRecommendDatas.get(mRecommendDatas.size() - 1);
            mBelvilorSdk.userNewfriendGetRecommendFriends("" + mRecommendDatas.size(), res.getUserId(),
                    new ApiCallback<NewfriendRecommendFriendsResponse>() {
                        @Override
                        public void onResponse(boolean isSuccess, int callbackId, NewfriendRecommendFriendsResponse response) {
                            if (isSuccess && response != null) {
                                List<NewfriendRecommendFriendsResBean> backBeanList = response.getBackBeanList();
                                mRecommendDatas.clear();
                                if (backBeanList != null && backBeanList.size() > 0) {
                                    mRecommendDatas.addAll(backBeanList);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClickMore() {
        ContactActivityHelper.enterApplyFriendActivity(mContext, mApplicationDatas);
    }

    @Override
    public void onApplicationItemClick(int pos) {
        ApplicationBean bean = mApplicationRvDatas.get(pos);
        String source = bean.getInviteType();
        String applyType = bean.getStatus();
        // An invite type of "3" with status "1", "2" or "3" opens the application detail by invite
        // id. Every other case opens the applicant's user info.
        if ("3".equals(source) && ("1".equals(applyType) || "2".equals(applyType) || "3".equals(applyType))) {
            ContactActivityHelper.enterApplicationInfoActivity(mContext, mApplicationRvDatas.get(pos).getInviteId());
        } else {
            ContactActivityHelper.enterUserInfoActivity(mContext, mApplicationRvDatas.get(pos).getUserId());
        }
    }

    @Override
    public void onClickApplicationAdd(int pos) {
        // pos indexes the shown slice, which matches the full list for the first three entries.
        String inviteId = mApplicationRvDatas.get(pos).getInviteId();
        passInvite(inviteId);
    }

    private void passInvite(String inviteId) {
        mBelvilorSdk.userNewfriendVerification(inviteId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, BaseResponse baseResponse) {
                if (isSuccess) {
                    // Posts an AddFamilyEventBus so that EventBus subscribers elsewhere can react
                    // to the new contact. It then reloads the application list so the accepted
                    // entry's state is refreshed.
                    EventBusManager.AddFamilyEventBus bus = new EventBusManager.AddFamilyEventBus();
                    EventBus.getDefault().post(bus);
                    requestApplicationData();
                }
            }
        });
    }

    @Override
    public void onRecommendItemClick(int position) {
        ContactActivityHelper.enterUserInfoActivity(mContext, mRecommendDatas.get(position).getUserId());
    }

    @Override
    public void onClickRecommendAdd(int position) {
        // Only the dialog is shown here. The invite itself is sent by addFriend, which takes a
        // description and the same recommendation position.
        mView.showAddFriendDialog(position);
    }
}
