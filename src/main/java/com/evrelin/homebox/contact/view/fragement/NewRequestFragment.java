/*
 * Lists incoming friend and family requests and lets the user accept, open or delete each one. The
 * list is fetched from BelvilorSdk.userNewfriendGetApplicationList each time the fragment becomes
 * visible and on pull-down refresh. transformApplication wraps each response bean in an
 * ApplicationBean inside the shared applicationBeans list. refreshData then switches, on the UI
 * thread, between the list and the empty layout. Accepting posts an AddFamilyEventBus and reloads;
 * deleting shows a toast and reloads on success. Setup also zeroes three push-message badge
 * counters.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.contact.adapter.NewRequestAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ApplicationBean;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.getui.GetuiManager;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新的请求界面Fragment
 */

public class NewRequestFragment extends LazyFragment implements View.OnClickListener{
    private View vBack;
    private TextView tvTitle;
    /**
     * vFrame holds the list and vRlNodata the empty-state layout; refreshData makes exactly one of
     * them visible.
     */
    private View vFrame;
    private View vRlNodata;
    private SpringView springView;
    private RecyclerView recyclerView;

    /**
     * Created in initData; it must exist before initListener sets its item listener, which the
     * order in onCreateView ensures.
     */
    private NewRequestAdapter adapter;
    /**
     * Reused across loads: transformApplication clears and refills it, and refreshData reads it on
     * the UI thread.
     */
    private List<ApplicationBean> applicationBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_request,container,false);
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // setLazyActivity must run before any getLazyActivity call, including the ones just below
        // and those in later callbacks.
        setLazyActivity(getActivity());
        adapter = new NewRequestAdapter(getLazyActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLazyActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getLazyActivity(),DividerItemDecoration.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // FOLLOW type with a DefaultHeader turns on pull-down refresh, which initListener wires to
        // loadData; no footer is set, so onLoadmore is left empty.
        springView.setType(SpringView.Type.FOLLOW);
        DefaultHeader header = new DefaultHeader(getLazyActivity());
        springView.setHeader(header);

        /*
         * 进入界面时清空小红点计数
         * */
        GetuiManager.getIntence().updateMsgCount(0,"getui.invite.friend.count.key");
        GetuiManager.getIntence().updateMsgCount(0,"getui.invite.as.family.member.count.key");
        GetuiManager.getIntence().updateMsgCount(0,"getui.request.join.family.count.key");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only when the fragment becomes visible, so every return to it fetches the list
        // again.
        if (isVisible){
            loadData();
        }
    }

    private void refreshData(){
        // View changes are posted with runOnUiThread, so they run on the UI thread whichever
        // thread the SDK callback used.
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: two requests make the list visible and go to the adapter; zero requests
                // show the empty layout and the adapter is not refreshed.
                if (applicationBeans.size()>0){
                    vFrame.setVisibility(View.VISIBLE);
                    vRlNodata.setVisibility(View.GONE);
                    adapter.refreshData(applicationBeans);
                }else {
                    vFrame.setVisibility(View.GONE);
                    vRlNodata.setVisibility(View.VISIBLE);
                }
                // Ends the pull-down refresh animation in both branches.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void loadData() {
        BelvilorSdk.getInstance().userNewfriendGetApplicationList("", new ApiCallback<NewfriendGetApplicationListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, NewfriendGetApplicationListResponse response) {
                if (isSuccess){
                    // On success the list is rebuilt from the response and the stored
                    // invite-friend push message is deleted. On failure transformApplication(null)
                    // leaves the list empty, so the empty layout appears.
                    transformApplication(response.getBackBeanList());
                    GetuiManager.getIntence().deleteMessageInfo("getui.invite.friend.key","getui.invite.friend.count.key");
                }else {
                    transformApplication(null);
                }
                refreshData();
            }
        });
    }

    private void initListener() {
        vBack.setOnClickListener(this);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                ApplicationBean bean = adapter.getItem(position);
                if (bean==null){
                    toastContent("获取用户信息失败");
                    return;
                }
                // Type 2 accepts the request, type 1 opens a detail screen, and any other type
                // deletes it.
                if (type==2){//通过邀请
                    passInvite(bean.getInviteId());
                }else if (type==1){//点击条目
                    String inviteType = bean.getInviteType();
                    String status = bean.getStatus();
                    // Example: inviteType "3" with status "2" opens the application info screen by
                    // invite id. inviteType "3" with status "0", or any other inviteType, opens
                    // the sender's user info by user id.
                    if ("3".equals(inviteType)&&("1".equals(status)||"2".equals(status)||"3".equals(status))){
                        ContactActivityHelper.enterApplicationInfoActivity(getLazyActivity(),bean.getInviteId());
                    }else {
                        ContactActivityHelper.enterUserInfoActivity(getLazyActivity(),bean.getUserId());
                    }

                }else {//删除申请
                    deleteInvite(bean.getInviteId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back view is the only view given this listener, so this is the one id checked.
        if (v.getId() == R.id.mainback){
            getLazyActivity().finish();
        }
    }

    private void initView(View view) {
        vBack = view.findViewById(R.id.mainback);
        tvTitle = (TextView) view.findViewById(R.id.tv_maintitle);
        vFrame = view.findViewById(R.id.fragment_new_request_frame);
        vRlNodata = view.findViewById(R.id.fragment_new_request_rl_nodata);
        springView = (SpringView) view.findViewById(R.id.fragment_new_request_spring);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_new_request_rv);
        tvTitle.setText("新的请求");
    }

    private void passInvite(String inviteId){
        // On success, the AddFamilyEventBus post lets subscribers such as MyContactFragment
        // reload, and then this list is fetched again; a failure shows nothing.
        BelvilorSdk.getInstance().userNewfriendVerification(inviteId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (isSuccess){
                    EventBusManager.AddFamilyEventBus event = new EventBusManager.AddFamilyEventBus();
                    EventBus.getDefault().post(event);
                    loadData();
                }
            }
        });
    }

    private void deleteInvite(String inviteId){
        BelvilorSdk.getInstance().newFriendApplicationDelete(inviteId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (isSuccess){
                    toastContent("删除成功");
                    loadData();
                }else {
                    toastContent("删除失败");
                }
            }
        });
    }

    private void transformApplication(List<NewfriendGetApplicationListResBean> applicationBeans){
        // Created on the first call and cleared on later ones, so a null response leaves an empty
        // list instead of the previous rows.
        if (this.applicationBeans ==null){
            this.applicationBeans = new ArrayList<>();
        }else {
            this.applicationBeans.clear();
        }
        if (applicationBeans!=null){
            for (NewfriendGetApplicationListResBean bean:applicationBeans){
                // Each SDK bean is wrapped one-to-one, in response order.
                ApplicationBean applicationBean = new ApplicationBean();
                applicationBean.setBean(bean);
                this.applicationBeans.add(applicationBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
