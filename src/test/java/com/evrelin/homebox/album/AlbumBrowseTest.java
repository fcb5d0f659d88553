/*
 * Walks the album screen of a family: the list by time, the category tab with its place and video
 * lists, one place's detail, and the more screens for places and videos. setUp signs in a fresh
 * user, creates a family, posts two pictures (one located at Harbor) and one video, and stores the
 * family in DataCacheCenter as the selected one, which is where the album screen finds it. The
 * test finds child fragments with page and forces layout on lists with laidOut so they have view
 * holders. Each started activity is built from the intent recorded on the album activity.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.activity.AlbumCategoryDetailListActivity;
import com.evrelin.homebox.album.view.activity.AlbumCategoryMoreTabActivity;
import com.evrelin.homebox.album.view.activity.AlbumCategoryMoreVideoActivity;
import com.evrelin.homebox.album.view.child.AlbumCategoryFragment;
import com.evrelin.homebox.album.view.child.AlbumStandardFragment;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.mediamanage.view.AlbumDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandIns;

/** The album screen (album management) of the selected family: by time, by category, details, more. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBrowseTest {

    /**
     * Static because JUnit makes a new instance for each test; each setUp appends the next value,
     * giving 13910000200, then 13910000201, so every test signs in a different user.
     */
    private static int phone = 0;

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        AppFlows.signIn("1391000020" + (phone++), "Album One");
        String home = AppFlows.createFamily("Album home");
        // Only this post carries a location and only the third is a video, which is why the
        // category tab is expected to list exactly one place and one video.
        AlbumResources.post("harbor", false, "Harbor", home);
        AlbumResources.post("park", false, "", home);
        AlbumResources.post("clip", true, "", home);
        FamilyBaseInfo family = new FamilyBaseInfo();
        family.setHomeId(home);
        family.setHomeName("Album home");
        // The main screen keeps the family it shows here.
        DataCacheCenter.getInstance().currentSelectedFamily = family;
    }

    /**
     * Returns the first added fragment of the type, or null while the activity has not added it
     * yet; the waits rely on that null.
     */
    private static <T extends Fragment> T page(AlbumDetailActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Without a measure and layout pass the RecyclerView has no view holders and
     * findViewHolderForAdapterPosition gives null; AT_MOST 800 lets the list wrap its content up
     * to that height.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void browsesByTimeThenByCategoryAndOpensAPlaceAndTheVideos() throws Exception {
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class).setup().get();
        StandIns.await(() -> page(album, AlbumStandardFragment.class) != null);
        RecyclerView byTime = page(album, AlbumStandardFragment.class).getView().findViewById(R.id.swipe_target);
        // Waits for at least as many rows as the three posted resources; the by-time list may hold
        // more rows than that.
        StandIns.await(() -> byTime.getAdapter() != null && byTime.getAdapter().getItemCount() >= 3);

        album.findViewById(R.id.tab_category).performClick();
        StandIns.await(() -> page(album, AlbumCategoryFragment.class) != null);
        View category = page(album, AlbumCategoryFragment.class).getView();
        RecyclerView places = category.findViewById(R.id.rv_place);
        RecyclerView videos = category.findViewById(R.id.rv_video);
        StandIns.await(() -> places.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1);

        laidOut(places).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the detail from the album activity, so that activity's shadow records
        // the intent; building the detail with it passes its extras on.
        Intent detail = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumCategoryDetailListActivity.class.getName(), detail.getComponent().getClassName());
        AlbumCategoryDetailListActivity place = Robolectric.buildActivity(AlbumCategoryDetailListActivity.class, detail).setup().get();
        RecyclerView inPlace = place.findViewById(R.id.rv_category);
        // The list holds its header, the day's card and the one picture taken at the place.
        StandIns.await(() -> inPlace.getAdapter().getItemCount() == 3);
        assertEquals("Harbor", ((android.widget.TextView) place.findViewById(R.id.tv_name)).getText().toString());

        // rl_place and rl_video sit in the category fragment's view, but the intents they start
        // are recorded on the album activity that hosts it.
        category.findViewById(R.id.rl_place).performClick();
        Intent more = shadowOf(album).getNextStartedActivity();
        AlbumCategoryMoreTabActivity morePlaces = Robolectric.buildActivity(AlbumCategoryMoreTabActivity.class, more).setup().get();
        RecyclerView placeList = morePlaces.findViewById(R.id.rv_category_location_list);
        StandIns.await(() -> placeList.getAdapter().getItemCount() == 1);

        category.findViewById(R.id.rl_video).performClick();
        Intent moreVideo = shadowOf(album).getNextStartedActivity();
        assertNotNull(moreVideo);
        AlbumCategoryMoreVideoActivity allVideos = Robolectric.buildActivity(AlbumCategoryMoreVideoActivity.class, moreVideo).setup().get();
        RecyclerView videoList = allVideos.findViewById(R.id.rv_category_location_list);
        StandIns.await(() -> videoList.getAdapter().getItemCount() == 1);
    }
}
