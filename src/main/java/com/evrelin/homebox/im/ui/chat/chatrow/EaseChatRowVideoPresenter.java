/*
 * Presenter slot for video rows in the EaseUI chat list; onCreateChatRow builds no view and
 * returns null for every message, context and position.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * video row
 *
 */
public class EaseChatRowVideoPresenter extends EaseChatRowPresenter{
    
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position,
            BaseAdapter adapter) {
        return null;
    }

}
