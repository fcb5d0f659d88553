/*
 * Callback for contact homepage loading: refreshData delivers the contact rows together with
 * recommended friends, and loadDataFailed reports a failed load.
 */
package com.evrelin.homebox.contact.presenter;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.evrelin.homebox.contact.data.ContactBean;

import java.util.List;

public interface ContactHomepageCallback {
    void refreshData(List<ContactBean> data, List<NewfriendRecommendFriendsResBean> recommend);
    void loadDataFailed();
}
