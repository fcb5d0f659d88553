/*
 * Runs the friend-application screen: it shows applications passed in by the launching activity,
 * can reload them from the SDK, and lets the user open or accept one. The presenter listens to its
 * own adapter for row clicks and accept clicks, and both read the shared mDatas list by position.
 * Accepting calls the verification service. On success it posts an AddFamilyEventBus event on the
 * default EventBus and reloads the list.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.contact.adapter.ApplyFriendAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ApplicationBean;
import com.evrelin.homebox.contact.presenter.IApplyFriendPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IApplyFriendView;
import com.evrelin.homebox.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:好友申请处理页
 */
public class ApplyFriendPresenter implements IApplyFriendPresenter, ApplyFriendAdapter.OnApplyClickListener {
    private IApplyFriendView mView;
    //页面上下文
    private Context mContext;
    //sdk接口
    private BelvilorSdk mBelvilorSdk;
    //rv适配器
    private ApplyFriendAdapter mAdapter;
    //数据源
    private List<ApplicationBean> mDatas = new ArrayList<>();

    public ApplyFriendPresenter(IApplyFriendView view, Context context) {
        mView = view;
        mContext = context;

        mBelvilorSdk = BelvilorSdk.getInstance();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter is created over mDatas with one header row, and getIntent fills mDatas
        // afterwards.
        mAdapter = new ApplyFriendAdapter(mContext, mDatas);
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());

        mView.getApplyFriendRv().setAdapter(mAdapter);
        mAdapter.setOnApplyClickListener(this);

        getIntent();
    }

    /**
     * 请求申请列表
     */
    public void requestApplicationData() {
        // Requests with an empty string argument. On success, a non-null response replaces mDatas
        // through transformApplication and the adapter is notified. A failed call leaves the list
        // as it was.
        mBelvilorSdk.userNewfriendGetApplicationList("", new ApiCallback<NewfriendGetApplicationListResponse>() {
            @Override
            public void onResponse(boolean b, int i, NewfriendGetApplicationListResponse newfriendGetApplicationListResponse) {
                if (b) {
                    if (newfriendGetApplicationListResponse != null) {
                        List<NewfriendGetApplicationListResBean> backBeanList = newfriendGetApplicationListResponse.getBackBeanList();
                        transformApplication(backBeanList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 传递过来的好友申请列表
     */
    public void getIntent() {
        // mContext must be the Activity started with this extra. Without the extra the list stays
        // empty until requestApplicationData fills it.
        Intent intent = ((Activity) mContext).getIntent();
        List<ApplicationBean> datas = (List<ApplicationBean>) intent.getSerializableExtra("newfamily_applyfriend_info");
        if (datas == null) return;
        mDatas.clear();
        mDatas.addAll(datas);
    }

    @Override
    public void onItemClick(int position) {
        ApplicationBean applicationBean = mDatas.get(position);
        String inviteType = applicationBean.getInviteType();
        String status = applicationBean.getStatus();
        // Only invite type "3" with status "1", "2" or "3" opens the application detail by invite
        // id. Everything else, e.g. type "3" with status "0", opens the user page by user id.
        if ("3".equals(inviteType) && ("1".equals(status) || "2".equals(status) || "3".equals(status))) {
            ContactActivityHelper.enterApplicationInfoActivity(mContext, mDatas.get(position).getInviteId());
        } else {
            //其余情况跳转到用户信息页
            ContactActivityHelper.enterUserInfoActivity(mContext, mDatas.get(position).getUserId());
        }
    }

    @Override
    public void onApplyClick(int position) {
        ApplicationBean applicationBean = mDatas.get(position);
        String inviteId = applicationBean.getInviteId();
        passInvite(inviteId);
    }

    /**
     * 通过好友申请
     */
    private void passInvite(String inviteId) {
        mBelvilorSdk.userNewfriendVerification(inviteId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean b, int i, BaseResponse baseResponse) {
                // Only a successful verification posts the event and reloads the list; a failed
                // one does nothing here.
                if (b) {
                    EventBusManager.AddFamilyEventBus addFamilyEventBus = new EventBusManager.AddFamilyEventBus();
                    EventBus.getDefault().post(addFamilyEventBus);
                    requestApplicationData();
                }
            }
        });
    }

    /**
     * 处理接口返回数据
     *
     * @param backBeanList
     */
    private void transformApplication(List<NewfriendGetApplicationListResBean> backBeanList) {
        // A null list leaves the current entries in place. Otherwise each entry is wrapped in an
        // ApplicationBean, keeping the server's order.
        if (backBeanList != null) {
            mDatas.clear();
            for (NewfriendGetApplicationListResBean bean : backBeanList) {
                ApplicationBean applicationBean = new ApplicationBean();
                applicationBean.setBean(bean);
                mDatas.add(applicationBean);
            }
        }
    }
}
