/*
 * Handles runtime permissions in two steps. askPermission runs the action straight away when
 * everything is granted, and otherwise asks only for the missing permissions. The activity must
 * pass its own onRequestPermissionsResult arguments on to onRequestPermissionsResult here. That
 * method runs the granted or denied action based on the results.
 */
package com.evrelin.homebox.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The granted action runs at once when nothing is missing;
 * otherwise the activity's onRequestPermissionsResult hands the answer to
 * onRequestPermissionsResult below.
 */
public class PermissionUtils {

    /** Asks for the permissions not yet granted, or runs granted when all are. */
    public static void askPermission(Activity activity, String[] permissions, int requestCode, Runnable granted) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only the missing permissions are requested, so the dialog never asks again for ones
            // already held.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.run();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * isRequestCode tells whether the answer belongs to the caller's request. Runs granted when
     * every permission was granted, denied otherwise.
     */
    public static void onRequestPermissionsResult(boolean isRequestCode, int[] grantResults, Runnable granted, Runnable denied) {
        if (!isRequestCode) {
            return;
        }
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // denied.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
        }
        Runnable action = allGranted ? granted : denied;
        if (action != null) {
            action.run();
        }
    }

    /** Whether the app may read and write shared storage. */
    public static boolean isHasAccessPermission(Activity activity) {
        // Both read and write must be granted. Either one missing returns false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
