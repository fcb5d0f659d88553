/*
 * Checks the conversation list's unread badge. A received text is injected straight into the chat
 * manager, and the list's row for it is found by its message preview. After the chat is opened and
 * closed, the badge must disappear. rowOf lays the RecyclerView out on every call, so each
 * StandIns.await poll sees rows built from the current data.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.im.ui.imlist.IMActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandIns;

/** The conversation list: a message coming in raises its conversation's unread count; reading it clears the count. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void incomingMessageRaisesUnreadCountUntilTheChatIsOpened() throws Exception {
        StandIns.server();
        String peer = ImFlows.signIn("13950000011", "Bob");
        ImFlows.signIn("13950000012", "Ann");
        // Builds a received text from the peer and hands it to the chat manager as an incoming
        // message. It therefore lands, unread, in the local user's conversation with that peer.
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.addBody(new EMTextMessageBody("hello Ann"));
        incoming.setFrom(peer);
        EMClient.getInstance().chatManager().deliverIncomingMessage(incoming);

        ActivityController<IMActivity> controller = Robolectric.buildActivity(IMActivity.class).setup();
        IMActivity activity = controller.get();
        // Switches to the message tab. Idling the main looper lets the tab's fragment attach
        // before the RecyclerView is looked up.
        activity.findViewById(R.id.view_im_list_normal_frame_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.fragment_im_message_list_rv);
        StandIns.await(() -> rowOf(rv, "hello Ann") != null);
        View row = rowOf(rv, "hello Ann");
        TextView unread = row.findViewById(R.id.item_im_list_tv_unreadcount);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread message shows as a visible badge reading 1.
        assertEquals("1", unread.getText().toString());

        row.findViewById(R.id.item_im_list_ll).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Builds whatever activity the row's click asked for, using the class named in the intent.
        // The test waits until that activity has loaded the one message before finishing it.
        Activity chatScreen = Robolectric.buildActivity(Class.forName(chat.getComponent().getClassName()).asSubclass(Activity.class), chat).setup().get();
        ListView messages = chatScreen.findViewById(R.id.fragment_chat_base_list);
        StandIns.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        chatScreen.finish();

        // Delivers the chat's result to the list, as happens when the chat closes. The wait then
        // requires the row to be present with its badge GONE.
        shadowOf(activity).receiveResult(chat, Activity.RESULT_CANCELED, null);
        StandIns.await(() -> rowOf(rv, "hello Ann") != null
                && rowOf(rv, "hello Ann").findViewById(R.id.item_im_list_tv_unreadcount).getVisibility() == View.GONE);
    }

    /**
     * Returns the first row whose message preview ends with text, or null when none does. The row
     * views exist only after a layout pass, so the list is measured and laid out at 480 by 800
     * first. endsWith lets a preview that has text before the message still match.
     */
    private static View rowOf(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView message = rv.getChildAt(i).findViewById(R.id.item_im_list_tv_message);
            if (message != null && message.getText().toString().endsWith(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }
}
