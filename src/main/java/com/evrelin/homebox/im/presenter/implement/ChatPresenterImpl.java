/*
 * Connects one chat screen to the Hyphenate chat SDK through a ChatCallback. The constructor
 * registers the presenter as ImEasemobManager's message listener, and onDestroy removes it, so the
 * two calls must be paired. New messages are posted to a Handler, so the callback runs on the
 * thread that built the presenter. Read, delivered, recalled and changed events, and every status
 * change of a sent message, send an empty Message that only calls refresh. sendMessage stamps the
 * sender, shows the message locally, then hands it to the SDK.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.ChatPresenter;
import com.evrelin.homebox.im.ui.chat.ChatCallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatPresenterImpl implements ChatPresenter, EMMessageListener {

    private Context context;
    private String userChat;
    private ChatCallback callback;
    private ImEasemobManager easemobManager;
    private String avatar;

    public ChatPresenterImpl(Context context, String userChat, String avatar, ChatCallback callback) {
        this.context = context;
        this.userChat = userChat;
        this.callback = callback;
        this.avatar = avatar;
        this.easemobManager = ImEasemobManager.getIntence();

        ImEasemobManager.getIntence().setEMMessageListener(this);
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // Posting runs the callback on the handler's thread rather than on the thread that called
        // the listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessagesReceived(messages);
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        handler.sendMessage(new Message());
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        handler.sendMessage(new Message());
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        handler.sendMessage(new Message());
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        handler.sendMessage(new Message());
    }

    /**
     * A Handler made without a Looper argument uses the constructing thread's Looper. Field
     * initializers run before the constructor body, so it exists before the listener is
     * registered.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            callback.refresh();
        }
    };

    @Override
    public void sendMessage(final EMMessage message, int type) {

        message.setFrom(MyApplication.getLoginInfo().getUserId());
        message.setAttribute("avatar", MyApplication.getLoginInfo().getAvatar());
        message.setAttribute("name", MyApplication.getLoginInfo().getUserName());

        // Type 2 makes a group chat and 3 a chat room. Any other value, such as 1, keeps the
        // message's existing chat type.
        if (type == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (type == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The screen gets the message before it is sent. The status callback is set before the SDK
        // call so no status change is missed.
        callback.onMessageReceived(message);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                message.setStatus(EMMessage.Status.SUCCESS);
                handler.sendMessage(new Message());
            }

            @Override
            public void onError(int code, String error) {
                message.setStatus(EMMessage.Status.FAIL);
                handler.sendMessage(new Message());
            }

            @Override
            public void onProgress(int progress, String status) {
                // Every progress report sets INPROGRESS and triggers a refresh.
                message.setStatus(EMMessage.Status.INPROGRESS);
                handler.sendMessage(new Message());
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void loadMessage(EMConversation emConversation) {
        // An empty or null list makes no callback call.
        List<EMMessage> mList = emConversation.getAllMessages();
        if (mList != null && mList.size() > 0) {
            callback.onMessagesReceived(mList);
        }
    }

    @Override
    public void onDestroy() {
        ImEasemobManager.getIntence().removeEMMessageListener();
    }

}
