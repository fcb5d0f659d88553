/*
 * Runs the invite screen. It shows one list that mixes recommended users, registered phone-book
 * contacts and unregistered contacts, with an index bar beside it. Each time the fragment becomes
 * visible, loadData shows a waiting animation and calls the presenter on a new thread. The
 * presenter answers through refreshData or loadDataFailed, which switch to the UI thread to fill
 * the adapter and hide the animation. Item clicks are routed by view type and action to search,
 * add requests, profile screens, sub-lists or SMS invites. A successful add request or any
 * returned activity result starts a fresh load.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.InviteAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.InviteCallback;
import com.evrelin.homebox.contact.presenter.InvitePresenter;
import com.evrelin.homebox.contact.presenter.implement.InvitePresenterImpl;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.util.List;

/**
 * 邀请家人
 *
 */

public class InviteFragment extends LazyFragment implements InviteCallback, View.OnClickListener {

    private final String TAG = "InviteFragment.TAG";

    private View vBack;
    private TextView tvTitle;
    private ScrollRecycleView scrollRecycleView;
    private IndexBar indexBar;
    private FrameLayout frameLayout;
    private ImageView ivWaiting;

    /**
     * This layout manager is shared by the list and the index bar. The scroll listener also reads
     * visible positions from it, so it has to be the same instance the list uses.
     */
    private LinearLayoutManager layoutManager;
    private InviteAdapter adapter;
    /**
     * Stays null until startWaitingAnim first takes the drawable from ivWaiting and caches it
     * here.
     */
    private AnimationDrawable animationDrawable;

    private InvitePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be found before initData and initListener use them. initData must also
        // run before initListener, because the listeners read adapter and layoutManager.
        rootView = inflater.inflate(R.layout.fragment_invite, container, false);
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData(){
        // This must come first, because every getLazyActivity call below depends on it.
        setLazyActivity(getActivity());
        presenter = new InvitePresenterImpl(getLazyActivity(), this);
        layoutManager = new LinearLayoutManager(getLazyActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new InviteAdapter(getLazyActivity());
        scrollRecycleView.setLayoutManager(layoutManager);
        scrollRecycleView.setHasFixedSize(true);
        scrollRecycleView.setAdapter(adapter);
        indexBar.setmLayoutManager(layoutManager);
        indexBar.setNeedRealIndex(true);
        GetuiManager.getIntence().updateMsgCount(0, "getui.invite.friend.agree.count.key");  //将好友列表界面邀请家人中我的家人红点清除
        GetuiManager.getIntence().updateMsgCount(0, "getui.request.family.agree.count.key");  //将好友列表界面邀请家人中我的家人红点清除
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Data loads only when the fragment becomes visible, so it reloads each time it is shown
        // again.
        if(isVisible){
            loadData();
        }
    }

    private void loadData(){
        startWaitingAnim();
        // presenter.loadData runs off the main thread, which is why both presenter callbacks post
        // their view work back with runOnUiThread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                presenter.loadData();
            }
        }.start();
    }

    @Override
    public void refreshData(final List<NewfriendRecommendFriendsResBean> backBeanList, final List<PhoneBookListResBean> phoneBookList, final List<HomeBoxContactBean> unregisteredList) {
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The index bar gets new source data only when there are unregistered contacts.
                // With a null or empty list it keeps whatever it held before.
                if(unregisteredList != null && !unregisteredList.isEmpty()){
                    indexBar.setmSourceDatas(unregisteredList);
                    indexBar.setHeaderViewCount(1);
                }
                // All three lists go to the adapter as received, null ones included. The full
                // redraw then reflects whatever the adapter built from them.
                adapter.refreshData(backBeanList, phoneBookList, unregisteredList);
                adapter.notifyDataSetChanged();
                stopWaitingAnim();
            }
        });
    }

    @Override
    public void loadDataFailed() {
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logI("loadDataFailed");
                stopWaitingAnim();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.mainback){
            getLazyActivity().finish();
        }
    }

    private void initListener(){
        vBack.setOnClickListener(this);
        scrollRecycleView.setCustomizeScrollListener(new ScrollRecycleView.OnScrollListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Takes the midpoint of the visible range. For example, first 4 and last 11 give
                // 7.5, which truncates to 7. The adapter maps that position to the index entry the
                // bar highlights. With nothing visible, both positions are -1 (NO_POSITION), which
                // gives -1.
                double index = (firstVisiblePosition + lastVisiblePosition) / 2.0d;
                int middlePosition = (int) index;
                indexBar.updateIndex(adapter.getScrollIndex(middlePosition));
            }
        });
        adapter.setListener(new InviteAdapter.OnInviteClickListener() {
            @Override
            public void onItemClick(int viewType, int position, int selectLocation) {
                // viewType picks the kind of row. For rows of type 4 and 5, position picks the
                // action: 1 opens the profile, 2 sends an add request, 3 opens the full sub-list.
                // selectLocation is the adapter index of the item.
                if (viewType == 1) {
                    search();
                }else if (viewType == 2) {
                    userAddByWeChat();
                }else if (viewType == 3) {
                    ContactActivityHelper.enterStrangeSearchActivity(getLazyActivity());
                }else if (viewType == 4) {
                    // The cast relies on the item at selectLocation being a recommendation
                    // whenever viewType is 4.
                    NewfriendRecommendFriendsResBean backBean = (NewfriendRecommendFriendsResBean) adapter.getItem(selectLocation);
                    if (position == 1) {
                        // The request code PERMISSION_DATA_REFRESH brings control back to
                        // onActivityResult, which reloads the list.
                        ContactActivityHelper.enterUserInfoActivityForResult(getLazyActivity(), backBean.getUserId(), ContactActivityHelper.PERMISSION_DATA_REFRESH);
                    }else if (position == 2) {
                        addFriend(backBean.getUserId(), null);
                    }else if (position == 3) {
                        gotoFragment(MayKnowFragment.class.getName());
                    }
                }else if (viewType == 5) {
                    PhoneBookListResBean phoneBookListResBean = (PhoneBookListResBean) adapter.getItem(selectLocation);
                    if (position == 1) {
                        ContactActivityHelper.enterUserInfoActivityForResult(getLazyActivity(), phoneBookListResBean.getUserId(), ContactActivityHelper.PERMISSION_DATA_REFRESH);
                    }else if (position == 2) {
                        // Unlike a recommended user, a phone-book contact's request also carries
                        // its mobile number.
                        addFriend(phoneBookListResBean.getUserId(), phoneBookListResBean.getMobileInfo().getMobile());
                    }else if (position == 3) {
                        gotoFragment(PhoneRegisterFragment.class.getName());
                    }
                }else if (viewType == 6) {
                    HomeBoxContactBean friend = (HomeBoxContactBean) adapter.getItem(selectLocation);
                    // An SMS invite needs a mobile number. A null item or an empty number shows a
                    // failure toast instead.
                    if (friend != null && !StringUtil.isEmpty(friend.getMobile())) {
                        addBySMS(friend);
                    }else {
                        toastContent("获取用户信息失败");
                    }
                }
            }
        });
    }

    /**
     * 分享给微信用户
     */
    private void userAddByWeChat(){
        // Sends an add-family request that carries the logged-in user's own id and no second
        // value.
        addFamily(MyApplication.getLoginInfo().getUserId(), null);
    }

    /**
     * 添加家人入口1:
     * 邀请家人
     */
    private void addByWeChat(){
        // Asks the platform service for an invite URL with request type "1", filling in the
        // logged-in user's details. On success, it shares a webpage with that URL through
        // WXShareManager, using scene 0. On failure, nothing happens.
        PlatGetReqBean reqBean = new PlatGetReqBean();
        reqBean.setType("1");
        reqBean.setName(MyApplication.getLoginInfo().getUserName());
        reqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        reqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        reqBean.setHomeId(null);
        reqBean.setSnapUrl(null);
        reqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(reqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errCode, PlatGetResponse rspObject) {
                if(isSuccess){
                    String inviteUrl = rspObject.getServiceList().getInviteUrl();
                    WXShareManager wxShareManager = WXShareManager.getInstance(getActivity());
                    WXShareManager.ShareContentWebpage shareContentWebpage = wxShareManager.new ShareContentWebpage(getString(R.string.tv_share_to_friend_title),
                            getString(R.string.tv_share_to_friend),
                            inviteUrl,
                            R.drawable.icon_share_logo,
                            null);
                    wxShareManager.shareByWeixin(shareContentWebpage, 0);
                }
            }
        });
    }

    /**
     * 添加家人入口1:
     * 短信邀请
     */
    private void addBySMS(final HomeBoxContactBean friend){
        PlatGetReqBean reqBean = new PlatGetReqBean();
        // Same platform request, but with type "3". On success, it opens the messaging screen
        // addressed to the contact's mobile. The text is "我是", the user's name, a string resource
        // and the invite URL. A failed request shows nothing.
        reqBean.setType("3");
        reqBean.setName(MyApplication.getLoginInfo().getUserName());
        reqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        reqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        reqBean.setHomeId(null);
        reqBean.setSnapUrl(null);
        reqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(reqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errCode, PlatGetResponse rspObject) {
                if(isSuccess){
                    String inviteUrl = rspObject.getServiceList().getInviteUrl();
                    ContactActivityHelper.enterMessageActivity(getLazyActivity(), friend.getMobile(), "我是" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_invite_to_family) + inviteUrl);
                }
            }
        });
    }

    @Override
    protected void onAddResponse(final boolean isSuccess, int errCode, final BaseResponse response) {
        super.onAddResponse(isSuccess, errCode, response);
        // The toast and the reload are done on the UI thread. A success reloads so the list
        // reflects the sent request. A failure shows the server's message from response.
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSuccess){
                    toastContent("已发送请求");
                    loadData();
                }else {
                    toastContent(response.getRetMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so returning from any launched activity
        // refreshes the list.
        loadData();
    }

    /**
     * 搜索新朋友
     */
    private void search() {
        // Hands the adapter's three current lists to FuzzyQueryFragment through WeakDataHolder
        // under fixed keys. The bundle's search_id tells the search which mode it runs in.
        WeakDataHolder dataHolder = WeakDataHolder.getIntence();
        dataHolder.saveData("picker.recommend.friend.raw.id", adapter.getNewfriends());
        dataHolder.saveData("picker.contact.register.raw.id", adapter.getRegisters());
        dataHolder.saveData("picker.contact.unregister.raw.id", adapter.getUnregisters());
        Bundle bundle = new Bundle();
        bundle.putString("search_id", "search_invite");
        gotoFragment(FuzzyQueryFragment.class.getName(), bundle);
    }

    private void startWaitingAnim() {
        frameLayout.setVisibility(View.VISIBLE);
        // The drawable is cached and started on the first call. On later calls this method only
        // shows the frame.
        if(animationDrawable == null){
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
            animationDrawable.start();
        }
    }

    private void stopWaitingAnim(){
        frameLayout.setVisibility(View.GONE);
        // The null check covers a stop that comes before any start has cached the drawable.
        if(animationDrawable != null){
            animationDrawable.stop();
        }
    }

    private void initView(View rootView){
        vBack = rootView.findViewById(R.id.mainback);
        tvTitle = rootView.findViewById(R.id.tv_maintitle);
        scrollRecycleView = rootView.findViewById(R.id.fragment_invite_srv);
        indexBar = rootView.findViewById(R.id.fragment_invite_view_index);
        frameLayout = rootView.findViewById(R.id.fragment_invite_frame);
        ivWaiting = rootView.findViewById(R.id.fragment_invite_iv_waiting);
        tvTitle.setText("邀请家人");
    }

    private void logI(String l) {
        Log.i(TAG, l);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
