/*
 * Checks the WeChat share screens under Robolectric: each test installs WeChat through ShareTest,
 * signs in, opens a screen and taps its share control, then decodes the intent sent to WeChat into
 * a SendMessageToWX request to check title, link and thumbnail. The closed-screen test instead
 * tears its activity down right after the tap and expects no intent at all.
 */
package com.evrelin.homebox.contact;

import static com.evrelin.homebox.contact.ContactFlows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.contact.view.fragement.AddFamilyMembersFragment;
import com.evrelin.homebox.homepage.ShareTest;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;
import com.evrelin.homebox.invite.activity.RecommendFamilyActivity;
import com.evrelin.homebox.invite.activity.RecommendFriendActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StandIns;

/** Inviting family members through WeChat; an invite answered after its screen has closed is dropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the share images as a device does
public class InviteTest {

    @Test
    public void invitesAFamilyMemberThroughWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000301", "Mona");
        String home = AppFlows.createFamily("Maple House");
        Intent open = new Intent(app, InviteFamilyMemberActivity.class).putExtra("homeId", home);
        InviteFamilyMemberActivity invite = start(InviteFamilyMemberActivity.class, open);
        // The invite screen's title and description list both carry the app's name.
        assertEquals("Homebox", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(texts(invite.findViewById(R.id.rv_descriptions), "Shared from Homebox").isEmpty());

        invite.findViewById(R.id.layout_goto_wx_invite).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume the one
        // read on the next line.
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("Maple House", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/h5/invite"));
        // The thumbnail must be non-empty, which relies on the native graphics mode set on the
        // class.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void anInviteAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000331", "Pia");
        String home = AppFlows.createFamily("Pine House");
        Bundle args = new Bundle();
        args.putString("home_id", home);
        args.putString("home_name", "Pine House");
        Intent open = new Intent(app, FragmentLoadActivity.class)
                .putExtra(FragmentLoadActivity.FRAGMENT_LOAD_NAME, AddFamilyMembersFragment.class.getName())
                .putExtra(FragmentLoadActivity.FRAGMENT_LOAD_BUNDLE, args);
        // A controller is kept so the lifecycle can be driven by hand after the click.
        ActivityController<FragmentLoadActivity> controller = Robolectric.buildActivity(FragmentLoadActivity.class, open).setup();
        RecyclerView rows = controller.get().findViewById(R.id.fragment_add_family_members_srv);
        // The list is measured and laid out at 480 by 800 so it has children; getChildAt(0) is
        // then the first invite row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.view_invite_item_lin).performClick();
        // The activity is destroyed before StandIns.settle lets pending work finish, so any intent
        // found afterwards would come from a screen already closed.
        controller.pause().stop().destroy();
        StandIns.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recommendsTheAppToAWeChatFriend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareTest.installWeChat(app);
        AppFlows.signIn("13941000311", "Nina");
        RecommendFriendActivity recommend = start(RecommendFriendActivity.class, new Intent(app, RecommendFriendActivity.class));
        recommend.findViewById(R.id.share_to_friend_layout).performClick();
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals("Homebox", req.message.title);
        // The app recommendation links to the download page, while a family invite links to the
        // invite page.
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
        // The family created just before is the one the recommendation screen names.
        assertEquals("Yew House", ((TextView) recommend.findViewById(R.id.invite_family_home_name)).getText().toString());
        // The invite is tapped only once the loading view is hidden.
        StandIns.await(() -> !recommend.findViewById(R.id.layout_loading).isShown());
        recommend.findViewById(R.id.layout_invite).performClick();
        StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        // Only contains is checked here, so more may follow /h5/invite in the link.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("/h5/invite"));
    }
}
