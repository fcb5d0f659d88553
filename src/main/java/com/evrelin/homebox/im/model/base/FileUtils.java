/*
 * A single static helper. Schemes other than file and content give null. Any copy it makes stays
 * in the app's cache folder, since this class never deletes it.
 */
package com.evrelin.homebox.im.model.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri a picker returns into a file path the chat service can send.
 */
public class FileUtils {

    /**
     * A file Uri gives its path; a content Uri gives the media store's file path when it has one,
     * else its content is copied into the cache folder and that copy's path is returned. Null when
     * the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // try-with-resources closes the cursor even on the early return of a readable DATA path.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // Many providers have no DATA column (index -1). Where it exists, it may name a
                // file this app can't read, hence both checks.
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
                // The display name is used only to name the copy.
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            // A failed query is not final: the code still tries to copy the stream.
            e.printStackTrace();
        }
        if (name == null) {
            // Without a display name, the last segment of the Uri is used, cut down to its final
            // path part. With no segment at all the name is "picked".
            name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        }
        // The millisecond prefix keeps two picks with the same name apart, for example
        // <millis>_photo.jpg.
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // A null stream means there is nothing to copy, so null is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The returned path is the cache copy, not the original content.
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
