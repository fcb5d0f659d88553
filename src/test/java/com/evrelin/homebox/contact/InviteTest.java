/*
 * Drives the invite and recommend screens under Robolectric with a WeChat package installed, then
 * reads back the request the WeChat SDK handed over. Each test signs in, sometimes creates a
 * family, opens a screen, taps its share entry and waits for the next started activity. That
 * intent's extras are rebuilt into a SendMessageToWX.Req so its title, web page URL and thumbnail
 * can be checked. ShareTest.installWeChat must run before the click, so the SDK finds a signed
 * WeChat package to send to.
 */
package com.evrelin.homebox.contact;

import static com.evrelin.homebox.contact.ContactFlows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.homepage.ShareTest;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;
import com.evrelin.homebox.invite.activity.RecommendFamilyActivity;
import com.evrelin.homebox.invite.activity.RecommendFriendActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StandIns;

/** Inviting family members through WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the share images as a device does
public class InviteTest {

    @Test
    public void invitesAFamilyMemberThroughWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000301", "Mona");
        String home = AppFlows.createFamily("Maple House");
        // The id returned by createFamily travels as the homeId extra, and the family's name comes
        // back below as the message title.
        Intent open = new Intent(app, InviteFamilyMemberActivity.class).putExtra("homeId", home);
        InviteFamilyMemberActivity invite = start(InviteFamilyMemberActivity.class, open);
        assertEquals("Homebox", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(texts(invite.findViewById(R.id.rv_descriptions), "Shared from Homebox").isEmpty());

        invite.findViewById(R.id.layout_goto_wx_invite).performClick();
        // The share completes asynchronously, so the test polls with peek, which leaves the intent
        // queued for the get on the next line.
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle rebuilds the request from the extras the SDK wrote; this is what makes the
        // message's fields readable here.
        req.fromBundle(toWeChat.getExtras());
        assertEquals("Maple House", req.message.title);
        // Only the path tail is checked, so the test holds whatever host the page URL uses.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/h5/invite"));
        // A non-empty thumbnail shows a share image was produced; the native graphics mode on the
        // class lets the image decoding run.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void recommendsTheAppToAWeChatFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000311", "Nina");
        // This screen needs no family: the recommendation carries the app's name as title and
        // points at a download page.
        RecommendFriendActivity recommend = start(RecommendFriendActivity.class, new Intent(app, RecommendFriendActivity.class));
        recommend.findViewById(R.id.share_to_friend_layout).performClick();
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals("Homebox", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/h5/download"));
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void recommendsMyFamilyToAWeChatFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000321", "Omar");
        AppFlows.createFamily("Yew House");
        RecommendFamilyActivity recommend = start(RecommendFamilyActivity.class, new Intent(app, RecommendFamilyActivity.class));
        // The home name is checked before loading ends, since it is already shown at that point.
        assertEquals("Yew House", ((TextView) recommend.findViewById(R.id.invite_family_home_name)).getText().toString());
        // Waits for the loading layout to hide before tapping invite, so the click comes after the
        // screen has finished loading.
        StandIns.await(() -> !recommend.findViewById(R.id.layout_loading).isShown());
        recommend.findViewById(R.id.layout_invite).performClick();
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        // Uses contains rather than endsWith, so text after the invite path is allowed, unlike the
        // checks in the tests above.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("/h5/invite"));
    }
}
