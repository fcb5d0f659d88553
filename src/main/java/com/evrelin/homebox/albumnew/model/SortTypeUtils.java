/*
 * Persists the home page sort type in the private "config" SharedPreferences under "sortType" as
 * the enum ordinal. Reading falls back to SortTypeView.ORDER_BY_UPLOAD_TIME_DESC when the context
 * is null or nothing has been stored.
 */
package com.evrelin.homebox.albumnew.model;

import android.content.Context;

import com.evrelin.homebox.album.view.SortTypeView;

/**
 * Project: HomeBox
 * <p>
 * 说明: 首页排序方式存储工具类
 */

public class SortTypeUtils {
    //保存排序
    private static void saveSortTypeIndex(Context context, int index) {
        if (context != null) {
            // commit writes synchronously, so a read made right after it sees the new value.
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putInt("sortType", index)
                    .commit();
        }
    }

    //获取排序
    private static int getSortTypeIndex(Context context) {
        int defaultValue = SortTypeView.ORDER_BY_UPLOAD_TIME_DESC;
        if (context != null) {
            return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("sortType", defaultValue);
        }


        return defaultValue;
    }

    public static SortType getSortType(Context context) {

        // The stored int is used directly as an index into SortType.values(), so the stored value
        // and the default must be valid SortType ordinals.
        return SortType.values()[getSortTypeIndex(context)];
    }

    public static void saveSortType(Context context, SortType sortType) {
        if (context != null && sortType != null) {
            saveSortTypeIndex(context, sortType.ordinal());
        }

    }
}
