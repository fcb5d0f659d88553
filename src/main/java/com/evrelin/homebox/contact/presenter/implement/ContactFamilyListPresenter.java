/*
 * Lists the families of one user and opens a family's detail page when a row is clicked. The user
 * comes from the "family_user_id" Intent extra. When that extra is empty, the logged-in user is
 * used and the view shows its own-families text; otherwise it shows the other-user text.
 * requestData loads the list through the SDK, refills mDatas in place, notifies the adapter and
 * refreshes that text with the new count.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.contact.adapter.ContactFamilyListAdapter;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IContactFamilyListPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IContactFamilyListView;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:业务处理层
 */
public class ContactFamilyListPresenter implements IContactFamilyListPresenter, BaseRvAdapter.OnItemClickListener {
    private IContactFamilyListView mView;
    //页面上下文
    private Context mContext;
    //接口
    private BelvilorSdk mBelvilorSdk;
    private List<FamilyBaseInfo> mDatas = new ArrayList<>();
    private ContactFamilyListAdapter mAdapter;

    private String mUserId = "";

    public ContactFamilyListPresenter(IContactFamilyListView view, Context context) {
        mView = view;
        mContext = context;

        initData();
    }

    private void initData() {
        // handleIntent runs before the adapter exists, while mDatas is still empty, so the first
        // text shows a count of 0.
        handleIntent();
        mBelvilorSdk = BelvilorSdk.getInstance();
        mAdapter = new ContactFamilyListAdapter(mContext, mDatas);
        mView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化展示文本
     */
    private void handleIntent() {
        Intent intent = ((Activity) mContext).getIntent();
        mUserId = intent.getStringExtra("family_user_id");
        if (TextUtils.isEmpty(mUserId)) {
            mView.showMine(mDatas.size());
        } else {
            mView.showOther(mDatas.size());
        }
    }

    @Override
    public void requestData() {
        loadFamily();
    }

    private void loadFamily() {
        // An empty or missing extra falls back to the logged-in user's id.
        String userId = TextUtils.isEmpty(mUserId) ? MyApplication.getLoginInfo().getUserId() : mUserId;
        mBelvilorSdk.userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean b, int i, HomeGetFamilyResponse homeGetFamilyResponse) {
                // The returned list replaces mDatas in place, and then the adapter and the text
                // are refreshed with the new size.
                List<FamilyBaseInfo> datas = homeGetFamilyResponse.getHomeBaseInfoList();
                mDatas.clear();
                mDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
                showText();
            }
        });
    }

    private void showText() {
        if (TextUtils.isEmpty(mUserId)) {
            mView.showMine(mDatas.size());
        } else {
            mView.showOther(mDatas.size());
        }
    }

    @Override
    public void createFamily() {
        Intent intent = new Intent(mContext, CreateFamilyActivity.class);
        // Opens the create-family screen in ACTIVITY_MODE 3, with request code 0.
        intent.putExtra("ACTIVITY_MODE", 3);
        ((Activity) mContext).startActivityForResult(intent, 0);
    }

    @Override
    public void onItemClick(int position, long id) {
        // The position indexes mDatas directly, and the family's home id is passed to the detail
        // screen; mContext must be an Activity.
        FamilyBaseInfo bean = mDatas.get(position);
        ContactActivityHelper.enterFamilyInfoActivity((Activity) mContext, bean.getHomeId());
    }
}
