/*
 * Contract a view implements to toggle loading, open a family picker, list a home's members and
 * show pictures picked for upload.
 */
package com.evrelin.homebox.albumnew.view;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.homepage.flow.LocalMedia;

import java.util.List;

public interface INewAlbumFragmentView {
    void showSelectFamilyPopupWindow();

    void showLoading();

    void hideLoading();

    void showFamilyMemberInfos(List<GetHomeMemberInfoResBean> memberInfos);

    void showUploadMorePictureView(List<LocalMedia> pictures);
}
