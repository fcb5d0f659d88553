// Stand-in for the AddApp pickers' ConvertUtils: dp to pixels.
package cn.addapp.pickers.util;

import android.content.Context;

public class ConvertUtils {
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
