/*
 * Gives every push service's events one route into the app. Each public method picks an action
 * string and hands off to dispatch, which logs the event and broadcasts an Intent limited to this
 * app's package, with the ReceiverInfo attached. Receivers tell events apart by action and read
 * the info from EXTRA_INFO.
 */
package com.norvevel.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvevel.push.model.ReceiverInfo;

/**
 * Hands the events of every push service on to the app in one form: each event is broadcast
 * inside the app's package with its action and the ReceiverInfo in the extra {@link #EXTRA_INFO}.
 */
public class PushReceiverHandleManager {
    private static final String TAG = "PushReceiverHandle";

    public static final String ACTION_REGISTRATION = "com.norvevel.push.action.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "com.norvevel.push.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.norvevel.push.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.norvevel.push.action.NOTIFICATION_OPENED";
    public static final String EXTRA_INFO = "receiver_info";

    /**
     * Created eagerly when the class loads; the manager keeps no state, so one instance serves
     * every thread.
     */
    private static final PushReceiverHandleManager INSTANCE = new PushReceiverHandleManager();

    private PushReceiverHandleManager() {
    }

    public static PushReceiverHandleManager getInstance() {
        return INSTANCE;
    }

    /** 推送服务注册成功 */
    public void onRegistration(Context context, ReceiverInfo info) {
        dispatch(context, ACTION_REGISTRATION, info);
    }

    /** 透传消息 */
    public void onMessageReceived(Context context, ReceiverInfo info) {
        dispatch(context, ACTION_MESSAGE_RECEIVED, info);
    }

    /** 通知到达 */
    public void onNotificationReceived(Context context, ReceiverInfo info) {
        dispatch(context, ACTION_NOTIFICATION_RECEIVED, info);
    }

    /** 通知被点击 */
    public void onNotificationOpened(Context context, ReceiverInfo info) {
        dispatch(context, ACTION_NOTIFICATION_OPENED, info);
    }

    private void dispatch(Context context, String action, ReceiverInfo info) {
        // info must not be null, because the log line reads its fields before anything else
        // happens.
        Log.i(TAG, action + " from " + info.getPushTarget() + ": " + info.getTitle() + " / "
                + info.getContent() + " / " + info.getExtra());
        Intent intent = new Intent(action);
        // Setting the package keeps the broadcast to receivers of this app; other apps don't get
        // it.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INFO, info);
        context.sendBroadcast(intent);
    }
}
