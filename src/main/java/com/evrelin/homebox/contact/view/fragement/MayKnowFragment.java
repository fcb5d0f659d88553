/*
 * Shows a paged list of recommended users inside a pull-to-refresh SpringView. Pages of 10 are
 * requested from the SDK. An empty index loads from the start and replaces the list, while
 * load-more passes the last held user id as a cursor and appends. backBeanList keeps everything
 * shown, and refreshData chooses between the list and a load-failed frame. Tapping a row opens the
 * user's profile, and the add action offers a family or friend request. A successful request
 * reloads from the start.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.RecommendFriendAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.indexbar.widget.AddFamilyFriendPopupwindow;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能认识的人
 */

public class MayKnowFragment extends LazyFragment {

    private View vBack;
    private TextView tvTitle;
    private SpringView springView;
    private ScrollRecycleView srv;
    private FrameLayout frameLoadFailed, frameView;

    /**
     * Holds all pages loaded so far. It stays null until the first response reaches refreshData.
     */
    private List<NewfriendRecommendFriendsResBean> backBeanList;
    private RecommendFriendAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_may_know, container, false);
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
        setLazyActivity(getActivity());
        tvTitle.setText("你可能认识");
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(getLazyActivity()));
        springView.setFooter(new DefaultFooter(getLazyActivity()));

        LinearLayoutManager manager = new LinearLayoutManager(getLazyActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RecommendFriendAdapter(getLazyActivity());
        srv.setLayoutManager(manager);
        srv.setHasFixedSize(true);
        srv.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // An empty index means a fresh load from the first page each time the fragment becomes
            // visible.
            loadRecommendFriend("");
        }
    }

    private void refreshData(List<NewfriendRecommendFriendsResBean> backBeanList, boolean isFromBegin){
        // Ends the header or footer animation whatever the outcome.
        springView.onFinishFreshAndLoad();
        if (this.backBeanList == null) {
            this.backBeanList = new ArrayList<>();
        }
        // A null or empty page leaves the held list untouched. A failed or empty load, whether
        // fresh or load-more, therefore keeps the entries already shown.
        if (backBeanList != null && !backBeanList.isEmpty()) {
            if (isFromBegin) {
                // A fresh load adopts the response's list object itself, so later load-more pages
                // are appended to that list.
                this.backBeanList = backBeanList;
            }else {
                this.backBeanList.addAll(backBeanList);
            }
        }
        // The failure frame appears only when nothing at all has been loaded. It does not depend
        // on whether this particular request failed.
        if(this.backBeanList.size() > 0){
            adapter.refreshData(this.backBeanList);
            frameView.setVisibility(View.VISIBLE);
            frameLoadFailed.setVisibility(View.GONE);
        }else {
            frameView.setVisibility(View.GONE);
            frameLoadFailed.setVisibility(View.VISIBLE);
        }
    }

    private void loadRecommendFriend(final String index) {
        // Requests up to 10 users after the cursor index. isFromBegin comes from the cursor: ""
        // replaces the list, and a user id appends to it. A failed call passes null, so only the
        // spring animation ends.
        BelvilorSdk.getInstance().userNewfriendGetRecommendFriends(String.valueOf(10), index, new ApiCallback<NewfriendRecommendFriendsResponse>() {
            @Override
            public void onResponse(boolean b, int i, NewfriendRecommendFriendsResponse newfriendRecommendFriendsResponse) {
                if(b){
                    refreshData(newfriendRecommendFriendsResponse.getBackBeanList(), StringUtil.isEmpty(index));
                }else {
                    refreshData(null, StringUtil.isEmpty(index));
                }
            }
        });
    }

    private void initListener(){
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLazyActivity().finish();
            }
        });
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadRecommendFriend("");
            }

            @Override
            public void onLoadmore() {
                // The cursor is the user id of the last held item. With nothing loaded, there is
                // no cursor, so the footer is just closed.
                if (backBeanList != null && backBeanList.size() > 0) {
                    loadRecommendFriend(backBeanList.get(backBeanList.size() - 1).getUserId());
                }else{
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        adapter.setOnCommonItemClickListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int viewType, int action) {
                // action is the adapter position of the tapped item. Type 1 opens that user's
                // profile, and type 2 opens the family-or-friend popup for them.
                if (viewType == 1) {
                    ContactActivityHelper.enterUserInfoActivity(getLazyActivity(), adapter.getItem(action).getUserId());
                }else if (viewType == 2) {
                    final NewfriendRecommendFriendsResBean resBean = adapter.getItem(action);
                    AddFamilyFriendManager.getIntence().addFamilyFriend(getLazyActivity(), new AddFamilyFriendPopupwindow.OnAddFamilyFriendListener() {
                        @Override
                        public void onAddFamily() {
                            addFamily(resBean.getUserId(), null);
                        }
                        @Override
                        public void onAddFriend() {
                            // A friend request carries the target user's id and a description
                            // built from the logged-in user's name.
                            SetInviteReqBean setInviteReqBean = new SetInviteReqBean();
                            setInviteReqBean.setpUserId(resBean.getUserId());
                            setInviteReqBean.setInviteDesc(AddFamilyFriendManager.getIntence().userAddFriendDesc(MyApplication.getLoginInfo().getUserName()));
                            addFriend(setInviteReqBean);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onAddResponse(boolean isSuccess, int errCode, BaseResponse response) {
        super.onAddResponse(isSuccess, errCode, response);
        // On success, it reloads from the first page. Because refreshData ignores empty pages, the
        // old list stays if the reload returns nothing.
        if(isSuccess){
            toastContent("已发送请求");
            loadRecommendFriend("");
        }else {
            toastContent(response.getRetMsg());
        }
    }

    private void initView(View rootView){
        vBack = rootView.findViewById(R.id.mainback);
        tvTitle = rootView.findViewById(R.id.tv_maintitle);
        springView = rootView.findViewById(R.id.fragment_may_know_spring);
        srv = rootView.findViewById(R.id.fragment_may_know_rv);
        frameView = rootView.findViewById(R.id.fragment_may_know_frame);
        frameLoadFailed = rootView.findViewById(R.id.view_load_failed_frame);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
