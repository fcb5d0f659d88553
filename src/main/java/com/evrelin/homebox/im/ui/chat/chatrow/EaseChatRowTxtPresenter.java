/*
 * Chooses the text row class by message direction: SEND builds a ChatRowTextSend and every other
 * direction builds a ChatRowTextRecv. CustomChatRowProvider returns a new instance of this
 * presenter for each TXT message.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatRowTxtPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        if(message.direct()== EMMessage.Direct.SEND){
            return new ChatRowTextSend(cxt,message,position,adapter);
        }else{
            return new ChatRowTextRecv(cxt,message,position,adapter);
        }
    }
}
