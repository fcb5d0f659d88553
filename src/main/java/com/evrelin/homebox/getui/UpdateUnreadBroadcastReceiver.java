/*
 * Relays any broadcast it receives to a Handler supplied by the registering component, as a
 * Message whose arg1 is UPDATE_UNREAD_ARG; the intent's contents are never read. With the
 * no-argument constructor the handler stays null and onReceive does nothing.
 */
package com.evrelin.homebox.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * <p>Description:发送广播更新报警个数</p>
 */
public class UpdateUnreadBroadcastReceiver extends BroadcastReceiver {

    /**
     * Action string that senders and the registration filter must share.
     */
    public static final String UPDATE_UNREAD = "com.evrelin.homebox.getui.UpdateUnreadBroadcast";
    public static final int UPDATE_UNREAD_ARG = 99;
    private Handler handler;
    private Message message;

    public UpdateUnreadBroadcastReceiver() {
    }

    public UpdateUnreadBroadcastReceiver(Handler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh Message is made on every broadcast; the field holds only the most recent one.
        message = new Message();
        message.arg1 = UPDATE_UNREAD_ARG;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
