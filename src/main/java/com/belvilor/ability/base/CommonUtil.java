/*
 * Helpers for file names, readable size text, ordering resources by id, reading JSON values as
 * strings and building random upload names. formatSize needs the context held by SaveUserData, so
 * SaveUserData.setContext must run before it.
 */
package com.belvilor.ability.base;

import android.text.format.Formatter;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.base.utils.StringUtil;
import com.belvilor.base.utils.time.DateTimeUtil;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

public class CommonUtil {

    /**
     * Returns the file name without its last extension; "/a/b/photo.jpg" gives "photo". Empty
     * input, no dot, or a trailing dot gives "", and ".hidden" also gives "".
     */
    public static String getObsKey(String str) {
        if (StringUtil.isEmpty(str)) {
            return "";
        }

        String name = new File(str).getName();
        int index = name.lastIndexOf('.');
        if (index > -1 && index < name.length() - 1) {
            return name.substring(0, index);
        } else {
            return "";
        }
    }

    /**
     * Throws IllegalArgumentException through SaveUserData.getContext while no context has been
     * set.
     */
    public static String formatSize(long size){
        return Formatter.formatFileSize(SaveUserData.getIntence().getContext(),size);
    }

    /**
     * Orders ResourceBean items by ascending id.
     */
    public static Comparator getUploadBeanComparator() {
        return new Comparator<ResourceBean>() {
            @Override
            public int compare(ResourceBean o1, ResourceBean o2) {
                return o1.getId() - o2.getId();
            }
        };
    }

    /**
     * Returns null for a null json, an empty key, an absent key or JSON null; any other value goes
     * through toString, so the number 5 becomes "5".
     */
    public static String obtString(final JSONObject json, final String key) {
        if (json == null || StringUtil.isEmpty(key)) {
            return null;
        } else {
            Object value = json.opt(key);
            if (value != null && JSONObject.NULL != value) {
                return value.toString();
            }
            return null;
        }
    }
    public static String getNewName(String data) {
       String date = DateTimeUtil.getFormatTime(new Date(System.currentTimeMillis()), "yyyyMMddssSS");
        // Joins the last eight characters of the formatted time with a random value from 9999999
        // to 99999998, which is seven or eight digits.
        date = date.substring(date.length() - 8, date.length()) + String.valueOf(ThreadLocalRandom.current().nextInt(9999999, 99999999));
        return date;
    }

    public static String getSuffixName(String fileName) {
        String date = DateTimeUtil.getFormatTime(new Date(System.currentTimeMillis()), "yyyyMMddssSS");
        int index = fileName.lastIndexOf('.');
        // Builds the same body as getNewName, then appends the extension with its dot, so "a.png"
        // ends in ".png"; no dot or a trailing dot gives "".
        if (index > -1 && index < fileName.length() - 1) {
            return date.substring(date.length() - 8, date.length())  +  String.valueOf(ThreadLocalRandom.current().nextInt(9999999, 99999999))+ fileName.substring(index,fileName.length());
        } else {
            return "";
        }
    }
}
