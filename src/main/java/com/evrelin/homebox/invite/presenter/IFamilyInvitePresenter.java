package com.evrelin.homebox.invite.presenter;

import android.app.Activity;

import com.evrelin.homebox.base.IPresenter;

/**
 * Presenter for the family invite screen. Every method answers asynchronously through the attached
 * IFamilyInviteView rather than by a return value.
 */
public interface IFamilyInvitePresenter extends IPresenter {
    /**
     * 返回到邀请好友页面时，获取之前进入用户所在的家庭列表
     *
     * @param phoneNum 用户手机号
     */
    void getFamilyList(String phoneNum);

    /**
     * 更新家庭和二维码
     *
     * @param homeId
     * @param homeName
     */
    void updateFamily(String homeId, String homeName);

    /**
     * 推荐图片
     *
     * @param homeId
     * @param type
     * @param userId
     * @param visitType
     * @param albumType
     */
    void getFamilyAlbumListData(String homeId, int type, String userId, int visitType, String albumType);

    /**
     * 加载二维码
     */
    void showQRCode(String homeId);

    /**
     * 点击家庭名字时显示家庭列表
     */
    void showFamilyPopup();

    /**
     * 微信分享
     *
     * @param activity
     */
    void shareFamilyByWeixin(Activity activity);
}
