/*
 * Checks the active network through ConnectivityManager. It answers whether any network is
 * connected and whether that network is mobile data.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        // The service is looked up through the application context, so any Context may be passed
        // in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Whether some network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Whether the connected network is mobile data. */
    public static boolean isMobileNet(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only TYPE_MOBILE counts. Wi-Fi, Ethernet and other types return false even when
        // connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
