/*
 * Builds a two-member family where one member posts once and the other twice, then opens the
 * family info screen as the creator and follows its contribution entry to the ranking list. Each
 * sign-in switches the current user, so the order of calls decides who posts and who accepts the
 * invitation. The ranking rows are read only after the list holds two items and has been measured
 * and laid out, because view holders exist only for laid-out positions.
 */
package com.evrelin.homebox.contribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.view.activity.FamilyInfoActivity;
import com.evrelin.homebox.interaction.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandIns;

/** The family's contribution ranking, opened from the family's info screen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyContributionTest {

    private static final String EVE = "13960000401";
    private static final String FAY = "13960000402";

    @Test
    public void ranksMembersByTheirPosts() throws Exception {
        StandIns.server();
        AppFlows.signIn(FAY, "Fay");
        // The last of these sign-ins makes the family's creator the current user for the family,
        // the first post and the invitation.
        AppFlows.signIn(EVE, "Eve");
        String home = AppFlows.createFamily("Eve's home");
        AlbumResources.post("one.jpg", false, "", home);
        Fixtures.inviteToHome(home, FAY);
        // Switches the current user to the invitee, so the acceptance and the two posts below
        // count for that member.
        AppFlows.signIn(FAY, null);
        Fixtures.acceptHomeInvitation();
        AlbumResources.post("two.jpg", false, "", home);
        AlbumResources.post("three.jpg", false, "", home);
        AppFlows.signIn(EVE, null);

        Intent info = new Intent(RuntimeEnvironment.getApplication(), FamilyInfoActivity.class);
        info.putExtra("family_info_id", home);
        FamilyInfoActivity familyInfo = Robolectric.buildActivity(FamilyInfoActivity.class, info).setup().get();
        familyInfo.findViewById(R.id.layout_member_contribute).performClick();
        // The click only records the start; the ranking activity is then built from that same
        // intent so it receives the family id extra.
        Intent next = shadowOf(familyInfo).getNextStartedActivity();
        assertEquals(FamilyContributionActivity.class.getName(), next.getComponent().getClassName());

        FamilyContributionActivity ranking = Robolectric.buildActivity(FamilyContributionActivity.class, next).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        // Rows load asynchronously; waiting for exactly 2 means both members have arrived.
        StandIns.await(() -> list.getAdapter().getItemCount() == 2);
        // Without measure and layout the RecyclerView creates no view holders, and row() would get
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Two posts rank above one, so the invitee comes first even though the creator posted
        // earlier.
        assertEquals("Fay 2", row(list, 0));
        assertEquals("Eve 1", row(list, 1));
    }

    /** A row's name and count. */
    private static String row(RecyclerView list, int position) {
        // Expects the row's first two children to be the name and count TextViews, joined by one
        // space, as in "name 2".
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }
}
