/*
 * Converts density-independent pixels to real pixels, and reads the screen width in pixels from
 * the display metrics.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;

/**
 * Unit conversion and screen size.
 */
public class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncation rounds to nearest for positive values. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
