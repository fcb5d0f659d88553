// Stand-in for the Getui push SDK's GTIntentService: the app's service that the push service hands
// its events to (client id, pass-through and notification messages, command results).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** Creates the app's service on the given context, as the push service starts it. */
    static GTIntentService start(Class<? extends GTIntentService> serviceClass, Context context)
            throws ReflectiveOperationException {
        // The service is built here by reflection, not started by Android from the manifest as the
        // SDK's service is. So it never gets onStartCommand or onDestroy.
        GTIntentService service = serviceClass.getDeclaredConstructor().newInstance();
        service.attachBaseContext(context);
        service.onCreate();
        return service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
