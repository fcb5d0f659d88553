/*
 * Collects three lists for an invite screen in a fixed chain: recommended friends from the SDK,
 * then local contacts through AddFamilyFriendManager, then a phone-book lookup that splits them
 * into registered and unregistered. The outcome goes to InviteCallback, either refreshData with
 * all three lists or loadDataFailed when nothing was found. loadData must start the chain, since
 * the later steps read backBeanList. It extends ContextWrapper so it can be handed to the contact
 * loader as a Context.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResponse;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.InviteCallback;
import com.evrelin.homebox.contact.presenter.InvitePresenter;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InvitePresenterImpl extends ContextWrapper implements InvitePresenter {
    private InviteCallback callback;
    /**
     * Each list is replaced by a new empty list whenever a reply lacks it, so the callback never
     * gets null lists.
     */
    private List<NewfriendRecommendFriendsResBean> backBeanList;
    private List<HomeBoxContactBean> unregisteredList;
    private List<PhoneBookListResBean> phoneBookList;

    public InvitePresenterImpl(Context base, InviteCallback presenterCallBack) {
        super(base);
        this.callback = presenterCallBack;
    }

    @Override
    public void loadData() {
        // Every outcome, failure included, goes on to loadContact, so a failed recommendation
        // request still lets local contacts load.
        BelvilorSdk.getInstance().userNewfriendGetRecommendFriends(String.valueOf(4), "", new ApiCallback<NewfriendRecommendFriendsResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, NewfriendRecommendFriendsResponse data) {
                if (isSuccess) {
                    if (data.getBackBeanList() == null || data.getBackBeanList().isEmpty()) {
                        backBeanList = new ArrayList<>();
                    } else {
                        backBeanList = data.getBackBeanList();
                    }
                } else {
                    backBeanList = new ArrayList<>();
                }
                loadContact();
            }
        });
    }

    @Override
    public void indextScrollBar(View recyclerView, LinearLayoutManager linearManager, int dx, int dy, int firstVisibleItem, int lastVisibleItem) {

    }

    @Override
    public List<HomeBoxContactBean> updateUnregisteredList(List<PhoneBookListResBean> beans) {
        // Null or empty input gives an empty list; each entry is wrapped in a new
        // HomeBoxContactBean.
        List<HomeBoxContactBean> contactBeans = new ArrayList<>();
        if (null != beans && beans.size() > 0) {
            for (PhoneBookListResBean bean : beans) {
                HomeBoxContactBean contactBean = new HomeBoxContactBean();
                contactBean.setBean(bean);
                contactBeans.add(contactBean);
            }
        }
        return contactBeans;
    }

    //加载本地联系人
    public void loadContact() {
        AddFamilyFriendManager.getIntence().loadContact(InvitePresenterImpl.this, new Action1<List<MobileBaseInfoBean>>() {
            @Override
            public void call(List<MobileBaseInfoBean> list) {
                // With no local contacts there is no lookup, and the result depends only on the
                // recommendations: empty means failure, otherwise empty phone-book lists are sent.
                if (null != list && list.size() > 0) {
                    requestPhonebookList(list);
                } else {
                    if (backBeanList.isEmpty()) {
                        callback.loadDataFailed();
                    } else {
                        phoneBookList = new ArrayList<>();
                        unregisteredList = new ArrayList<>();
                        callback.refreshData(backBeanList, phoneBookList, unregisteredList);
                    }
                }
            }
        });
    }

    //请求手机联系人
    public void requestPhonebookList(List<MobileBaseInfoBean> list) {
        PhoneBookListReqBean bean = new PhoneBookListReqBean();
        bean.setMobileList(list);
        BelvilorSdk.getInstance().userContactsPhonebookList(bean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PhoneBookListResponse data) {
                if (isSuccess) {
                    // Registered entries are passed on as the raw reply beans, while unregistered
                    // ones are wrapped by updateUnregisteredList.
                    if (data.getPhoneBookList() == null || data.getPhoneBookList().isEmpty()) {
                        phoneBookList = new ArrayList<>();
                    } else {
                        phoneBookList = data.getPhoneBookList();
                    }
                    if (data.getUnregisteredList() == null || data.getUnregisteredList().isEmpty()) {
                        unregisteredList = new ArrayList<>();
                    } else {
                        unregisteredList = updateUnregisteredList(data.getUnregisteredList());
                    }

                    // Succeeds if any of the three lists has data. For example, 0 recommendations,
                    // 2 registered and 0 unregistered still calls refreshData.
                    if (!backBeanList.isEmpty() || !phoneBookList.isEmpty() || !unregisteredList.isEmpty()) {
                        callback.refreshData(backBeanList, phoneBookList, unregisteredList);
                    } else {
                        callback.loadDataFailed();
                    }
                } else {
                    // A failed lookup falls back to showing the recommendations alone, with empty
                    // phone-book lists.
                    if (backBeanList.isEmpty()) {
                        callback.loadDataFailed();
                    } else {
                        phoneBookList = new ArrayList<>();
                        unregisteredList = new ArrayList<>();
                        callback.refreshData(backBeanList, phoneBookList, unregisteredList);
                    }
                }
            }
        });
    }
}
