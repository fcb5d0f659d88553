/*
 * A single Robolectric test signs in, posts one album resource to a new family, and opens
 * MainActivity. It waits until NewAlbumFragment's view model holds that one item, then calls
 * myClick with it. It checks that the resulting intent opens MineFeedFlowActivity and that the
 * feed's first row shows the picture's description, including after a recreate and after a pause
 * and resume. album() walks MainActivity's fragments to find AlbumFragment and its child
 * NewAlbumFragment, and firstShown() lays out the feed list until its first holder is bound.
 */
package com.evrelin.homebox.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.homepage.view.fragment.HomePageFragment;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.fragment.AlbumFragment;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandIns;

/** My feed flow: a picture of the family album on the main screen opens in the feed flow screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFeedFlowTest {

    /**
     * Returns null until both fragments are attached, so callers poll it.
     */
    private static NewAlbumFragment album(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof AlbumFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof NewAlbumFragment) return (NewAlbumFragment) child;
            }
        }
        return null;
    }

    @Test
    public void opensAnAlbumPictureInMyFeedFlow() throws Exception {
        StandIns.server();
        AppFlows.signIn("13930000021", "Mine One");
        AlbumResources.post("my picture", false, "", AppFlows.createFamily("Mine home"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // album(main) is looked up again on each poll because the fragment may not exist yet when
        // polling starts.
        StandIns.await(() -> album(main) != null && ViewModelProviders.of(album(main))
                .get(NewAlbumFragmentViewModel.class).getResourceListaxisResBeans().size() == 1);
        NewAlbumFragment album = album(main);
        // myClick is called directly with the bean instead of tapping a view.
        album.myClick(ViewModelProviders.of(album).get(NewAlbumFragmentViewModel.class)
                .getResourceListaxisResBeans().get(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MineFeedFlowActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<MineFeedFlowActivity> flow = Robolectric.buildActivity(MineFeedFlowActivity.class, open).setup();
        assertEquals("my picture", firstShown(flow.get()));
        // Turned, the screen is rebuilt with one feed that still shows the picture.
        flow.recreate();
        // After the recreate, exactly one HomePageFragment must exist, so the restored feed is not
        // added a second time.
        assertEquals(1, flow.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof HomePageFragment).count());
        assertEquals("my picture", firstShown(flow.get()));
        // Back from another screen, the feed still holds the one picture.
        flow.pause().resume();
        assertEquals(1, ((RecyclerView) flow.get().findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    private static String firstShown(MineFeedFlowActivity flow) throws Exception {
        RecyclerView list = flow.findViewById(R.id.swipe_target);
        // Each poll lays the list out by hand; the first position must hold a HomeFlowViewHolder
        // whose DynInfo is set, meaning it has been bound.
        StandIns.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(0) instanceof HomeFlowViewHolder
                    && ((HomeFlowViewHolder) list.findViewHolderForAdapterPosition(0)).getDynInfo() != null;
        });
        // getDynDesc yields the description posted with the picture, here "my picture".
        return ((HomeFlowViewHolder) list.findViewHolderForAdapterPosition(0)).getDynInfo().getDynDesc();
    }
}
