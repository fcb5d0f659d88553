package com.evrelin.homebox.im.presenter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Sends messages and loads history for one conversation; call onDestroy when the page goes away.
 */
public interface ChatPresenter {

    /**
     * 发送消息
     *
     * @param message 消息
     * @param type    1单聊 2群聊 3聊天室
     */
    void sendMessage(EMMessage message, int type);

    /**
     * 加载历史消息
     */
    void loadMessage(EMConversation emConversation);


    /**
     * 页面销毁通知
     */
    void onDestroy();


}
