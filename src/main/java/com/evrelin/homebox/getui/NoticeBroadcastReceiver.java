/*
 * Handles one custom broadcast action. Types 1001, 1003 and 1004 show a popup, built from the JSON
 * content, over the current foreground activity, and type CANCEL dismisses it. The popup and the
 * activity are kept in fields and reused by later broadcasts on the same receiver instance. A
 * counter rises with each popup shown and is appended to its title and body. Taps either accept an
 * invite through the SDK, open NewRequestFragment inside FragmentLoadActivity, or simply dismiss
 * the popup.
 */
package com.evrelin.homebox.getui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.common.popupwindow.StrongNoticePopupwindow;
import com.evrelin.homebox.contact.view.fragement.NewRequestFragment;
import com.evrelin.homebox.notification.StrongNotificationContent;

public class NoticeBroadcastReceiver extends BroadcastReceiver {

    public static final String CANCEL = "100";
    public static final String TYPE = "type";
    public static final String CONTENT = "content";
    private StrongNoticePopupwindow popupwindow;
    private Activity activity;
    private int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on getAction(), so a broadcast without an action throws a
        // NullPointerException.
        if (intent.getAction().equals("com.evrelin.homebox.main.NoticeBroadcast")) {
            String type = intent.getStringExtra(TYPE);
            if (type == null || type.isEmpty()) {
                return;
            }
            if (StringUtil.equals(type, "1001")
                    || StringUtil.equals(type, "1003")
                    || StringUtil.equals(type, "1004")) {
                String content = intent.getStringExtra(CONTENT);
                Log.i("NoticeBroadcastReceiver", "kim json --->type:" + type + " --- " + content);
                if (content == null || content.isEmpty()) {
                    return;
                }
                // Overwritten on every matching notice. The click listener and passInvite read
                // this field, so they always use the activity from the latest notice.
                activity = ActivityManager.getInstance().currentActivity();
                Log.i("NoticeBroadcastReceiver", "kim Activity --->Activity:" + activity);
                if (activity == null) {
                    return;
                }
                StrongNotificationContent bean = new StrongNotificationContent();
                bean.parseFrom(content);
                // Created once, bound to the activity current at the first notice, and reused for
                // every later notice.
                if (popupwindow == null) {
                    popupwindow = new StrongNoticePopupwindow(activity);
                }
                // Never reset, so the third popup on this instance shows its text followed by ":
                // 3".
                count++;
                String text = null;
                if (StringUtil.equals(type, "1001")) {
                    text = bean.getUserName() + "请求添加你为亲友";
                } else if (StringUtil.equals(type, "1003")) {
                    text = bean.getUserName() + "邀请你加入家庭 「111」";
                } else if (StringUtil.equals(type, "1004")) {
                    text = bean.getUserName() + "申请加入家庭 「 222」";
                }
                // getContent() must not return null. When it is empty, the body falls back to a
                // greeting built from the user name.
                String contentStr = bean.getContent().isEmpty() ? "你好,我是" + bean.getUserName() : bean.getContent();
                popupwindow.setData(text + ": " + count, contentStr + ": " + count, bean.getAvatar());
                // Replaced on every notice and captures that notice's bean, so item 1 accepts the
                // invite id of the most recent notice.
                popupwindow.setListener(new StrongNoticePopupwindow.OnStrongNoticeClickListener() {
                    @Override
                    public void onItemClick(int itemId) {
                        if (itemId == 1) {
                            passInvite(bean.getInviteId());
                        } else if (itemId == 2) {
                            // Dismisses first so the popup does not stay over the request list
                            // that opens next.
                            popupwindow.dismiss();

                            Intent fragmentIntent = new Intent(activity, FragmentLoadActivity.class);
                            fragmentIntent.putExtra("fragment_load_name", NewRequestFragment.class.getName());
                            activity.startActivity(fragmentIntent);
                        } else {
                            if (popupwindow.isShowing()) {
                                popupwindow.dismiss();
                            }
                        }
                    }
                });
                popupwindow.showPopupWindow();
            } else if (CANCEL.equals(type)) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
            }
        }
    }

    /**
     * Sends the invite id for verification. The popup is dismissed on any response, while the
     * toast appears only on success; on failure, resCode and data are ignored and nothing is
     * shown.
     */
    private void passInvite(String inviteId) {
        BelvilorSdk.getInstance().userNewfriendVerification(inviteId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resCode, BaseResponse data) {
                popupwindow.dismiss();
                if (isSuccess) {
                    Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
