/*
 * Callback for invite data: refreshData delivers three lists at once, namely recommended friends,
 * unregistered phone-book entries and recommended invites, while loadDataFailed reports a failed
 * load.
 */
package com.evrelin.homebox.contact.presenter;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.List;

public interface InviteCallback {
    void refreshData(List<NewfriendRecommendFriendsResBean> recommends,
                     List<PhoneBookListResBean> unregisteredUsers,
                     List<HomeBoxContactBean> recommendInvite);
    void loadDataFailed();
}
