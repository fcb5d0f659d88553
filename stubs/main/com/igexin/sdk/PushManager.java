// Stand-in for the Getui push SDK's PushManager: there is no push server. initialize gives the app a
// client id (kept across runs) and hands it to the app's GTIntentService on the main thread, as the
// device's push service does; a pass-through message that arrives is handed to that service's
// onReceiveMessageData; a feedback for a received message is answered with its command result.
// The service class is the one registered with registerPushIntentService, else the GTIntentService
// declared in the manifest.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private GTIntentService service;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The client id is a random UUID kept in the app's own preferences. Getui's SDK gets its
     * client id by registering with the Getui server instead.
     */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService s = service();
                if (s != null) {
                    s.onReceiveServicePid(s, Process.myPid());
                    s.onReceiveClientId(s, clientId);
                    s.onReceiveOnlineState(s, true);
                }
            }
        });
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.serviceClass = serviceClass;
        this.service = null;
    }

    public boolean sendFeedbackMessage(Context context, final String taskid, final String messageid, final int actionid) {
        synchronized (this) {
            if (clientId == null || taskid == null || taskid.isEmpty() || messageid == null || messageid.isEmpty()) {
                return false;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService s = service();
                if (s != null) {
                    s.onReceiveCommandResult(s, new FeedbackCmdMessage(appId(), s.getPackageName(), clientId,
                            taskid, String.valueOf(actionid), "0", System.currentTimeMillis()));
                }
            }
        });
        return true;
    }

    /** A pass-through message arrives: hands it to the app's GTIntentService on the main thread. */
    public void deliverTransmitMessage(final String taskid, final String messageid, final byte[] payload) {
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService s = service();
                if (s != null) {
                    s.onReceiveMessageData(s, new GTTransmitMessage(appId(), s.getPackageName(), clientId,
                            taskid, messageid, payload));
                }
            }
        });
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private synchronized GTIntentService service() {
        if (service != null) {
            return service;
        }
        try {
            Class<? extends GTIntentService> cls = serviceClass;
            if (cls == null) {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
                if (info.services != null) {
                    for (ServiceInfo declared : info.services) {
                        Class<?> candidate = Class.forName(declared.name);
                        if (GTIntentService.class.isAssignableFrom(candidate)) {
                            cls = (Class<? extends GTIntentService>) candidate;
                            break;
                        }
                    }
                }
            }
            if (cls == null) {
                Log.w(TAG, "no GTIntentService registered");
                return null;
            }
            service = GTIntentService.start(cls, context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot start the push intent service", e);
        }
        return service;
    }

    private String appId() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("PUSH_APPID") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
