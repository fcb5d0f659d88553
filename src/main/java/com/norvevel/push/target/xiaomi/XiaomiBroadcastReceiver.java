/*
 * Receives Xiaomi push SDK callbacks and translates them for the shared PushReceiverHandleManager.
 * Pass-through messages, notification arrivals and notification clicks each become a ReceiverInfo
 * tagged XIAOMI and are forwarded as message-received, notification-received and
 * notification-opened events. A successful register result is forwarded as a registration whose
 * content is the first command argument. Command results only update this instance's fields with
 * the arguments of commands that succeeded.
 */
package com.norvevel.push.target.xiaomi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvevel.push.model.PushTargetEnum;
import com.norvevel.push.model.ReceiverInfo;
import com.norvevel.push.receiver.PushReceiverHandleManager;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class XiaomiBroadcastReceiver extends PushMessageReceiver {
    /**
     * Holds the first argument of the last register command result with code 0.
     */
    private String mRegId;
    private long mResultCode = -1L;
    private String mReason;
    private String mCommand;
    private String mMessage;
    /**
     * Set on success of both subscribe and unsubscribe topic commands, to that command's first
     * argument.
     */
    private String mTopic;
    /**
     * Set on success of both set-alias and unset-alias, to that command's first argument.
     */
    private String mAlias;
    private String mUserAccount;
    /**
     * Together with mEndTime, holds the first and second arguments of a successful accept-time
     * command.
     */
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        PushReceiverHandleManager.getInstance().onMessageReceived(context, convert2ReceiverInfo(miPushMessage));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        PushReceiverHandleManager.getInstance().onNotificationOpened(context, convert2ReceiverInfo(miPushMessage));
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Toast.makeText(context, "接收消息成功==> " + miPushMessage.getContent(), Toast.LENGTH_SHORT);
        PushReceiverHandleManager.getInstance().onNotificationReceived(context, convert2ReceiverInfo(miPushMessage));
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();

        // Only a successful register command is forwarded as a registration; any other command or
        // result is ignored here.
        if ("register".equals(command) && miPushCommandMessage.getResultCode() == 0L) {
            ReceiverInfo receiverInfo = convert2ReceiverInfo(miPushCommandMessage);
            receiverInfo.setTitle("小米推送注册成功");
            // The first command argument becomes the content of the registration event, replacing
            // the command name set by the converter.
            String content = miPushCommandMessage.getCommandArguments().get(0);
            receiverInfo.setContent(content);
            Log.e("command id", content);
            PushReceiverHandleManager.getInstance().onRegistration(context, receiverInfo);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or short argument list yields null instead of an exception. For example, a
        // one-argument result gives cmdArg1 set and cmdArg2 null.
        String cmdArg1 = (arguments != null && arguments.size() > 0 ? arguments.get(0) : null);
        String cmdArg2 = (arguments != null && arguments.size() > 1 ? arguments.get(1) : null);
        Log.i("onCommandResult==>", "onCommandResult");
        // Each branch acts only when the result code is 0, so failed commands leave the stored
        // fields unchanged, and unknown command names fall through without any effect.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mRegId = cmdArg1;
                Log.i("mRegId==>", mRegId);
            }

        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mAlias = cmdArg1;
            }

        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mTopic = cmdArg1;
            }

        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mTopic = cmdArg1;
            }

        } else if ("accept-time".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                this.mStartTime = cmdArg1;
                this.mEndTime = cmdArg2;
            }

        }
    }

    /**
     * Copies the content and title and keeps the SDK message as raw data. A non-null extra map is
     * serialized by Gson into a JSON object of string pairs; a null map leaves extra unset.
     */
    private ReceiverInfo convert2ReceiverInfo(MiPushMessage message) {
        ReceiverInfo receiverInfo = new ReceiverInfo();
        receiverInfo.setContent(message.getContent());
        receiverInfo.setPushTarget(PushTargetEnum.XIAOMI);
        receiverInfo.setTitle(message.getTitle());
        receiverInfo.setRawData(message);

        Map<String, String> extras = message.getExtra();

        if (extras != null) {
            Gson gson = new Gson();
            receiverInfo.setExtra(gson.toJson(extras));
        }

        return receiverInfo;
    }

    /**
     * Command results carry no title or extra, so only the command name goes into content,
     * alongside the raw message and the XIAOMI tag.
     */
    private ReceiverInfo convert2ReceiverInfo(MiPushCommandMessage message) {
        ReceiverInfo receiverInfo = new ReceiverInfo();
        receiverInfo.setContent(message.getCommand());
        receiverInfo.setRawData(message);
        receiverInfo.setPushTarget(PushTargetEnum.XIAOMI);
        return receiverInfo;
    }
}
