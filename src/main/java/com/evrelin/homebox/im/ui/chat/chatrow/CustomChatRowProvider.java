package com.evrelin.homebox.im.ui.chat.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * chat row provider
 *
 */
public class CustomChatRowProvider implements EaseCustomChatRowProvider {

    @Override
    public int getCustomChatRowTypeCount() {
        //number of custom chat row types
        return 15;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        //here is the logic to judge which chat row in which the message should be showed
        if(message.getType().equals(EMMessage.Type.TXT)){
            // Received text maps to row type 1 and sent text to type 2. Every other message type
            // returns 0.
            return message.direct()== EMMessage.Direct.RECEIVE?1:2;
        }
        return 0;
    }

    @Override
    public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        if(message.getType().equals(EMMessage.Type.TXT)){
            // One presenter serves both directions, because it picks the send or receive row
            // itself.
            return new EaseChatRowTxtPresenter();
        }
        return null;
    }

}
