/*
 * Callbacks the presenter calls to hand the album edit screen its album pages and family list and
 * to report finished download, delete, permission and sync actions.
 */
package com.evrelin.homebox.edit.view;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

/**
 * @Description 家庭相册编辑页
 * @ClassName IEditAlbumView
 */
public interface IEditAlbumView extends IView {

    void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> result);

    void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> result);

    void updateDownload();

    void updateFamilyList(ArrayList<FamilyBaseInfo> locFamilyList,ArrayList<FriendBaseInfo> othFamilyList);

    void updateDeleteData();

    void updateModifyPermission();

    void updateSynchronousToFamily();
}
