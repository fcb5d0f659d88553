/*
 * Single shared instance that hands out one DevStatus. Its isScreenOn asks the PowerManager
 * through the context kept in ContextHolder.
 */
package com.belvilor.app.device.status;

import android.content.Context;
import android.os.PowerManager;

import com.belvilor.app.context.ContextHolder;

/**
 * Tells the device's state that the screens read.
 */
public final class DeviceStatusManager {

    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();

    private final DevStatus devStatus = new DevStatus();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    public DevStatus getDevStatus() {
        return devStatus;
    }

    public static class DevStatus {
        public boolean isScreenOn() {
            Context context = ContextHolder.INSTANCE.appContext();
            // Before ContextHolder.hold has run there is no context, so the screen is reported as
            // on. It is also reported as on when no PowerManager is returned.
            if (context == null) {
                return true;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm == null || pm.isInteractive();
        }
    }
}
