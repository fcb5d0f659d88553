/*
 * Callback contract through which a presenter delivers loaded family and friend lists to a view;
 * FamilyListActivity implements it.
 */
package com.evrelin.homebox.upload.view.family;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface IFamilyView extends IView {
    void updateFamilyList(ArrayList<FamilyBaseInfo> familyList, ArrayList<FriendBaseInfo> friendList);
}
