// Stand-in for the Umeng analytics SDK's MobclickAgent: analytics is not rebuilt, so the page
// callbacks only accept the call.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Records nothing here; the real SDK tracks the session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
