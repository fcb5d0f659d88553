/*
 * Chooses the image row class by message direction: SEND builds a ChatRowImageSend, and every
 * other direction, RECEIVE included, builds a ChatRowImageRecv for that list position.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatRowImgPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        if(message.direct()== EMMessage.Direct.SEND){
            return new ChatRowImageSend(cxt,message,position,adapter);
        }else{
            return new ChatRowImageRecv(cxt,message,position,adapter);
        }
    }
}
