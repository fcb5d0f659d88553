/*
 * Declares loading family list data and turning friend records into ContactBean rows through
 * getInitials.
 */
package com.evrelin.homebox.contact.presenter;

import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.contact.data.ContactBean;

import java.util.List;

public interface MyFamilyListPresenter {
    void loadData();
    List<ContactBean> getInitials(List<FriendBaseInfo> list);

}
