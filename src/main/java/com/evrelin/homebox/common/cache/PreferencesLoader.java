/*
 * Static wrapper around a Tray AppPreferences store that also saves whole objects as text.
 * setObject Java-serializes the object, Base64-encodes the bytes and stores the string under the
 * key; getObject reverses those steps. init must run before any other method, because all of them
 * use the static appPreferences field it sets. Failures in either direction are printed and
 * swallowed, not thrown.
 */
package com.evrelin.homebox.common.cache;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import net.grandcentrix.tray.AppPreferences;

public class PreferencesLoader {

    private static AppPreferences appPreferences;

    public static void init(Context context){
        appPreferences = new AppPreferences(context);
    }

    public static AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public static void setObject(String key,Object object){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws, the error is printed and nothing is stored.
            objectOutputStream.writeObject(object);
            String objetStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                    Base64.DEFAULT));
            // Base64.DEFAULT adds line breaks to the text, which the matching decode in getObject
            // accepts.
            appPreferences.put(key,objetStr);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                byteArrayOutputStream.close();
                if(objectOutputStream != null)objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> T getObject(String key,Class<T> clazz){
        T object = null;
        String objectStr = appPreferences.getString(key,null);
        // A missing key returns null before any stream is opened.
        if(objectStr == null)return null;
        byte[] objectByte = Base64.decode(objectStr,Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(objectByte);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked, so a stored object of a different type fails only later, with
            // a ClassCastException where the caller uses the result.
            object = (T) objectInputStream.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            try {
                byteArrayInputStream.close();
                if (objectInputStream != null)objectInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null comes back for a missing key and also for any decode or deserialization failure.
        return object;
    }
}
