/*
 * View contract for the family album screen: callers push family and friend lists, uploaders,
 * album pages (first load and load-more separately), visitor counts as strings, and
 * modifyHomeBackSuccess once that request succeeds.
 */
package com.evrelin.homebox.album.view;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;

public interface IFamilyAlbumView extends IView {
    void updateFamilyList(ArrayList<FamilyBaseInfo> familyLists, ArrayList<FriendBaseInfo> friendLists);

    void updateUploadList(ArrayList<GetUploaderListResBean> uploadList);

    void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> albumLists);

    void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> albumLists);

    void updateVisitorCount(String visitor_today_count, String visitor_total_count);

    void modifyHomeBackSuccess();
}
