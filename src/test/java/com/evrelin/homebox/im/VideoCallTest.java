/*
 * Runs video calls between two signed-in users through the call screens. placeCall opens a chat
 * with the peer and returns the intent that the video button starts, and each test builds that
 * intent into ReceiveVideoCallActivity. RtcEngine.remoteJoin and remoteLeave act as the far side
 * in the channel, and their results show whether the screen is still in it. The incoming side goes
 * through ConnectVideoCallActivity. ImEasemobManager's calling status must be set while a call
 * rings or runs and cleared once it ends.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.evrelin.homebox.R;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.ui.videochat.ConnectVideoCallActivity;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.agora.rtc.RtcEngine;
import stubserver.StandIns;

/** Video calls: placed from the chat, the peer's video comes, hung up; ringing the peer, answered there, ended by the caller; asking for leave; no answer. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void callPlacedFromTheChatJoinsThePeersChannelShowsItsVideoAndIsHungUp() throws Exception {
        String peer = ImFlows.signIn("13950000141", "Bob");
        ImFlows.signIn("13950000142", "Ann");
        // Permissions are granted before the screen is built, so the screen joins the call without
        // asking.
        grantCallPermissions();
        ActivityController<ReceiveVideoCallActivity> controller = Robolectric.buildActivity(ReceiveVideoCallActivity.class, placeCall(peer)).setup();
        Activity screen = controller.get();
        // The inviter's info shows while no remote video is present. Once the peer joins, a view
        // goes into the remote container and the info is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inviter_info).getVisibility());
        assertTrue(RtcEngine.remoteJoin(peer, 7));
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.remote_video_view_container)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.inviter_info).getVisibility());

        screen.findViewById(R.id.btn_cancel).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // After hang-up and destroy, a join to the same channel is refused, which shows the screen
        // left it.
        assertFalse(RtcEngine.remoteJoin(peer, 7));
    }

    @Test
    public void callRingsThePeerWhoAnswersAndItEndsWhenTheCallerLeaves() throws Exception {
        String me = ImFlows.signIn("13950000144", "Ann");
        // The listener is registered while the callee is signed in, so an invitation that reaches
        // the callee later can open the ringing screen.
        ImEasemobManager.getIntence().addMessageListener(); // as MainActivity does
        ImFlows.signIn("13950000143", "Bob");
        Application app = grantCallPermissions();
        // The caller's screen is built and destroyed at once, because it only has to send the
        // invitation.
        Robolectric.buildActivity(ReceiveVideoCallActivity.class, placeCall(me)).setup().destroy();
        // The callee signs back in. After the looper is idled, the application must have started
        // ConnectVideoCallActivity.
        ImFlows.signIn("13950000144", "Ann");
        shadowOf(Looper.getMainLooper()).idle();
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectVideoCallActivity.class.getName(), ringing.getComponent().getClassName());

        Activity connect = Robolectric.buildActivity(ConnectVideoCallActivity.class, ringing).setup().get();
        assertTrue(ImEasemobManager.getIntence().isCallingStatus());
        // Accepting closes the ringing screen and starts the call screen. Building that call
        // screen must not ring anyone again.
        connect.findViewById(R.id.btn_accept_video_call).performClick();
        assertTrue(connect.isFinishing());
        Intent answer = shadowOf(connect).getNextStartedActivity();
        ActivityController<ReceiveVideoCallActivity> controller = Robolectric.buildActivity(ReceiveVideoCallActivity.class, answer).setup();
        Activity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("answering rings nobody", shadowOf(app).getNextStartedActivity());
        assertTrue(RtcEngine.remoteJoin(me, 9));
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.remote_video_view_container)).getChildCount());

        // The peer leaving ends the call: the screen finishes, and after destroy the calling
        // status is cleared.
        assertTrue(RtcEngine.remoteLeave(9));
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertFalse(ImEasemobManager.getIntence().isCallingStatus());
    }

    @Test
    public void firstCallGoesOnOnceTheCameraAndMicrophoneAreAllowed() throws Exception {
        String peer = ImFlows.signIn("13950000145", "Bob");
        ImFlows.signIn("13950000146", "Ann");
        // No permissions are granted here, so the screen must ask for them instead of joining.
        ActivityController<ReceiveVideoCallActivity> controller = Robolectric.buildActivity(ReceiveVideoCallActivity.class, placeCall(peer)).setup();
        ReceiveVideoCallActivity screen = controller.get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        grantCallPermissions();
        // Reports every requested permission as granted, 0 being PERMISSION_GRANTED. The
        // permissions are also granted for real beforehand so later checks agree, and the screen
        // then joins.
        screen.onRequestPermissionsResult(22, asked, new int[]{0, 0, 0});
        assertTrue(RtcEngine.remoteJoin(peer, 7));
        screen.findViewById(R.id.btn_cancel).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
    }

    @Test
    public void refusedCameraAndMicrophoneCloseTheCallScreen() throws Exception {
        String peer = ImFlows.signIn("13950000149", "Bob");
        ImFlows.signIn("13950000150", "Ann");
        ActivityController<ReceiveVideoCallActivity> controller = Robolectric.buildActivity(ReceiveVideoCallActivity.class, placeCall(peer)).setup();
        ReceiveVideoCallActivity screen = controller.get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Reports every permission as denied, -1 being PERMISSION_DENIED, after which the screen
        // must close.
        screen.onRequestPermissionsResult(22, asked, new int[]{-1, -1, -1});
        assertTrue(screen.isFinishing());
        controller.destroy();
    }

    @Test
    public void unansweredIncomingCallStopsRingingAfter45sAndFreesTheLine() throws Exception {
        String caller = ImFlows.signIn("13950000147", "Bob");
        ImFlows.signIn("13950000148", "Ann");
        // The ringing screen is built straight from an intent naming the caller, as if a call were
        // coming in.
        Activity connect = Robolectric.buildActivity(ConnectVideoCallActivity.class,
                new Intent().putExtra("userid", caller)).setup().get();
        assertTrue(ImEasemobManager.getIntence().isCallingStatus());
        // Advances the main looper's clock by 46 seconds, one past the 45 s limit, so the timeout
        // has run. The screen then closes and the calling status is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(46));
        assertTrue(connect.isFinishing());
        assertFalse(ImEasemobManager.getIntence().isCallingStatus());
    }

    /**
     * Opens a chat with peer, clicks its video button and returns the intent that click started,
     * for the test to build.
     */
    private static Intent placeCall(String peer) {
        Activity chat = ChatTest.openChat(peer);
        chat.findViewById(R.id.view_chat_input_iv_video).performClick();
        return shadowOf(chat).getNextStartedActivity();
    }

    /**
     * Grants the three permissions the call screens use and returns the application, whose started
     * activities the ringing test reads.
     */
    private static Application grantCallPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }
}
