/*
 * Presenter contract for a user info screen: data loading, friend, family and alias actions, id
 * accessors, and starting a chat with an int argument.
 */
package com.evrelin.homebox.contact.presenter;

public interface IUserInfoPresenter {
    /**
     * The constants CHAT, VOICE_CHAT and VIDEO_CHAT take the values 0, 1 and 2.
     */
    int CHAT = 0;
    int VOICE_CHAT = 1;
    int VIDEO_CHAT = 2;

    void requestData();
    void clickInfoSetting();
    void clickApproved();
    void enterCommonFriend();
    void enterContactFamilyList();
    void clickAvatar();
    void clickAddFriend();
    String getHomeId();
    String getUserId();
    void editAlias(String editResult);
    void clickAddFamily();
    void clickEditName();
    void addFriend(String s);
    void chat(int i);
}
