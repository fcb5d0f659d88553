/*
 * Declares what the album editor's presenter can do: load a home's album page by page, list
 * families, and delete, change permission on, sync to other homes or download a chosen set of
 * resources.
 */
package com.evrelin.homebox.edit.presenter;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IPresenter;

import java.util.ArrayList;

/**
 *
 * edit album 接口数据交换
 */

public interface IEditAlbumPresenter extends IPresenter {

    void getFamilyAlbumListData(String homeId, int type);

    /**
     * lastId marks where the previous page ended. The implementation asks for 15 items here and 20
     * on the first load.
     */
    void getFamilyAlbumListDataByLoadMore(String homeId, int type, String lastId);

    /**
     * The implementation passes this id to the SDK as a user id.
     */
    void getFamilyList(String homeId);

    void deleteData(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens);

    void modifyPermission(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens);

    void synchronousToFamily(ArrayList<FamilyBaseInfo> familyBaseInfos, ArrayList<ResourceListaxisResBean> resourceListaxisResBeens);

    void download(ArrayList<ResourceListaxisResBean> resourceListaxisResBeens);
}
