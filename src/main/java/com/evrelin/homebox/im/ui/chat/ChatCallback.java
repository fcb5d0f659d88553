/*
 * Callbacks through which the chat screen receives loaded history, newly received messages and
 * refresh requests.
 */
package com.evrelin.homebox.im.ui.chat;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface ChatCallback {
    void loadHistoryMessage(List<EMMessage> myListData);

    void onMessageReceived(EMMessage message);

    void onMessagesReceived(List<EMMessage> messages);

    void refresh();


}
