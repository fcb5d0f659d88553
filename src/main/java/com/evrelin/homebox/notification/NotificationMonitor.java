/*
 * Notification listener service that logs a debug line when any notification is posted or removed;
 * it does not read the StatusBarNotification it receives.
 */
package com.evrelin.homebox.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.belvilor.app.utils.LogN;

/**
 * 监控系统通知的服务
 */
public class NotificationMonitor extends NotificationListenerService {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        LogN.d(TAG, "Notification Posted");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        LogN.d(TAG, "Notification Removed");
    }

}
