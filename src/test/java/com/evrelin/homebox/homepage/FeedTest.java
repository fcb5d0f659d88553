/*
 * Exercises the home feed of the main screen: dynamics are posted first, then MainActivity is
 * built and polled until its data holder and the first feed page are ready. page() and layout()
 * force a fixed 480 by 800 measure and layout, because Robolectric lays nothing out on its own and
 * RecyclerView has view holders only for laid-out positions. The tests click through like, comment
 * and delete, and check the results on the server's copy of the dynamics, not only on screen.
 * longClick searches a view tree for the view that takes long clicks.
 */
package com.evrelin.homebox.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandIns;

/** The home page of the main screen: the feed of the family's dynamics, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** The main screen once its home page shows the first page of the feed. */
    static MainActivity mainWithFeed(int count) throws Exception {
        // setup() runs create, start and resume, which starts loading the feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Needs both enough dynamics in the data holder and a bound first page; page() lays the
        // list out on each poll so that holder can appear.
        StandIns.await(() -> main.getDataHolder().dynList().size() >= count && page(main, 0) != null
                && page(main, 0).getDynInfo() != null);
        return main;
    }

    static HomeFlowViewHolder page(MainActivity main, int pos) {
        RecyclerView list = main.findViewById(R.id.swipe_target);
        // An exact 480 by 800 size gives the page a definite area; the cast result is null when
        // the position is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (HomeFlowViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    static void layout(View v) {
        // The height is AT_MOST 800, unlike page(), so nested lists and menus can wrap their
        // content.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void showsTheFamilysDynamicsNewestFirst() throws Exception {
        StandIns.server();
        AppFlows.signIn("13930000001", "Feed One");
        String home = AppFlows.createFamily("Feed home");
        // Posted oldest first, so newest first puts "second walk" at position 0.
        AlbumResources.post("first walk", false, "", home);
        AlbumResources.post("second walk", false, "", home);

        MainActivity main = mainWithFeed(2);
        assertEquals("second walk", page(main, 0).getDynInfo().getDynDesc());
        // The older dynamic is read from the data holder, not from a view holder.
        assertEquals("first walk", main.getDataHolder().dynList().get(1).getDynDesc());
    }

    @Test
    public void likesTheShownDynamic() throws Exception {
        StandIns.server();
        AppFlows.signIn("13930000002", "Feed Two");
        AlbumResources.post("to like", false, "", AppFlows.createFamily("Like home"));

        MainActivity main = mainWithFeed(1);
        HomeFlowViewHolder shown = page(main, 0);
        shown.itemView.findViewById(R.id.liked_layout).performClick();
        // The like request completes asynchronously; the bound dynamic's flag turns to "1" when it
        // does.
        StandIns.await(() -> "1".equals(shown.getDynInfo().getIsPraised()));
        // The server's copy shows the like was sent, not just drawn: flagged as liked, with a
        // count of one.
        DynInfoBean onServer = AlbumResources.dyns().get(0);
        assertEquals("1", onServer.getIsPraised());
        assertEquals("1", onServer.getPraiseCount());
        // A liked dynamic offers no second like: the button is disabled.
        assertFalse(shown.itemView.findViewById(R.id.liked).isEnabled());
    }

    @Test
    public void commentsOnTheShownDynamicAndDeletesTheComment() throws Exception {
        StandIns.server();
        AppFlows.signIn("13930000003", "Feed Three");
        AlbumResources.post("to comment", false, "", AppFlows.createFamily("Comment home"));

        MainActivity main = mainWithFeed(1);
        HomeFlowViewHolder shown = page(main, 0);
        shown.itemView.findViewById(R.id.comments_layout).performClick();
        // The comment box is a dialog, picked up as the latest one shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comments_content)).setText("nice walk");
        input.findViewById(R.id.comments_send).performClick();
        // Counts are strings, so the wait compares against "1" on the server's first dynamic.
        AlbumResources.awaitServer(d -> "1".equals(d.get(0).getCommentCount()));

        RecyclerView comments = shown.itemView.findViewById(R.id.comment_recycler_view);
        // Lays the comment list out on every poll, because its adapter and rows appear only after
        // the comments reload.
        StandIns.await(() -> {
            layout(comments);
            return comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1
                    && comments.findViewHolderForAdapterPosition(0) != null;
        });
        // The long-clickable view may sit anywhere inside the row, so longClick searches the row
        // for it.
        assertTrue(longClick(comments.findViewHolderForAdapterPosition(0).itemView));
        // The long click opens a popup menu; its entry is found by label rather than position,
        // compared with the app's delete string.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.menu_recycler_view);
        layout(items);
        String delete = main.getString(R.string.txt_delete);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View row = items.findViewHolderForAdapterPosition(i).itemView;
            android.widget.TextView name = row.findViewById(R.id.menu_list_item_name);
            if (delete.equals(name.getText().toString())) row.performClick();
        }
        // The deletion is confirmed by the server's count going back to "0".
        AlbumResources.awaitServer(d -> "0".equals(d.get(0).getCommentCount()));
    }

    @Test
    public void sendsNoEmptyComment() throws Exception {
        StandIns.server();
        AppFlows.signIn("13931000004", "Feed Four");
        AlbumResources.post("no comment", false, "", AppFlows.createFamily("Empty home"));

        MainActivity main = mainWithFeed(1);
        page(main, 0).itemView.findViewById(R.id.comments_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comments_content)).setText("");
        input.findViewById(R.id.comments_send).performClick();
        // Runs one second of main-looper time so any delayed dismissal or request has had its
        // chance to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The dialog closes though nothing was sent, and the server still counts no comment.
        assertFalse(input.isShowing());
        assertEquals("0", AlbumResources.dyns().get(0).getCommentCount());
    }

    /** Long-clicks the first visible view under root that takes long clicks. */
    static boolean longClick(View root) {
        // Invisible branches are skipped; the search is depth first and stops at the first view
        // whose performLongClick returns true.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root.isLongClickable() && root.performLongClick()) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (longClick(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
