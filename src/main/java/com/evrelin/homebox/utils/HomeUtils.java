/*
 * Stores the selected home id in shared preferences and reads the app's market channel code from
 * the manifest meta-data.
 */
package com.evrelin.homebox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;

public class HomeUtils {

    public static String getCurrentSelectedHomedId(Context context, String defaultAlbumId) {
        // A null context yields null, not defaultAlbumId; the default applies only when no id has
        // been saved.
        if (context != null) {
            return SharedManager.getString(context, "switch_album_home_id", defaultAlbumId);
        }
        return null;
    }

    public static void saveCurrentSelectedHomeId(Context context, String albumId) {
        SharedManager.setString(context, "switch_album_home_id", albumId);
    }

    /**
     * 获取应用市场的渠道号
     */
    public static String getMarketCode() {

        Bundle metaData = getMetaData();
        int code;

        if (metaData != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing entry gives "0", while
            // missing meta-data gives "1".
            code = metaData.getInt("com.evrelin.homebox.app_store_code");
        } else {
            code = -1;
        }


        // A code of -1, from missing meta-data or stored as that value, maps to "1". Any other
        // value is returned as text; for example, 7 becomes "7".
        return Integer.toString(code == -1 ? 1 : code);
    }

    private static Bundle getMetaData() {
        try {
            Context context = MyApplication.getAppContext();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // This is null when the manifest declares no meta-data for the application.
            Bundle metaData = applicationInfo.metaData;

            return metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
