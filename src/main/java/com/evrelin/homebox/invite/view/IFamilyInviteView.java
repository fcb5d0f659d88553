/*
 * Screen contract the family invite presenter drives: it receives the selected family name, the
 * generated QR bitmap, album items and the family list for a popup, and shows or hides a loading
 * indicator that the presenter shows on attach and hides once the QR bitmap arrives.
 */
package com.evrelin.homebox.invite.view;

import android.graphics.Bitmap;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.base.IView;

import java.util.ArrayList;
import java.util.List;

public interface IFamilyInviteView extends IView {
    /**
     * 加载二维码
     */
    void showQRCode(Bitmap codeBitmap);

    /**
     * 更新home name
     *
     * @param homeNameStr
     */
    void showHomeName(String homeNameStr);

    /**
     * 更新家庭相册
     *
     * @param response
     */
    void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> response);

    /**
     * 显示家庭列表
     */
    void showFamilyPopup(List<FamilyBaseInfo> familyBaseInfos);

    /**
     * 加载二维码时显示进度条
     */
    void showLoadingProgress();

    /**
     * 隐藏进度条
     */
    void hideLoadingProgress();
}
