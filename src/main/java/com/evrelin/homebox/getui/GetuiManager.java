/*
 * Receives the push service's messages and keeps unread state. init registers GetuiIntentService
 * and starts the PushManager SDK. disposeReceiveMessage is the main path: type to key stem, JSON
 * to a typed bean, then the per-type list and count, the interactive-or-notice total and the icon
 * total are updated. It then broadcasts an unread refresh, forwards invites and requests as a
 * strong-notice broadcast, and posts a system notification. Counts and lists live in preferences,
 * so they outlast the process; the singleton holds only the cached client id and the notification
 * id counter.
 */
package com.evrelin.homebox.getui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppConstants;
import com.evrelin.homebox.getui.util.GetuiConstants;
import com.evrelin.homebox.interaction.NewInteractionActivity;
import com.evrelin.homebox.notification.AlbumNotificationContent;
import com.evrelin.homebox.notification.BaseNotificationContent;
import com.evrelin.homebox.notification.CommentOnAlbumNotificationContent;
import com.evrelin.homebox.notification.DevHomeNotificationContent;
import com.evrelin.homebox.notification.HomeNotificationContent;
import com.evrelin.homebox.notification.StrongNotificationContent;
import com.igexin.sdk.PushManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 个推管理：初始化推送、保存 clientid、处理透传消息（显示通知、更新未读数）。
 * Unread counts live in the "getui" preferences under the count keys; each pushed message of a
 * type is also kept (as JSON) in a list under the type's item key.
 */
public class GetuiManager implements GetuiConstants {
    private static final String TAG = "GetuiManager";
    private static final String PREFS = "getui";
    private static final String CLIENT_ID_KEY = "getui.clientid";
    /**
     * Used both to create the channel and in every builder, so the two must stay the same string.
     */
    private static final String CHANNEL_ID = "com.evrelin.homebox.channel.push";

    private static GetuiManager intence;

    /**
     * In-memory copy of the client id. It stays null until it is set or first read back from
     * preferences.
     */
    private String clientid;
    /**
     * Source of notification ids and PendingIntent request codes. Each notification gets a new
     * value, so notifications stack rather than replace each other.
     */
    private int notifyId;

    private GetuiManager() {
    }

    /**
     * Synchronized so two threads calling it at once can't each create an instance.
     */
    public static synchronized GetuiManager getIntence() {
        if (intence == null) {
            intence = new GetuiManager();
        }
        return intence;
    }

    /** 初始化个推，注册接收推送的服务及强通知广播 */
    public void init() {
        Context context = MyApplication.getAppContext();
        PushManager.getInstance().registerPushIntentService(context, GetuiIntentService.class);
        PushManager.getInstance().initialize(context);
        MyApplication.getInstance().registStrongNoticeBroadcast();
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
        // The field is set first, so getClientid sees the new id at once while apply writes in the
        // background.
        prefs().edit().putString(CLIENT_ID_KEY, clientid).apply();
    }

    public String getClientid() {
        // Falls back to the stored id after a restart. If nothing was ever stored, the result
        // stays null and is looked up again on the next call.
        if (clientid == null) {
            clientid = prefs().getString(CLIENT_ID_KEY, null);
        }
        return clientid;
    }

    public int getMsgCount(String countKey) {
        // A key never written counts as 0.
        return prefs().getInt(countKey, 0);
    }

    /**
     * Changes the count under countKey: CLEAR_MSG sets it to 0, ADD_MSG adds one, REDUCE_MSG takes
     * one off (not below 0). The screens showing unread counts are then told to refresh.
     */
    public void updateMsgCount(int changeType, String countKey) {
        // The count is written before the broadcast. apply updates the in-memory preferences at
        // once, so receivers reading getMsgCount see the new value.
        changeMsgCount(changeType, countKey);
        notifyUnreadChanged();
    }

    /** 删除某类消息的记录并清零其未读数 */
    public void deleteMessageInfo(String infoKey, String countKey) {
        // One editor removes the list and zeroes the count together, so a reader never sees one
        // change without the other.
        prefs().edit().remove(infoKey).putInt(countKey, 0).apply();
        notifyUnreadChanged();
    }

    /**
     * 处理透传消息：type 为消息类型（GetuiConstants），content 为 JSON 内容（可为空）。
     */
    public void disposeReceiveMessage(String type, String content) {
        Context context = MyApplication.getAppContext();
        String stem = getKeyStem(type);
        // Types without a stem are dropped, except GETUI_SHOW_NOTIFICATION. That type still raises
        // the totals and is shown, but nothing is stored under its own key.
        if (stem == null && !GETUI_SHOW_NOTIFICATION.equals(type)) {
            Log.w(TAG, "unknown push type " + type);
            return;
        }
        // type is non-null here: a null type has no stem and can't equal GETUI_SHOW_NOTIFICATION,
        // so it returned above. newContent would throw on null.
        BaseNotificationContent bean = newContent(type);
        // An empty content leaves the bean at its defaults, and the bean is still stored, counted
        // and shown.
        if (!StringUtil.isEmpty(content)) {
            bean.parseFrom(content);
        }
        // Album posts, album comments, praise and replies to the user's comments count as
        // interactive. Every other type goes to the notice total.
        boolean interactive = GETUI_FAMILY_NEW_ALBUM.equals(type) || GETUI_FAMILY_ALBUM_COMMENTED.equals(type)
                || GETUI_FAMILY_ALBUM_PRAISED.equals(type) || GETUI_SELF_COMMENT_REPLYED.equals(type);
        if (stem != null) {
            // Example: GETUI_FAMILY_NEW_ALBUM gives stem "family.new.album". The bean is appended
            // under "getui.family.new.album.key" and counted under
            // "getui.family.new.album.count.key".
            saveMessageInfo("getui." + stem + ".key", bean);
            changeMsgCount(ADD_MSG, "getui." + stem + ".count.key");
        }
        changeMsgCount(ADD_MSG, interactive ? GETUI_COUNT_INTERACTIVE_MSG : GETUI_COUNT_NOTICE);
        // Every accepted message also raises the icon total, which showNotification uses as the
        // notification's number.
        changeMsgCount(ADD_MSG, GETUI_COUNT_ICON_MSG);
        // Sent once, after all counts are written, so one refresh covers them all.
        notifyUnreadChanged();

        // Only invite-friend, invite-as-member and join-request types produce a
        // StrongNotificationContent. The raw JSON string is forwarded, not the parsed bean.
        if (bean instanceof StrongNotificationContent && !StringUtil.isEmpty(content)) {
            Intent notice = new Intent(AppConstants.ACTION_NOTICEMSGRECEIVER);
            notice.putExtra(NoticeBroadcastReceiver.TYPE, type);
            notice.putExtra(NoticeBroadcastReceiver.CONTENT, content);
            LocalBroadcastManager.getInstance(context).sendBroadcast(notice);
        }
        // Comes last, so the number on the notification already includes this message.
        showNotification(context, bean);
    }

    /** 各类型消息的 key 词干：getui.{stem}.key / getui.{stem}.count.key */
    private String getKeyStem(String type) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (type == null) {
            return null;
        }
        switch (type) {
            case GETUI_INVITE_FRIEND:
                return "invite.friend";
            case GETUI_INVITE_FRIEND_AGREE:
                return "invite.friend.agree";
            case GETUI_INVITE_AS_FAMILY_MEMBER:
                return "invite.as.family.member";
            case GETUI_REQUEST_JOIN_FAMILY:
                return "request.join.family";
            case GETUI_REQUEST_FAMILY_AGREE:
                return "request.family.agree";
            case GETUI_DELETE_FAMILY_MEMBER:
                return "delete.family.member";
            case GETUI_MEMBER_EXIT_FAMILY:
                return "member.exit.family";
            case GETUI_RENAME_FAMILY:
                return "rename.family";
            case GETUI_DELETE_FAMILY:
                return "delete.family";
            case GETUI_FAMILY_NEW_DEV:
                return "family.new.dev";
            case GETUI_FAMILY_NEW_ALBUM:
                return "family.new.album";
            case GETUI_FAMILY_ALBUM_COMMENTED:
                return "family.album.commented";
            case GETUI_FAMILY_ALBUM_PRAISED:
                return "family.album.praised";
            case GETUI_SELF_COMMENT_REPLYED:
                return "self.comment.replyed";
            default:
                return null;
        }
    }

    /**
     * The caller passes a non-null type. Types not listed, such as GETUI_SHOW_NOTIFICATION, get a
     * plain BaseNotificationContent.
     */
    private BaseNotificationContent newContent(String type) {
        switch (type) {
            case GETUI_INVITE_FRIEND:
            case GETUI_INVITE_AS_FAMILY_MEMBER:
            case GETUI_REQUEST_JOIN_FAMILY:
                return new StrongNotificationContent();
            case GETUI_REQUEST_FAMILY_AGREE:
            case GETUI_DELETE_FAMILY_MEMBER:
            case GETUI_MEMBER_EXIT_FAMILY:
            case GETUI_RENAME_FAMILY:
            case GETUI_DELETE_FAMILY:
                return new HomeNotificationContent();
            case GETUI_FAMILY_NEW_DEV:
                return new DevHomeNotificationContent();
            case GETUI_FAMILY_NEW_ALBUM:
            case GETUI_FAMILY_ALBUM_PRAISED:
                return new AlbumNotificationContent();
            case GETUI_FAMILY_ALBUM_COMMENTED:
            case GETUI_SELF_COMMENT_REPLYED:
                return new CommentOnAlbumNotificationContent();
            default:
                return new BaseNotificationContent();
        }
    }

    private void changeMsgCount(int changeType, String countKey) {
        // Example: 3 with REDUCE_MSG gives 2, 0 stays 0, and 3 with ADD_MSG gives 4. Any other
        // changeType writes the value back unchanged.
        int count = getMsgCount(countKey);
        if (changeType == CLEAR_MSG) {
            count = 0;
        } else if (changeType == ADD_MSG) {
            count++;
        } else if (changeType == REDUCE_MSG && count > 0) {
            count--;
        }
        prefs().edit().putInt(countKey, count).apply();
    }

    private void saveMessageInfo(String infoKey, BaseNotificationContent bean) {
        JSONArray list;
        try {
            // A missing key reads as an empty list. Stored text that won't parse is replaced by a
            // new list holding only this bean.
            list = new JSONArray(prefs().getString(infoKey, "[]"));
        } catch (JSONException e) {
            list = new JSONArray();
        }
        // Each call appends one entry. In this class the list is cleared only by
        // deleteMessageInfo.
        list.put(bean.toJson());
        prefs().edit().putString(infoKey, list.toString()).apply();
    }

    private void notifyUnreadChanged() {
        // A local broadcast, so only receivers registered in this app's process get UPDATE_UNREAD.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .sendBroadcast(new Intent(UpdateUnreadBroadcastReceiver.UPDATE_UNREAD));
    }

    /** 在通知栏显示消息，点击打开消息界面 */
    private void showNotification(Context context, BaseNotificationContent bean) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on. Creating one that already exists only updates its name,
        // so doing it on every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = bean.getIntent();
        // The tap always opens NewInteractionActivity, whatever component the bean's intent named.
        // The bean's action and extras are kept.
        intent.setClass(context, NewInteractionActivity.class);
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pre-increment, so the first notification gets id 1. Using the same value as request code
        // keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT can't overwrite an earlier
        // notification's extras.
        int id = ++notifyId;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A blank or missing title falls back to the app name.
        String title = StringUtil.isEmpty(bean.getTitle()) ? context.getString(R.string.app_name) : bean.getTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_cotton)
                .setContentTitle(title)
                .setContentText(bean.getContent())
                .setNumber(getMsgCount(GETUI_COUNT_ICON_MSG))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    private SharedPreferences prefs() {
        // Looked up on each call. The framework keeps one SharedPreferences object per name, so
        // every method shares the same data.
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
