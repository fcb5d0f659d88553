/*
 * A Robolectric test of the interactions screen. It builds one post with one like and eleven
 * comments from another home member, then checks paging, opening an item and read marking against
 * the server's unread count. The two users are registered with names first, and later sign-ins
 * pass null to switch between them. The 12 expected items are 1 like plus 11 comments, shown as a
 * first page of 10 and then 2 more after pulling up.
 */
package com.evrelin.homebox.interaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynReqBean;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandIns;

/** The interactions list: likes and comments on one's posts, paged from the server and marked read. */
@RunWith(RobolectricTestRunner.class)
public class InteractionListTest {

    private static final String ANN = "13960000201";
    private static final String BEA = "13960000202";

    @Test
    public void pagesInteractionsAndMarksThemRead() throws Exception {
        // The server is started before any sign-in, because every later step talks to it.
        StandIns.server();
        AppFlows.signIn(BEA, "Bea");
        AppFlows.signIn(ANN, "Ann");
        String home = AppFlows.createFamily("Ann's home");
        AlbumResources.post("garden.jpg", false, "", home);
        // ANN owns the home and invites BEA, and BEA accepts, so BEA can see ANN's post.
        Fixtures.inviteToHome(home, BEA);
        AppFlows.signIn(BEA, null);
        Fixtures.acceptHomeInvitation();
        // The post made above is the only one BEA can see, so it is the newest.
        String dyn = Fixtures.newestPost();
        Fixtures.like(dyn);
        // Eleven comments plus the like give 12 interactions, more than the first page of 10.
        for (int i = 0; i < 11; i++) {
            Fixtures.comment(dyn, "comment " + i);
        }
        AppFlows.signIn(ANN, null);

        ActivityController<InteractionActivity> controller = Robolectric.buildActivity(InteractionActivity.class).setup();
        InteractionActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.fragment_im_interaction_list_srv);
        StandIns.await(() -> list.getAdapter().getItemCount() == 10);

        // scrolled to the end, the user pulls up for the next page
        list.scrollToPosition(9);
        // The list is measured and laid out by hand so the scroll takes effect and the later drag
        // and view-holder lookups see real rows.
        layout(list);
        Fixtures.drag(screen.findViewById(R.id.fragment_im_interaction_list_spring), -600);
        StandIns.await(() -> list.getAdapter().getItemCount() == 12);
        // Loading the second page leaves all 12 unread, so paging alone marks nothing read.
        assertEquals(12, unread());

        list.scrollToPosition(0);
        layout(list);
        // Tapping the first row opens the post's feed screen and marks that one interaction read,
        // which drops the count from 12 to 11.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_im_interaction_ll).performClick();
        StandIns.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MineFeedFlowActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(11, unread());

        // leaving the list marks the rest read
        controller.pause();
        StandIns.await(() -> unreadQuietly() == 0);
    }

    /**
     * Fixed exact specs of 480 by 800 pixels give the list a size to lay rows into.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Ann's unread interaction messages on the server. */
    private static int unread() throws Exception {
        MessageDynReqBean bean = new MessageDynReqBean();
        // The read flag and load size are passed as given; 100 is well above the 12 interactions
        // this test makes.
        bean.setReadFlag("0");
        bean.setLoadSize("100");
        MessageDynamicResponse answer = Fixtures.call(cb -> BelvilorSdk.getInstance().messageDynamicGetList(bean, cb));
        // A null message list counts as zero unread.
        return answer.getMessageList() == null ? 0 : answer.getMessageList().size();
    }

    /**
     * Wraps unread so it can sit inside the await condition; any checked failure becomes an
     * AssertionError and fails the test.
     */
    private static int unreadQuietly() {
        try {
            return unread();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
