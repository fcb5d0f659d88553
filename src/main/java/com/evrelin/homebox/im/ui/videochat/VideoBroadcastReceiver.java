/*
 * Opens the incoming-call screen for a video-call broadcast, passing its "userid" extra and type
 * "connect" to ConnectVideoCallActivity.
 */
package com.evrelin.homebox.im.ui.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 视频消息广播接收类
 */
public class VideoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String userid = intent.getStringExtra("userid");
        Intent intentc = new Intent(context, ConnectVideoCallActivity.class);
        intentc.putExtra("userid", userid);
        intentc.putExtra("type", "connect");
        // NEW_TASK is needed because a receiver's context is not an activity.
        intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentc);
    }
}
