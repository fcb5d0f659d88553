/*
 * Holds a snapshot of one conversation-list row. The id, type, last message and unread count are
 * copied when the bean is built, so the row does not follow later changes to the conversation. A
 * row built with the no-argument constructor keeps a null message and a zero count, since no
 * setter changes them.
 */
package com.evrelin.homebox.im.ui.imlist;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * One row of the conversation list: a chat conversation, or a family group that has no
 * conversation yet (then it has no last message and no unread messages).
 */
public class IMListBean {

    private String conversationId;
    private EMConversation.EMConversationType type;
    private EMMessage message;
    private int unreadMsgCount;

    public IMListBean() {
    }

    /**
     * Reads the four values from the conversation once, so the conversation must not be null.
     */
    public IMListBean(EMConversation conversation) {
        this.conversationId = conversation.conversationId();
        this.type = conversation.getType();
        this.message = conversation.getLastMessage();
        this.unreadMsgCount = conversation.getUnreadMsgCount();
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public EMConversation.EMConversationType getType() {
        return type;
    }

    public void setType(EMConversation.EMConversationType type) {
        this.type = type;
    }

    /** The last message of the conversation, or null. */
    public EMMessage getMessage() {
        return message;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
