/*
 * Looks up a typed phone number and opens that user's profile. startSearch wraps the number in a
 * one-entry request and passes it to the SDK's phonebook list call. The callback either shows the
 * no-result state or calls goUserInfo, which opens the profile screen and finishes the hosting
 * screen.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IStrangeSearchPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IStrangerSearchView;

import java.util.ArrayList;
import java.util.List;

public class StrangeSearchPresenter implements IStrangeSearchPresenter {

    private IStrangerSearchView mView;
    private Context mContext;
    private BelvilorSdk mBelvilorSdk;

    public StrangeSearchPresenter(IStrangerSearchView view, Context context) {
        this.mView = view;
        mContext = context;
        mBelvilorSdk = BelvilorSdk.getInstance();
    }

    @Override
    public void startSearch(String phone) {
        // The request takes a list, so the single number is wrapped as its only entry.
        List<MobileBaseInfoBean> mobileList = new ArrayList<>();
        MobileBaseInfoBean mobileBaseInfoBean = new MobileBaseInfoBean();
        mobileBaseInfoBean.setMobile(phone);
        mobileList.add(mobileBaseInfoBean);
        PhoneBookListReqBean reqBean = new PhoneBookListReqBean();
        reqBean.setMobileList(mobileList);
        reqBean.setSearchType("1");
        mBelvilorSdk.userContactsPhonebookList(reqBean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean status, int errorCode, PhoneBookListResponse response) {
                if (status) {
                    List<PhoneBookListResBean> phoneBookListResBeans = response.getPhoneBookList();
                    // Only the first returned entry is used. A failed call, a null list and an
                    // empty list all end in the same no-result view.
                    if (phoneBookListResBeans != null && phoneBookListResBeans.size() > 0) {
                        goUserInfo(phoneBookListResBeans.get(0).getUserId());
                    } else {
                        mView.showNoSearch();
                    }
                } else {
                    mView.showNoSearch();
                }

            }
        });
    }


    /**
     * mContext must be an Activity, because the cast that finishes the search screen right after
     * starting the profile screen throws otherwise.
     */
    private void goUserInfo(String id) {
        ContactActivityHelper.enterUserInfoActivity(mContext, id);
        ((Activity) mContext).finish();
    }
}
