/*
 * Shows a list of common friends read once, during construction, from the launching Intent. The
 * extra is a JSON string that Gson turns into GetHomeContactFriendListResBean items, which are
 * copied into mDatas, the list behind the RecyclerView adapter.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.contact.adapter.CommonFriendListAdapter;
import com.evrelin.homebox.contact.presenter.ICommonFriendPresenter;
import com.evrelin.homebox.contact.view.viewcallback.ICommonFriendView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:共同好友业务处理层
 */
public class CommonFriendPresenter implements ICommonFriendPresenter {
    private ICommonFriendView mView;
    //页面上下文
    private Context mContext;

    private List<GetHomeContactFriendListResBean> mDatas = new ArrayList<>();
    private CommonFriendListAdapter mAdapter;

    public CommonFriendPresenter(ICommonFriendView view, Context context) {
        mView = view;
        mContext = context;

        initData();
        initListener();
    }

    private void initData() {
        mAdapter = new CommonFriendListAdapter(mContext, mDatas);
        mView.getCommonFriendRv().setAdapter(mAdapter);
        getIntent();
    }

    private void getIntent() {
        Intent intent = ((Activity) mContext).getIntent();
        // mContext must be an Activity for this cast to succeed.
        String commonFriendList = intent.getStringExtra("common_friend_list");
        // A null or empty string skips parsing; instead three beans are added whose only field is
        // a user name ending in 0, 1 and 2.
        if (!TextUtils.isEmpty(commonFriendList)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // GetHomeContactFriendListResBean items rather than maps.
            List datas = gson.fromJson(commonFriendList, new TypeToken<List<GetHomeContactFriendListResBean>>() {
            }.getType());
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            for (int i = 0; i < 3; i++) {
                GetHomeContactFriendListResBean bean = new GetHomeContactFriendListResBean();
                bean.setUserName("示例用户" + i);
                mDatas.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData() {

    }

    private void initListener() {

    }
}
