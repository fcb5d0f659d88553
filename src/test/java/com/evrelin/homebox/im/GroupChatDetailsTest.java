/*
 * Robolectric tests open GroupChatDetailsActivity for a home made with AppFlows.createFamily,
 * passing its id as family_info_id. They wait for the server's data to fill the name field and the
 * member list. Exit and delete are then checked afterwards through BelvilorSdk queries made with
 * AppFlows.call, or through EMClient. The member list holds the members, then an add entry, then a
 * remove entry for the manager only, so a count of 3 means one member plus both entries for a
 * manager, or two members plus add for anyone else. The list is measured and laid out by hand
 * before children are read.
 */
package com.evrelin.homebox.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.ContactFlows;
import com.evrelin.homebox.im.ui.other.AddChatMembersActivity;
import com.evrelin.homebox.im.ui.other.DeleteGroupMemberActivity;
import com.evrelin.homebox.im.ui.other.GroupChatDetailsActivity;
import com.evrelin.homebox.interaction.Fixtures;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandIns;

/** The family group chat's details: the home's name and members from the server; exiting the group removes the home, or a member's place in it; deleting the chat removes its conversation. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailsTest {

    @Test
    public void detailsShowTheHomesMembersAndExitingTheGroupRemovesTheHome() throws Exception {
        ImFlows.signIn("13950000131", "Dee");
        String home = AppFlows.createFamily("Dee home");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class).putExtra("family_info_id", home);
        GroupChatDetailsActivity details = Robolectric.buildActivity(GroupChatDetailsActivity.class, open).setup().get();
        TextView name = details.findViewById(R.id.group_chat_new_name);
        // The home's name arrives from the server asynchronously, so the test polls for it.
        StandIns.await(() -> "Dee home".equals(name.getText().toString()));
        RecyclerView members = details.findViewById(R.id.group_chat_heads);
        // The one member, then the add and remove entries.
        StandIns.await(() -> members.getAdapter().getItemCount() == 3);
        // Laying the list out by hand turns adapter items into child views that getChildAt can
        // reach.
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 800);
        assertEquals("Dee", ((TextView) members.getChildAt(0).findViewById(R.id.tv_family_member)).getText().toString());
        // The manager's remove entry opens the list of members to remove.
        members.getChildAt(2).performClick();
        assertEquals(DeleteGroupMemberActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.exit_group).performClick();
        // Exiting runs asynchronously; the screen finishes once it is done.
        StandIns.await(details::isFinishing);
        HomeQueryResponse gone = AppFlows.call(cb -> BelvilorSdk.getInstance().userHomeQuery(home, cb));
        // Either no response or a non-zero ret shows the home can no longer be queried.
        assertTrue(gone == null || gone.getRet() != 0);
    }

    @Test
    public void aMemberExitingTheGroupQuitsTheHomeAndLeavesItToTheOthers() throws Exception {
        // Hal signs in once before Gil sends the invitation to that number.
        AppFlows.signIn("13950000162", "Hal");
        ImFlows.signIn("13950000161", "Gil");
        String home = AppFlows.createFamily("Gil home");
        Fixtures.inviteToHome(home, "13950000162");
        // As Hal, a non-manager, accepts the invitation and then opens the details.
        ImFlows.signIn("13950000162", "Hal");
        Fixtures.acceptHomeInvitation();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class).putExtra("family_info_id", home);
        GroupChatDetailsActivity details = Robolectric.buildActivity(GroupChatDetailsActivity.class, open).setup().get();
        RecyclerView members = details.findViewById(R.id.group_chat_heads);
        // The two members and the add entry: only the manager gets the remove entry.
        StandIns.await(() -> members.getAdapter().getItemCount() == 3);

        details.findViewById(R.id.exit_group).performClick();
        StandIns.await(details::isFinishing);
        // Back as Gil, the manager, the member list is queried: only Gil remains.
        ImFlows.signIn("13950000161", "Gil");
        GetHomeMemberInfoResponse left = AppFlows.call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeMemberInfo(home, cb));
        assertEquals(1, left.getHomeMemberInfoList().size());
    }

    @Test
    public void deletingTheChatDeletesTheHomesConversationAndCloses() throws Exception {
        ImFlows.signIn("13950000171", "Ida");
        String home = AppFlows.createFamily("Ida home");
        HomeQueryResponse info = AppFlows.call(cb -> BelvilorSdk.getInstance().userHomeQuery(home, cb));
        // The last argument asks EMClient to create the group conversation, so there is a local
        // one for the delete to remove.
        EMClient.getInstance().chatManager().getConversation(info.getImGroupId(), EMConversation.EMConversationType.GroupChat, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class).putExtra("family_info_id", home);
        GroupChatDetailsActivity details = Robolectric.buildActivity(GroupChatDetailsActivity.class, open).setup().get();
        TextView name = details.findViewById(R.id.group_chat_new_name);
        StandIns.await(() -> "Ida home".equals(name.getText().toString()));

        details.findViewById(R.id.delete_group_chat).performClick();
        // Row 1 of the confirmation menu carries out the deletion.
        ChatTest.pickMenuItem(1);
        assertTrue(details.isFinishing());
        // Without the create flag, getConversation finds nothing once the conversation is deleted.
        assertNull(EMClient.getInstance().chatManager().getConversation(info.getImGroupId()));
    }

    @Test
    public void theAddEntryListsMyFriendsFamilies() throws Exception {
        // Eve and Fox become friends, and Fox makes a home; Eve signs in last, so her home's
        // details are the ones opened.
        ContactFlows.befriend("13950000141", "Eve", "13950000142", "Fox");
        ImFlows.signIn("13950000142", "Fox");
        AppFlows.createFamily("Fox home");
        ImFlows.signIn("13950000141", "Eve");
        String home = AppFlows.createFamily("Eve home");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class).putExtra("family_info_id", home);
        GroupChatDetailsActivity details = Robolectric.buildActivity(GroupChatDetailsActivity.class, open).setup().get();
        RecyclerView members = details.findViewById(R.id.group_chat_heads);
        // Eve is the manager and only member: one member, the add entry and the remove entry.
        StandIns.await(() -> members.getAdapter().getItemCount() == 3);
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 800);
        // Child 1 is the add entry, right after the single member.
        members.getChildAt(1).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(AddChatMembersActivity.class.getName(), next.getComponent().getClassName());
        AddChatMembersActivity add = Robolectric.buildActivity(AddChatMembersActivity.class, next).setup().get();
        RecyclerView homes = add.findViewById(R.id.rv_rlFamily);
        // Two homes are listed, and the second row must be Fox's.
        StandIns.await(() -> homes.getAdapter().getItemCount() == 2);
        homes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        homes.layout(0, 0, 480, 800);
        assertEquals("Fox home", ((TextView) homes.getChildAt(1).findViewById(R.id.tv_homeName)).getText().toString());
    }
}
