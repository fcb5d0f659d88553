package com.evrelin.homebox.im.presenter;

/**
 * Loads group members and handles leaving and deleting the group chat.
 */
public interface IChatMemberPresenter {

    /**
     * 请求群成员列表
     */
    void requestData();

    //退出群聊
    void quitGroupChat();

    //删除群聊
    void deleteGroupChat();
}
