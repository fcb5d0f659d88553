// Stand-in for the Umeng analytics SDK's UMConfigure: analytics is not rebuilt, so init only
// accepts the call.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Does nothing here, while the real call starts the SDK.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
