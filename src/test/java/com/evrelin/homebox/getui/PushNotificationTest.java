/*
 * Robolectric tests that feed hand-built transmit payloads to the push SDK's PushManager, then
 * check what reaches the notification manager and the unread badges of the open messages screen.
 * They also check that OPPO's tap activity re-broadcasts the notification-opened action. Every
 * well-formed push goes through push(), which base64-encodes a JSON body inside an outer JSON that
 * carries a type code. badge() finds the count view that sits right after a tab's label. The main
 * looper is idled after the pushes so that work posted there has run before anything is read.
 */
package com.evrelin.homebox.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.interaction.NewInteractionActivity;
import com.igexin.sdk.PushManager;
import com.norvevel.push.model.ReceiverInfo;
import com.norvevel.push.receiver.PushReceiverHandleManager;
import com.norvevel.push.target.oppo.OppoLoadActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StandIns;

/** Pushes delivered by the push service while the messages screen is open, and an OPPO notification's tap. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void pushesShowNotificationsAndCountUnread() throws Exception {
        StandIns.server();
        AppFlows.signIn("13960000101", "Pushed");
        // The screen is set up before any push arrives, so its badges exist while the pushes are
        // counted.
        NewInteractionActivity screen = Robolectric.buildActivity(NewInteractionActivity.class).setup().get();

        // Four different type codes are sent, and each is expected to yield one notification.
        push("2001", new JSONObject().put("title", "New photos").put("content", "Ann added 3 photos")
                .put("homeId", "h1").put("dynId", "d1"));
        push("3001", new JSONObject().put("title", "New comment").put("content", "Nice!").put("dynId", "d1"));
        push("1003", new JSONObject().put("title", "Invitation").put("content", "Join us")
                .put("userName", "Ann").put("inviteId", "i1"));
        push("1010", new JSONObject().put("title", "New device").put("content", "A frame joined").put("homeId", "h1"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The list follows delivery order: the first push's title is at index 0 and the last
        // push's content text is at index 3.
        assertEquals(4, shown.size());
        assertEquals("New photos", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("A frame joined", shadowOf(shown.get(3)).getContentText().toString());
        // album and comment count as interactions, invitation and device as notices
        assertEquals("2", badge(screen, R.id.tv_interaction).getText().toString());
        assertEquals("2", badge(screen, R.id.tv_notification).getText().toString());
    }

    @Test
    public void malformedPushIsDroppedUncounted() throws Exception {
        StandIns.server();
        AppFlows.signIn("13960000102", "Dropped");
        NewInteractionActivity screen = Robolectric.buildActivity(NewInteractionActivity.class).setup().get();

        // Three bad inputs are sent: a body that is not JSON, a null body, and a well-formed
        // payload whose type 4242 has no handler.
        PushManager.getInstance().deliverTransmitMessage("t", "m", "not json".getBytes(StandardCharsets.UTF_8));
        PushManager.getInstance().deliverTransmitMessage("t", "m", null);
        push("4242", new JSONObject().put("title", "unknown type"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // An empty badge means no unread count, so none of the three inputs was counted.
        assertEquals("", badge(screen, R.id.tv_interaction).getText().toString());
        assertEquals("", badge(screen, R.id.tv_notification).getText().toString());
    }

    @Test
    public void anOppoNotificationTapIsPassedOnWithItsExtrasAsJson() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The title holds quotes and a backslash, so the JSON built from the extras must escape
        // them to read back intact; count goes in as an int and is read back as the text "2".
        Robolectric.buildActivity(OppoLoadActivity.class, new Intent(app, OppoLoadActivity.class)
                .putExtra("title", "Say \"hi\" \\ bye").putExtra("count", 2)).setup();
        // A tap whose intent carries no extras is passed on too.
        Robolectric.buildActivity(OppoLoadActivity.class, new Intent(app, OppoLoadActivity.class)).setup();

        // Broadcasts are filtered by action, so other broadcasts the app sends are ignored; both
        // taps, with and without extras, must appear.
        List<Intent> sent = shadowOf((Application) app).getBroadcastIntents().stream().filter(intent ->
                PushReceiverHandleManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())).collect(Collectors.toList());
        assertEquals(2, sent.size());
        // Index 0 is the first tap's broadcast, the one whose intent carried extras.
        ReceiverInfo info = (ReceiverInfo) sent.get(0).getSerializableExtra(PushReceiverHandleManager.EXTRA_INFO);
        JSONObject extra = new JSONObject(info.getExtra());
        assertEquals("Say \"hi\" \\ bye", extra.getString("title"));
        assertEquals("2", extra.getString("count"));
    }

    private static void push(String type, JSONObject content) throws Exception {
        // The content is sent as base64 of the UTF-8 JSON text; for type "2001" the task and
        // message ids become "task-2001" and "msg-2001".
        String base64 = Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8));
        String payload = new JSONObject().put("type", type).put("content", base64).toString();
        PushManager.getInstance().deliverTransmitMessage("task-" + type, "msg-" + type,
                payload.getBytes(StandardCharsets.UTF_8));
    }

    /** The unread badge beside a tab. */
    private static TextView badge(NewInteractionActivity screen, int tabId) {
        // The badge is taken to be the sibling directly after the tab label in the same parent; a
        // layout that moves it would make this read the wrong view or fail the cast.
        TextView tab = screen.findViewById(tabId);
        ViewGroup row = (ViewGroup) tab.getParent();
        return (TextView) row.getChildAt(row.indexOfChild(tab) + 1);
    }
}
