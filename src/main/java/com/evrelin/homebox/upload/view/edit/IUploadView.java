/*
 * Callback contract a presenter drives on its view: the view can be told to start its upload, and
 * it can be handed lists of families and friends.
 */
package com.evrelin.homebox.upload.view.edit;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface IUploadView extends IView {
    void uploadData();

    void updateFamilyList(ArrayList<FamilyBaseInfo> familyList, ArrayList<FriendBaseInfo> friendList);

}
