// Stand-in for SwipeBackLayout's Utils: turns the activity's window translucent before it slides away.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class Utils {
    public static void convertActivityToTranslucent(Activity activity) {
        // Only clears the window background; the library's version makes the window translucent
        // through a hidden Activity method.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
