/*
 * Fetches the logged-in user's home list and friend-home list through the SDK and hands both to
 * the callback. On failure it hands over null for both, so the callback must handle null lists.
 * getInitials turns friend homes into type-3 ContactBean rows named after each home, keeping the
 * input order.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;
import android.content.ContextWrapper;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.presenter.MyFamilyListCallback;
import com.evrelin.homebox.contact.presenter.MyFamilyListPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyListPresenterImpl extends ContextWrapper implements MyFamilyListPresenter {
    private MyFamilyListCallback callback;

    public MyFamilyListPresenterImpl(Context base, MyFamilyListCallback callback) {
        super(base);
        this.callback = callback;
    }

    @Override
    public void loadData() {
        // The user id comes from the stored login info, so a user must be logged in before this is
        // called.
        BelvilorSdk.getInstance().userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, HomeGetFamilyResponse getFamilyResponse) {
                if (isSuccess) {
                    callback.refreshData(getFamilyResponse.getHomeBaseInfoList(), getFamilyResponse.getFriendHomeList());
                } else {
                    callback.refreshData(null, null);
                }
            }
        });
    }

    @Override
    public List<ContactBean> getInitials(List<FriendBaseInfo> friendHomeList) {
        List<ContactBean> result = new ArrayList<>();
        // An empty input gives an empty result.
        for (FriendBaseInfo info : friendHomeList) {
            result.add((ContactBean) new ContactBean(info.getHomeName()).setType(3));
        }
        return result;
    }

}
