/*
 * Stateless static helpers. getVersionName uses MyApplication.getAppContext, so it needs no
 * context from the caller. The upload helpers only forward to UploadDBUtil and LitePalDBHelper,
 * and the file helper recurses through directories.
 */
package com.evrelin.homebox.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.database.LitePalDBHelper;
import com.evrelin.homebox.common.database.UploadDBUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * App-wide helpers: resources, soft keyboard, upload records, files and text checks.
 */
public class AppUtils {

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3 to 9. */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static int getColor(Context context, int colorResId) {
        // ContextCompat uses the themed Context.getColor on API 23 and later and the resources
        // lookup on older versions.
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    /** The android.resource:// URI of a resource, e.g. android.resource://com.evrelin.homebox/mipmap/header. */
    public static String getResourcesUri(Context context, int resId) {
        // resId must name an existing resource; otherwise the getResource*Name calls throw
        // Resources.NotFoundException.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourcePackageName(resId) + "/"
                + context.getResources().getResourceTypeName(resId) + "/"
                + context.getResources().getResourceEntryName(resId);
    }

    /** The installed versionName, or "" when the package manager does not know it. */
    public static String getVersionName() {
        Context context = MyApplication.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest declares none, so callers get "" instead of
            // null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view stands in; it belongs to the same window, so its
        // token still hides the keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hintKeyboard(view);
    }

    /** Hides the soft keyboard opened for the view. */
    public static void hintKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened; HIDE_IMPLICIT_ONLY would leave a
            // keyboard that was opened explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        // A view that cannot take focus in touch mode refuses requestFocus while the user is
        // touching the screen, and then showSoftInput has no focused target.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline to open the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isPhoneLegal(String phone) {
        // Example: "13812345678" passes; "12812345678" fails on the second digit; "+8613812345678"
        // fails because the anchors allow no prefix.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /** URL-encodes the text as UTF-8 for query parameters; null gives "". */
    public static String toUtf8String(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding: "a b&c" becomes "a+b%26c", so a space turns into '+', not %20.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees that UTF-8 is supported, so this branch returns the raw text only in
            // theory.
            return text;
        }
    }

    /** Whether the local media id is recorded as uploaded. */
    public static boolean isUpload(long mediaId) {
        return UploadDBUtil.isUpload(mediaId);
    }

    /** Removes the pending upload row for this local path and media type. */
    public static void deleteUpload(String locationUrl, String mediaType) {
        // The path and type are passed as bound arguments rather than pasted into the SQL, so
        // quotes in a path cannot break the where clause; only rows matching both values are
        // deleted.
        LitePalDBHelper.delete(LitePalDBHelper.READY_NAME,
                LitePalDBHelper.LOCATION_URL + " = ? and " + LitePalDBHelper.MEDIA_TYPE + " = ?",
                new String[]{locationUrl, mediaType});
    }

    /**
     * Label of an upload task status: 1 waiting, 2 uploading, 3 succeeded, 4 failed. 0 (not
     * started yet) counts as waiting.
     */
    public static String getUploadStatus(int status) {
        // Any other status, such as 5 or -1, gives "", so the caller shows an empty label.
        switch (status) {
            case 0:
            case 1:
                return "等待上传";
            case 2:
                return "上传中";
            case 3:
                return "上传成功";
            case 4:
                return "上传失败";
            default:
                return "";
        }
    }

    /**
     * Deletes a file, or the contents of a directory; the directory itself goes too when
     * deleteDir is true.
     */
    public static void deleteDirWithFile(File file, boolean deleteDir) {
        // A null or missing path is ignored without reporting anything.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        // listFiles returns null for an unreadable directory or on an I/O error; then no children
        // are removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted with true, so nested folders go completely; only the
                // top-level directory follows deleteDir. Example: passing the cache folder with
                // false empties it but keeps the folder.
                deleteDirWithFile(child, true);
            }
        }
        // File.delete fails on a directory that is not empty, so the directory stays if any child
        // could not be removed.
        if (deleteDir) {
            file.delete();
        }
    }
}
