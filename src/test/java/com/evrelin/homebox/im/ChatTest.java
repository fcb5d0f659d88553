/*
 * Robolectric tests drive the chat screens against StandIns and the Hyphenate EMClient. Text,
 * pictures, voice and video entered in a chat are awaited in the list adapter and checked as sent.
 * The peer then signs in to find them unread. openChat() hosts ChatFragment in
 * FragmentLoadActivity through the name and bundle extras, and pickMenuItem() lays out the latest
 * popup and clicks one row of its menu. Sign-in order matters: the peer signs in first to yield
 * its id, and whoever signs in last is the user whose chat is opened.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.im.ui.other.ChatInPrivateActivity;
import com.evrelin.homebox.im.ui.chat.ChatActivity;
import com.evrelin.homebox.im.ui.chat.ChatFragment;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.StandIns;

/** A single chat and a family group chat: text, pictures, voice and video sent from the chat screen show in the conversation; the chat's settings delete it; its call buttons call the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentTextAndPictureShowInTheSingleChatAndReachThePeer() throws Exception {
        StandIns.server();
        // signIn returns the account's id, used here as the peer; Ann signs in afterwards and is
        // the sender.
        String peer = ImFlows.signIn("13950000021", "Bob");
        ImFlows.signIn("13950000022", "Ann");
        Activity chat = openChat(peer);
        ListView messages = chat.findViewById(R.id.fragment_chat_base_list);

        ((EditText) chat.findViewById(R.id.view_chat_input_et_input)).setText("hi Bob");
        chat.findViewById(R.id.view_chat_input_iv_send).performClick();
        // Sending finishes asynchronously, so the test polls until the adapter holds the one
        // message.
        StandIns.await(() -> messages.getAdapter().getCount() == 1);
        EMMessage text = (EMMessage) messages.getAdapter().getItem(0);
        assertEquals("hi Bob", ((EMTextMessageBody) text.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, text.status());

        File picture = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file begins with the two-byte JPEG start marker followed by three filler bytes.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        chat.findViewById(R.id.view_chat_input_iv_picture).performClick();
        // Menu row 0 leads to the picture picker, as the ACTION_GET_CONTENT check confirms; row 1
        // in the voice test leads to video.
        pickMenuItem(0);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer is delivered by hand as a file URI to the started-for-result intent.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIns.await(() -> messages.getAdapter().getCount() == 2);
        EMMessage image = (EMMessage) messages.getAdapter().getItem(1);
        assertEquals(EMMessage.Type.IMAGE, image.getType());
        assertEquals(EMMessage.Status.SUCCESS, image.status());

        // The peer's side: both messages arrived in Bob's conversation with Ann, unread.
        String me = com.evrelin.homebox.base.MyApplication.getLoginInfo().getUserId();
        // Signing in as Bob switches the current user, so the sender's id had to be read first;
        // Bob's conversation is keyed by that id.
        ImFlows.signIn("13950000021", "Bob");
        EMConversation received = EMClient.getInstance().chatManager().getConversation(me);
        // Two unread messages: the text and the picture.
        assertEquals(2, received.getUnreadMsgCount());
    }

    @Test
    public void theChatScreensCallButtonsCallThePeer() throws Exception {
        StandIns.server();
        String peer = ImFlows.signIn("13950000163", "Ida");
        ImFlows.signIn("13950000164", "Jon");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", peer).putExtra("chat_me_bg.user.name", "Ida");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The video button starts ReceiveVideoCallActivity with the peer's id; the phone button is
        // only checked for carrying the same userId.
        chat.findViewById(R.id.view_chat_input_iv_video).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReceiveVideoCallActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(peer, video.getStringExtra("userId"));
        chat.findViewById(R.id.view_chat_input_iv_phone).performClick();
        assertEquals(peer, shadowOf(chat).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void textSentInTheFamilyGroupShowsInTheGroupChat() throws Exception {
        StandIns.server();
        ImFlows.signIn("13950000023", "Cid");
        AppFlows.createFamily("Cid home");
        // The family's group is listed on the conversation list; opening it opens a group chat.
        com.evrelin.homebox.im.ui.imlist.IMActivity list = Robolectric.buildActivity(com.evrelin.homebox.im.ui.imlist.IMActivity.class).setup().get();
        // Switches the list to its message tab before the rows are read.
        list.findViewById(R.id.view_im_list_normal_frame_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list.findViewById(R.id.fragment_im_message_list_rv);
        // The list is measured and laid out by hand on each poll so its adapter's rows become
        // child views; one child, the family's group, is expected.
        StandIns.await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            return rv.getChildCount() == 1;
        });
        rv.getChildAt(0).findViewById(R.id.item_im_list_ll).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        // The captured intent's bundle has chatType 2, and the chat it opens sends GroupChat
        // messages.
        assertEquals(2, open.getBundleExtra("fragment_load_bundle").getInt("chatType"));
        // The started intent is only recorded, so the test builds the chat activity from it
        // itself.
        Activity chat = Robolectric.buildActivity(FragmentLoadActivity.class, open).setup().get();
        ListView messages = chat.findViewById(R.id.fragment_chat_base_list);

        ((EditText) chat.findViewById(R.id.view_chat_input_et_input)).setText("hi all");
        chat.findViewById(R.id.view_chat_input_iv_send).performClick();
        StandIns.await(() -> messages.getAdapter().getCount() == 1);
        EMMessage sent = (EMMessage) messages.getAdapter().getItem(0);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        // The recipient is the group's id, which here begins with "g".
        assertTrue(sent.getTo().startsWith("g"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void recordedVoiceAndPickedVideoAreSentAndReachThePeer() throws Exception {
        String peer = ImFlows.signIn("13950000123", "Bob");
        ImFlows.signIn("13950000124", "Ann");
        Activity chat = openChat(peer);
        ListView messages = chat.findViewById(R.id.fragment_chat_base_list);
        // The audio button shows the recording panel; clicking its status icon starts and then
        // stops recording, and the select icon sends.
        chat.findViewById(R.id.view_chat_input_iv_audio).performClick();
        View record = chat.findViewById(R.id.view_chat_recording_iv_status);
        record.performClick();
        // The 1200 ms between start and stop yields the voice length of 1 asserted below.
        Thread.sleep(1200);
        record.performClick();
        chat.findViewById(R.id.view_chat_recording_iv_select).performClick();
        StandIns.await(() -> messages.getAdapter().getCount() == 1);
        EMMessage voice = (EMMessage) messages.getAdapter().getItem(0);
        assertEquals(EMMessage.Status.SUCCESS, voice.status());
        assertEquals(1, ((EMVoiceMessageBody) voice.getBody()).getLength());

        // A 2 s clip of 64x48 on the device.
        File clip = File.createTempFile("clip", ".mp4");
        // A small file at a real path; its width, height, duration and frame come from the shadows
        // registered next, keyed by that path.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1,000,000 µs, i.e. 1 s into the 2000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // MediaInfo gives the player a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        chat.findViewById(R.id.view_chat_input_iv_picture).performClick();
        pickMenuItem(1);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        StandIns.await(() -> messages.getAdapter().getCount() == 2);
        EMMessage video = (EMMessage) messages.getAdapter().getItem(1);
        assertEquals(EMMessage.Type.VIDEO, video.getType());
        assertEquals(EMMessage.Status.SUCCESS, video.status());

        String me = com.evrelin.homebox.base.MyApplication.getLoginInfo().getUserId();
        ImFlows.signIn("13950000123", "Bob");
        // Two unread messages: the voice clip and the video.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(me).getUnreadMsgCount());
    }

    /** The device's microphone: a started recording writes its file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * After the shadow's own start(), three bytes are written to the output path the app set,
         * so the recording leaves a non-empty file to send; start() declares no checked exception,
         * so an IOException is rethrown as IllegalStateException.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[]{1, 2, 3});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void deletingTheChatInItsSettingsRemovesTheConversationAndClosesTheChat() throws Exception {
        StandIns.server();
        String peer = ImFlows.signIn("13950000121", "Bob");
        ImFlows.signIn("13950000122", "Ann");
        Activity chat = openChat(peer);
        ((EditText) chat.findViewById(R.id.view_chat_input_et_input)).setText("bye");
        chat.findViewById(R.id.view_chat_input_iv_send).performClick();
        // The more icon opens the chat settings for a result; the test builds that activity from
        // the recorded intent.
        chat.findViewById(R.id.fragment_chat_base_iv_more).performClick();
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(ChatInPrivateActivity.class, open).setup().get();
        settings.findViewById(R.id.delete_chat).performClick();
        // Row 1 of the confirmation menu carries out the deletion.
        pickMenuItem(1);
        assertTrue(settings.isFinishing());
        assertNull(EMClient.getInstance().chatManager().getConversation(peer));
        // The settings' result code is handed back to the chat, which finishes in response.
        shadowOf(chat).receiveResult(open, shadowOf(settings).getResultCode(), null);
        assertTrue(chat.isFinishing());
    }

    static Activity openChat(String userId) {
        // FragmentLoadActivity picks its fragment by class name and passes the bundle on to it;
        // ChatFragment reads userId from the bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", ChatFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        intent.putExtra("fragment_load_bundle", bundle);
        return Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
    }

    public static void pickMenuItem(int position) {
        // Idling first lets the popup be shown; measuring at 480x800 gives the menu its child
        // rows, and the position indexes those children, so it only works while the item fits in
        // the laid-out height.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        RecyclerView menu = content.findViewById(R.id.menu_recycler_view);
        menu.getChildAt(position).performClick();
    }
}
