/*
 * Opens VoiceChatActivity as an incoming call when a broadcast carries both "from" and "type"
 * extras; the sender's ID is passed on as "userId", while "type" is only checked for presence.
 */
package com.evrelin.homebox.im.model.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.im.ui.voicechat.VoiceChatActivity;

/**
 * 接收语音通话请求的广播，打开语音通话界面
 */
public class VoiceCallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		if (!StringUtil.isEmpty(from) && !StringUtil.isEmpty(type)) {
			Intent dialogIntent = new Intent(context , VoiceChatActivity.class).putExtra("userId", from).putExtra("chat_me_bg.is.coming.call",true);
			// The receiver's Context is not an Activity, so NEW_TASK is required to start one from
			// it.
			dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dialogIntent);
		}
	}
}
