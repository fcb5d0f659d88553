// Stand-in for SpringView's DensityUtil: dp to pixels with the system display density.
package com.liaoinstan.springview.utils;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
