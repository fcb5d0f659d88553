/*
 * Checks the progress dialog the app shows for a promotional activity after uploads. The test
 * posts four pictures to a new family and calls Utils.showPromotionalActivities on an
 * InteractionActivity. It waits until the dialog fragment, found by its class-name tag, has filled
 * in its amount. It then checks the texts and the width of the progress bar, and that the close
 * button dismisses the dialog.
 */
package com.evrelin.homebox.activityprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.R;
import com.evrelin.homebox.interaction.InteractionActivity;
import com.evrelin.homebox.network.model.activityprogress.ActivityType;
import com.evrelin.homebox.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandIns;

/** After an upload the app shows how far the user is in the cash activity, from the server's progress. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProgressTest {

    @Test
    public void showsProgressTowardsTheReward() throws Exception {
        StandIns.server();
        AppFlows.signIn("13960000501", "Gus");
        String home = AppFlows.createFamily("Gus's home");
        // Four uploads; the later assertions rest on this count: 4 points earned, 96 still missing
        // of 100.
        for (int i = 0; i < 4; i++) {
            AlbumResources.post("p" + i + ".jpg", false, "", home);
        }
        FragmentActivity screen = Robolectric.buildActivity(InteractionActivity.class).setup().get();

        // what the album does once an upload has earned points
        Utils.showPromotionalActivities(screen, ActivityType._50YUAN, "500", home);
        // The dialog is filled later from the server, so the wait is for the amount text to have
        // content, not just for the fragment to exist.
        StandIns.await(() -> dialog(screen) != null && dialog(screen).getDialog() != null
                && ((TextView) dialog(screen).getDialog().findViewById(R.id.tv_yuan_number)).length() > 0);

        Dialog shown = dialog(screen).getDialog();
        assertTrue(shown.isShowing());
        // four posts are four points of the 100 the server requires
        String diff = ((TextView) shown.findViewById(R.id.tv_diff)).getText().toString();
        assertTrue(diff, diff.contains(Utils.getYuan(96)));
        String content = ((TextView) shown.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains(Utils.getYuan(4)));
        assertTrue(((TextView) shown.findViewById(R.id.tv_yuan_number)).getText().toString().contains("5.00"));
        View bar = shown.findViewById(R.id.img_progress);
        View track = shown.findViewById(R.id.img_progress_total);
        // The bar's width is a share of the track's, with integer division: a track 400 pixels
        // wide gives 400 * 4 / 100 = 16.
        assertEquals(track.getMeasuredWidth() * 4 / 100, bar.getLayoutParams().width);

        shown.findViewById(R.id.img_close).performClick();
        // Closing removes the fragment, so the tag lookup turning null marks the dismissal.
        StandIns.await(() -> dialog(screen) == null);
        assertFalse(shown.isShowing());
    }

    /**
     * Gives null until the fragment is added under its class-name tag, which is why the waits call
     * it again and again.
     */
    private static ActivityProgressDialogFragment dialog(FragmentActivity screen) {
        return (ActivityProgressDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ActivityProgressDialogFragment.class.getName());
    }
}
