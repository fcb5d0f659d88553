// Stand-in for EaseUI's EaseCompat: keeps the names and avatars of chat users and groups, under
// "<id>.chat_me_bg.name.key" and "<id>.chat_me_bg.atavar.key" in the EaseUI preferences.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.base.ChatConstant;
import com.hyphenate.easeui.utils.EaseUISharedManager;

public class EaseCompat {

    public static void saveUserInfo(Context context, String id, String name, String avatar) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        EaseUISharedManager.setString(context, id + ChatConstant.CHAT_NAME_KEY, name);
        EaseUISharedManager.setString(context, id + ChatConstant.CHAT_ATAVAR_KEY, avatar);
    }

    /**
     * Saves the sender's name and avatar carried by the message. Messages written by the chat
     * fragment carry them as "chat_me_bg.user.*", those of the chat activity as "name" and "avatar".
     */
    public static void saveMessageUserInfo(EMMessage message, Context context) {
        String from = message.getFrom();
        if (TextUtils.isEmpty(from)) {
            return;
        }
        String name = message.getStringAttribute(ChatConstant.CHAT_USER_NAME, message.getStringAttribute("name", ""));
        String avatar = message.getStringAttribute(ChatConstant.CHAT_USER_AVATAR, message.getStringAttribute("avatar", ""));
        if (!TextUtils.isEmpty(name)) {
            EaseUISharedManager.setString(context, from + ChatConstant.CHAT_NAME_KEY, name);
        }
        if (!TextUtils.isEmpty(avatar)) {
            EaseUISharedManager.setString(context, from + ChatConstant.CHAT_ATAVAR_KEY, avatar);
        }
    }

    public static String getUserName(Context context, String id, String defValue) {
        String name = EaseUISharedManager.getString(context, id + ChatConstant.CHAT_NAME_KEY, defValue);
        return TextUtils.isEmpty(name) ? defValue : name;
    }

    public static String getUserAtavar(Context context, String id, String defValue) {
        String avatar = EaseUISharedManager.getString(context, id + ChatConstant.CHAT_ATAVAR_KEY, defValue);
        return TextUtils.isEmpty(avatar) ? defValue : avatar;
    }
}
