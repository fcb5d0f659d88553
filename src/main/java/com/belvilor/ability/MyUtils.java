/*
 * Turns Serializable objects into Base64 text and back, opens MediaStore photos and videos as
 * input streams by id, and reports a fixed API version string. Both conversions close their
 * streams through closeQuietly and return null after logging any failure.
 */
package com.belvilor.ability;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.belvilor.app.context.ContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyUtils {
    /**
     * 将Serializable对象转换成字符串
     */
    public static String serialize(Serializable object) {
        // Null input gives null, as does any IOException while writing.
        if (null == object) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String base64String = new String(Base64.encode(
                    baos.toByteArray(), Base64.DEFAULT));
            return base64String;
        } catch (IOException e) {
            Log.e("hurui", Log.getStackTraceString(e));
        } finally {
            closeQuietly(baos);
            closeQuietly(oos);
        }
        return null;
    }

    /**
     * 将字符串反序列化为对象
     */
    public static <T extends Serializable> Object deSerialize(String str, Class<T> type) {
        if (null == str) {
            return null;
        }
        // 读取字节
        byte[] base64bytes = Base64.decode(str, Base64.DEFAULT);
        // 封装到流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            Object t = ois.readObject();
            return t;
        } catch (Exception e) {
            Log.e("hurui", Log.getStackTraceString(e));
        } finally {
            closeQuietly(bais);
            closeQuietly(ois);
        }
        return null;
    }

    /**
     * A null argument is ignored. An IOException on close is logged instead of thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("hurui", Log.getStackTraceString(e));
            }
        }
    }

    public static InputStream getMediaInputStream(int mediaType, long mediaId) {
        // Returns null when there is no application context or the media type is not recognised.
        Context context = ContextHolder.INSTANCE.appContext();
        if (context == null) {
            return null;
        }
        Uri uri = getMediaUri(mediaType, mediaId);
        if (uri == null) {
            return null;
        }
        InputStream inputStream = null;
        FileDescriptor fd = null;
        try {
            // Opening a stream first makes a missing item throw FileNotFoundException before the
            // descriptor is opened. That stream is closed at once.
            closeQuietly(context.getContentResolver().openInputStream(uri));
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            fd = pfd.getFileDescriptor();
            inputStream = new FileInputStream(fd);
            Log.e("hurui", "getMediaInputStream mediaType:" + mediaType + " mediaId:" + mediaId +
                    " fd:" + fd + " result:" + inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    // mediaType 1: photo, 3: video
    private static Uri getMediaUri(int mediaType, long media_id) {
        Uri uri = null;
        switch (mediaType) {
            case 1:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(media_id)).build();
                break;
            case 3:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(media_id)).build();
                break;
        }
        return uri;
    }

    /**
     * Returns the constant "2.1" with no lookup.
     */
    public static String getApiVersion() {
        return "2.1";
    }

}
