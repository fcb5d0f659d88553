/*
 * Shows which phone-book contacts are registered users and lets the user open one or send a friend
 * request. Each visibility change starts a waiting animation and reads the device contacts through
 * AddFamilyFriendManager.loadContact. It then sends them in a PhoneBookListReqBean to
 * BelvilorSdk.userContactsPhonebookList and, on a non-empty result, hands the list to the adapter
 * on the UI thread. An empty contact list, a failed request or an empty reply only stops the
 * animation and leaves the adapter's previous rows.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.PhoneRegisterAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;

import java.util.List;

import rx.functions.Action1;

/**
 * 已注册手机通讯录展示界面
 */

public class PhoneRegisterFragment extends LazyFragment{
    private ScrollRecycleView scrollRecycleView;

    private View vBack;
    private TextView tvTitle;

    /**
     * Overlay around the waiting image; startWaitingAnim shows it and stopWaitingAnim hides it,
     * together with the animation.
     */
    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    /**
     * Taken from ivWaiting's drawable on the first start and kept; the cast expects that image to
     * hold an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;

    private PhoneRegisterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_phone_register,container,false);
        initView(rootView);
        // initData creates the adapter, so it must run before initListener sets the adapter's item
        // listener.
        initData();
        initListener();
        return rootView;
    }

    private void initData() {
        // setLazyActivity must come before the getLazyActivity calls below and in the callbacks.
        setLazyActivity(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLazyActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PhoneRegisterAdapter(getLazyActivity());
        scrollRecycleView.setLayoutManager(linearLayoutManager);
        scrollRecycleView.setHasFixedSize(true);
        scrollRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on every visibility change, hidden as well as shown, so each switch restarts the
        // animation and the whole load.
        loadData();
    }

    private void loadSuccess(final List<PhoneBookListResBean> resBeans){
        // Runs on the UI thread through runOnUiThread, since it changes views from inside the SDK
        // callback.
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopWaitingAnim();
                adapter.refreshData(resBeans);
            }
        });
    }

    private void loadFailed(){
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopWaitingAnim();
            }
        });
    }

    private void initListener() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLazyActivity().finish();
            }
        });

        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                // Type 1 opens the user's info screen, type 2 sends a friend request with the
                // row's user id and mobile number, and other types do nothing.
                PhoneBookListResBean bean = adapter.getItem(position);
                if (type==1){
                    ContactActivityHelper.enterUserInfoActivity(getLazyActivity(),bean.getUserId());
                }else if (type==2){
                    addFriend(bean.getUserId(),bean.getMobileInfo().getMobile());
                }
            }
        });
    }

    private void loadData() {
        startWaitingAnim();
        AddFamilyFriendManager.getIntence().loadContact(getLazyActivity(), new Action1<List<MobileBaseInfoBean>>() {
            @Override
            public void call(List<MobileBaseInfoBean> mobileBaseInfoBeans) {
                // A null or empty contact list ends here without any network request, only
                // stopping the animation.
                if (mobileBaseInfoBeans!=null&&mobileBaseInfoBeans.size()>0){
                    requestPhonebookList(mobileBaseInfoBeans);
                }else {
                    loadFailed();
                }
            }
        });
    }

    /**
     * Sends the whole device contact list in one request; success with a null or empty phone book
     * is handled the same as a failure.
     */
    public void requestPhonebookList(List<MobileBaseInfoBean> infoBeans) {
        PhoneBookListReqBean reqBean = new PhoneBookListReqBean();
        reqBean.setMobileList(infoBeans);

        BelvilorSdk.getInstance().userContactsPhonebookList(reqBean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PhoneBookListResponse response) {
                if (isSuccess){
                    if (response.getPhoneBookList()!=null&&!response.getPhoneBookList().isEmpty()){
                        loadSuccess(response.getPhoneBookList());
                    }else {
                        loadFailed();
                    }
                }else {
                    loadFailed();
                }


            }
        });

    }

    private void initView(View view) {
        scrollRecycleView = (ScrollRecycleView) view.findViewById(R.id.fragment_phone_register_srv);
        frameLayout = (FrameLayout) view.findViewById(R.id.fragment_phone_register_frame);
        ivWaiting = (ImageView) view.findViewById(R.id.fragment_phone_register_iv_waiting);
        vBack = view.findViewById(R.id.mainback);
        tvTitle = (TextView) view.findViewById(R.id.tv_maintitle);
        tvTitle.setText("电话簿");
    }

    /*
     * 开始等待动画
     * */
    private void startWaitingAnim(){
        frameLayout.setVisibility(View.VISIBLE);
        // The drawable is fetched only once; later starts reuse the same AnimationDrawable.
        if (animationDrawable==null){
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
        }
        animationDrawable.start();
    }

    /*
     * 停止等待动画
     * */
    private void stopWaitingAnim(){
        frameLayout.setVisibility(View.GONE);
        // The null check covers a stop that comes before any start, when no drawable has been
        // fetched yet.
        if (animationDrawable!=null){
            animationDrawable.stop();
        }
    }
}
