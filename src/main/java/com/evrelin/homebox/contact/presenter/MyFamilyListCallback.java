/*
 * Receives a family list refresh as two lists, one of families and one of friends.
 */
package com.evrelin.homebox.contact.presenter;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;

import java.util.List;

public interface MyFamilyListCallback {
    void refreshData(List<FamilyBaseInfo> families,List<FriendBaseInfo> friends);
}
