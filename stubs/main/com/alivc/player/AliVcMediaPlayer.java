// Stand-in for the Aliyun player SDK's AliVcMediaPlayer: only the one-time init the app calls at
// start; the VOD player stand-in needs no global set-up beyond the application context.
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
