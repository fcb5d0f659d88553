package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.im.presenter.VideoCallPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.base.ChatConstant;

/**
 * Video-call counterpart of the voice presenters, built from a Context.
 */
public class VideoCallPresenterImpl implements VideoCallPresenter {
    private Context context;

    public VideoCallPresenterImpl(Context context){
    }

    @Override
    public void onVideoCall(String to) {
        // Rings the peer: its ImEasemobManager turns this command into the incoming-call screen.
        // The callee answering passes its own id: there is nobody to ring then.
        if (StringUtil.equals(to, MyApplication.getLoginInfo().getUserId())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setTo(to);
        message.addBody(new EMCmdMessageBody(ChatConstant.VIDEO_ACCEPT));
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
