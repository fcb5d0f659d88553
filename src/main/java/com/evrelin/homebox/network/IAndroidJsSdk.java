/*
 * Declares the actions a web page may call on the Android side: reading a device identifier,
 * moving between app screens and sharing to WeChat. For script access, the implementing methods
 * must carry @JavascriptInterface.
 */
package com.evrelin.homebox.network;

public interface IAndroidJsSdk {

    /**
     * 前台获取安卓设备的Wifi Mac 地址
     */
    String getUID();

    /**
     * 前台跳转到邀请家庭成员界面
     */
    void jumpToInviteFamilyMember();

    /**
     * 前台跳转到上传媒体库界面
     */
    void jumpToUpload();

    /**
     * 前台跳转到首页
     */
    void jumpToHomePage();

    /**
     * 向微信好友加码家人
     */
    void inviteForHelp();

    /**
     * 前台分享到好友
     */
    void inviteFriends();

    /**
     *
     * 前台分享到好友圈
     */
    void sendCircleOfFriend();


    /**
     * 让家人试用小家
     */
    void jumpToShareToFriend();
}
