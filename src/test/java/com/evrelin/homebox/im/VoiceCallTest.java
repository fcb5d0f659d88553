/*
 * Runs voice calls through the call screens, with the call manager's remoteAnswer, remoteEnd and
 * incomingCall acting as the far side. Each step is followed by idling the main looper, because
 * the screens update their labels from posted work. The checks cover the status and button texts
 * and ImEasemobManager's calling status, which must be set during a call and cleared after it.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallActivity;
import com.evrelin.homebox.im.ui.voicechat.VoiceChatActivity;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandIns;

/** Voice calls through the call screens: placed from the chat, answered by the far side, hung up; and one coming in, answered, ended by the caller. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    @Test
    public void callPlacedFromTheChatIsAnsweredThenHungUp() throws Exception {
        StandIns.server();
        String peer = ImFlows.signIn("13950000031", "Bob");
        ImFlows.signIn("13950000032", "Ann");
        Application app = RuntimeEnvironment.getApplication();
        Activity chat = ChatTest.openChat(peer);
        // The phone button in the chat starts VoiceCallActivity for the peer.
        chat.findViewById(R.id.view_chat_input_iv_phone).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());

        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, call).setup();
        VoiceCallActivity screen = controller.get();
        TextView detail = screen.findViewById(R.id.activity_voice_call_tv_detail);
        shadowOf(Looper.getMainLooper()).idle();
        // Once set up and idled, the outgoing screen shows the im_established text and the call
        // counts as ongoing.
        assertEquals(app.getString(R.string.im_established), detail.getText().toString());
        assertTrue(ImEasemobManager.getIntence().isCallingStatus());

        // The far side answers: remoteAnswer returns true while the call is open, and the label
        // changes to im_in_call.
        assertTrue(EMClient.getInstance().callManager().remoteAnswer());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.im_in_call), detail.getText().toString());

        // The status button hangs up. Afterwards remoteAnswer returns false, because no call is
        // left to answer.
        screen.findViewById(R.id.activity_voice_call_lin_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(EMClient.getInstance().callManager().remoteAnswer());
        controller.destroy();
    }

    @Test
    public void incomingCallOpensTheCallScreenIsAnsweredAndEndsWhenTheCallerHangsUp() throws Exception {
        StandIns.server();
        String caller = ImFlows.signIn("13950000033", "Bob");
        ImFlows.signIn("13950000034", "Ann");
        Application app = RuntimeEnvironment.getApplication();
        // Rings the local user from the caller. The app must start VoiceChatActivity with the
        // caller's id in the userId extra.
        assertTrue(EMClient.getInstance().callManager().incomingCall(app, caller));
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceChatActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals(caller, ringing.getStringExtra("userId"));

        ActivityController<VoiceChatActivity> controller = Robolectric.buildActivity(VoiceChatActivity.class, ringing).setup();
        VoiceChatActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = screen.findViewById(R.id.activity_voice_chat_tv_name);
        // The caller's name loads asynchronously, so the test waits for it. Before answering, the
        // end button offers refusal.
        StandIns.await(() -> "Bob".equals(name.getText().toString()));
        TextView end = screen.findViewById(R.id.activity_voice_chat_tv_endcall);
        assertEquals(app.getString(R.string.im_refuse), end.getText().toString());

        // Answering changes the detail text to im_in_call and the end button to im_hang_up.
        screen.findViewById(R.id.activity_voice_chat_lin_anscall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.im_in_call),
                ((TextView) screen.findViewById(R.id.activity_voice_chat_tv_detail)).getText().toString());
        assertEquals(app.getString(R.string.im_hang_up), end.getText().toString());

        // The caller ends the call with no error. The screen must finish, and after destroy the
        // calling status is cleared.
        assertTrue(EMClient.getInstance().callManager().remoteEnd(EMCallStateChangeListener.CallError.ERROR_NONE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertFalse(ImEasemobManager.getIntence().isCallingStatus());
    }
}
