/*
 * Base class of the protocol beans, which override toJson and parseFrom(JSONObject) in pairs. The
 * static helpers turn JSON array text into typed bean lists and bean lists back into arrays.
 * toString is the bean's own toJson text.
 */
package com.belvilor.base.bean.json;

import com.belvilor.app.utils.LogN;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the protocol beans: each bean writes its keys in toJson and reads them in parseFrom.
 */
public class JsonBean implements Serializable {

    /**
     * Subclasses call super.toJson() and put their keys into the returned object, so the base adds
     * no keys of its own.
     */
    public JSONObject toJson() {
        return new JSONObject();
    }

    public void parseFrom(JSONObject json) {
    }

    /**
     * Malformed text is only logged, and the bean keeps whatever values it already had.
     */
    public void parseFrom(String jsonStr) {
        try {
            parseFrom(new JSONObject(jsonStr));
        } catch (JSONException e) {
            LogN.x(e);
        }
    }

    /**
     * The value under key as a string ("" when missing or null); objects and arrays give their JSON
     * text, which the beans parse again.
     */
    protected String obtString(JSONObject json, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both give ""
        // rather than the text "null".
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    /**
     * Each element needs clazz to have a public no-argument constructor. The first failure of any
     * kind ends the loop and returns the beans parsed before it, so bad input gives a short or
     * empty list, never null.
     */
    public static <T extends JsonBean> List<T> parseJsonList(Class<T> clazz, String jsonArrayStr) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArrayStr);
            for (int i = 0; i < array.length(); i++) {
                T bean = clazz.newInstance();
                bean.parseFrom(array.getJSONObject(i));
                list.add(bean);
            }
        } catch (Exception e) {
            LogN.x(e);
        }
        return list;
    }

    /**
     * A null list gives an empty array.
     */
    public static JSONArray getJSONArrayFrom(List<? extends JsonBean> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (JsonBean bean : list) {
                array.put(bean.toJson());
            }
        }
        return array;
    }

    public static String getJSONStringFrom(List<? extends JsonBean> list) {
        return getJSONArrayFrom(list).toString();
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
