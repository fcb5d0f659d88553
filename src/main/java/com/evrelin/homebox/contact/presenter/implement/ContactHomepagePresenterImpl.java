/*
 * Loads the contacts home page in two steps: the home contact list is fetched and turned into
 * ContactBean rows, and a recommended-friends request follows when that list fails or has fewer
 * than 10 rows. Both results reach the callback through refreshData, or through loadDataFailed
 * when nothing could be shown. contactList and resList are shared by the two asynchronous
 * callbacks, so loadData resets them before the chain starts. getOhterView separately builds the
 * fixed footer rows.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;
import android.content.ContextWrapper;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.data.OtherViewBean;
import com.evrelin.homebox.contact.presenter.ContactHomepageCallback;
import com.evrelin.homebox.contact.presenter.ContactHomepagePresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactHomepagePresenterImpl extends ContextWrapper implements ContactHomepagePresenter {

    private ContactHomepageCallback callback;
    /**
     * Converted contacts from the latest successful contact request; still the emptied list from
     * clearData if that request failed.
     */
    private List<ContactBean> contactList;
    /**
     * Recommended friends; stays empty after clearData until a recommendation request succeeds, so
     * 10 or more contacts are reported with no recommendations.
     */
    private List<NewfriendRecommendFriendsResBean> resList;

    public ContactHomepagePresenterImpl(Context base, ContactHomepageCallback callback) {
        super(base);
        this.callback = callback;
    }

    @Override
    public void loadData() {
        // Reset first so rows from an earlier load are not reported again when a request fails.
        clearData();
        loadContactData();
    }

    public void loadContactData() {
        BelvilorSdk.getInstance().userHomeContactsGetHomeContactsList("", "", new ApiCallback<GetHomeContactListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, GetHomeContactListResponse obj) {
                if (isSuccess) {
                    contactList = transformData(obj);
                    // Fewer than 10 contacts pulls in recommendations, e.g. 7 contacts lead to the
                    // recommend request and a single refreshData from there; 10 or more refresh
                    // right away.
                    if (contactList.size() < 10) {
                        loadRecommendData();
                    } else {
                        callback.refreshData(contactList, resList);
                    }

                } else {
                    // A failed contact request still tries recommendations; contactList is then
                    // empty, so a second failure ends in loadDataFailed.
                    loadRecommendData();
                }
            }
        });
    }

    public void loadRecommendData() {
        BelvilorSdk.getInstance().userNewfriendGetRecommendFriends(10 + "", "", new ApiCallback<NewfriendRecommendFriendsResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, NewfriendRecommendFriendsResponse obj) {
                if (isSuccess) {
                    resList = obj.getBackBeanList();
                    callback.refreshData(contactList, resList);
                } else {
                    // Recommendations failed: the page fails only when there are no contacts
                    // either, otherwise contacts are shown with whatever resList holds.
                    if (contactList == null || contactList.isEmpty()) {
                        callback.loadDataFailed();
                    } else {
                        callback.refreshData(contactList, resList);
                    }
                }
            }
        });
    }


    /*****************************
     * 把从服务器获取到的家人和普通联系人信息转换成 contactBean类型
     * 为了集合为一个
     ****************************/

    private List<ContactBean> transformData(GetHomeContactListResponse res) {
        // Family entries come first, flagged top with type 3 and index tag "home", then friends
        // with type 4; a null list on either side is skipped, so an empty response gives an empty
        // list.
        List<ContactBean> mList = new ArrayList<>();
        ContactBean contactBean;
        if (res.getFamilyList() != null) {
            for (GetHomeContactFamilyListResBean bean : res.getFamilyList()) {
                contactBean = new ContactBean();
                contactBean.setTop(true).setType(3).setTop(true).setBaseIndexTag("home");
                contactBean.setContactFamilyListResBean(bean);
                mList.add(contactBean);
            }
        }
        if (res.getFriendList() != null) {
            for (GetHomeContactFriendListResBean bean : res.getFriendList()) {
                contactBean = new ContactBean();
                contactBean.setType(4);
                contactBean.setContactFriendListResBean(bean);
                mList.add(contactBean);
            }
        }
        return mList;
    }


    /**************************************************
     *                        设置联系人底部view数据
     **************************************************/

    @Override
    public List<OtherViewBean> getOhterView(boolean b) {
        // Rows come out in a fixed order, all with view type 0: type 0 with a label, type 1 with
        // no label or icon, types 2 and 3 with a label and drawable, then a type 10 row only when
        // b is true.
        List<OtherViewBean> list = new ArrayList<>();
        OtherViewBean bean = new OtherViewBean();
        bean.setViewType(0);
        bean.setType(0);
        bean.setValue("联系人");
        list.add(bean);

        bean = new OtherViewBean();
        bean.setViewType(0);
        bean.setType(1);
        list.add(bean);

        bean = new OtherViewBean();
        bean.setViewType(0);
        bean.setType(2);
        bean.setValue("新的请求");
        bean.setRes(R.drawable.icon_contact_request);
        list.add(bean);

        bean = new OtherViewBean();
        bean.setViewType(0);
        bean.setType(3);
        bean.setValue("邀请家人");
        bean.setRes(R.drawable.icon_contact_add);
        list.add(bean);

        if(b){
            bean = new OtherViewBean();
            bean.setViewType(0);
            bean.setType(10);
            list.add(bean);

        }
        return list;
    }


    private void clearData() {
        // Lists are reused when present and created otherwise, so both are non-null once loadData
        // has run.
        if (contactList == null) {
            contactList = new ArrayList<>();
        } else {
            contactList.clear();
        }
        if (resList == null) {
            resList = new ArrayList<>();
        } else {
            resList.clear();
        }
    }


}
