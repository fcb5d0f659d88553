/*
 * Exercises the main screen after sign-in: the album page, the right-hand family panel, and
 * leaving with back. Two helpers dig into the fragments to find the album time line and list the
 * resource ids its view model holds. The tests use these to wait until the page reflects a choice
 * made in the panel. Each test starts the stub server and signs in before building MainActivity,
 * because the screen loads its data on start.
 */
package com.evrelin.homebox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.contact.ContactFlows;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.main.fragment.AlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandIns;

/** The main screen after sign-in: the album page shows the family chosen in the right panel; back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The album page's time line (the album fragment's child), once it is there. */
    public static NewAlbumFragment albumPage(MainActivity main) {
        // Searches only fragments that are AlbumFragment, then their child fragments. It returns
        // null until the time line has been added, so callers poll for it.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof AlbumFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof NewAlbumFragment) return (NewAlbumFragment) child;
            }
        }
        return null;
    }

    /** The resources the album page's time line holds. */
    public static List<String> resIds(MainActivity main) {
        List<String> ids = new ArrayList<>();
        NewAlbumFragment album = albumPage(main);
        // When there is no page yet, this returns an empty list, so a wait on size or equality
        // keeps polling instead of failing.
        if (album == null) return ids;
        List<AlbumTime> times = ViewModelProviders.of(album).get(NewAlbumFragmentViewModel.class)
                .getAlbumTimesLiveData().getValue();
        // Flattens every AlbumTime group in order into one list of resource ids. A missing
        // LiveData value gives an empty list.
        if (times != null) times.forEach(t -> t.getAlbums().forEach(r -> ids.add(r.getResId())));
        return ids;
    }

    @Test
    public void theAlbumPageShowsTheFamilyChosenInTheRightPanel() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000001", "Main One");
        // Maps each family's name to the id of the one resource posted into it. A family name read
        // from the panel then gives the single id the page should show.
        Map<String, String> items = new HashMap<>();
        items.put("First home", AlbumResources.post("first", false, "", AppFlows.createFamily("First home")));
        items.put("Second home", AlbumResources.post("second", false, "", AppFlows.createFamily("Second home")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only one family's album is shown at a time, so exactly one id appears once the first
        // family has loaded.
        StandIns.await(() -> resIds(main).size() == 1);
        // The main screen signs the user in to chat.
        StandIns.await(() -> ImEasemobManager.getIntence().isLogin());
        TextView panelName = main.findViewById(R.id.family_album_name);
        RecyclerView panelList = main.findViewById(R.id.recycler_view_list);
        // The panel is ready once it names a family and its list holds more than one entry.
        StandIns.await(() -> panelName.getText().length() > 0 && panelList.getAdapter().getItemCount() > 1);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The test picks position 1 first and then position 0, so the selection moves away and
        // back. The first pass closes the panel by swiping, the second by the back button.
        for (int position : new int[] {1, 0}) {
            // The user's swipe from the right edge opens the panel.
            drawer.openDrawer(GravityCompat.END, false);
            main.findViewById(R.id.family_album_select_layout).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView families = popup.getContentView().findViewById(R.id.dialog_recycler_view);
            // The popup's list is never laid out by Robolectric, so it is measured and laid out by
            // hand here. Otherwise no view holders would exist to find.
            families.measure(0, 0);
            families.layout(0, 0, 480, 800);
            // The family shown is the one ticked in the list.
            CheckBox ticked = families.findViewHolderForAdapterPosition(1 - position).itemView.findViewById(R.id.selected_family_check_box);
            assertTrue(ticked.isChecked());
            families.findViewHolderForAdapterPosition(position).itemView.performClick();
            if (position == 1) {
                // A swipe to the right closes the panel.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                    // Sends a down at x 100, then a move and an up at x 200, all at y 400. This is
                    // a 100-pixel rightward drag that the drawer takes as a close.
                    main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 100 : 200, 400, 0));
                }
            } else {
                main.findViewById(R.id.family_album_back).performClick();
            }
            // The expected ids are the single resource of whichever family the panel now names.
            // The check follows the panel label rather than assuming a position-to-family order.
            List<String> shown = Collections.singletonList(items.get(panelName.getText().toString()));
            StandIns.await(() -> shown.equals(resIds(main)));
            // The album page's own header names the chosen family too.
            TextView pageName = albumPage(main).getView().findViewById(R.id.tv_family_name);
            StandIns.await(() -> pageName.getText().toString().equals(panelName.getText().toString()));
        }
    }

    @Test
    public void aUserWithOnlyAFriendsHomeOpensTheMainScreen() throws Exception {
        StandIns.server();
        // The family is created before Main Three signs in, so the main screen's first load
        // already has a home to show.
        ContactFlows.befriend("13910000003", "Main Three", "13910000004", "Main Four");
        AppFlows.createFamily("Friend home");
        AppFlows.signIn("13910000003", "Main Three");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The right panel's family list arrives along with the album page's.
        StandIns.await(() -> albumPage(main) != null && albumPage(main).getView() != null);
        // Lets any remaining posted work finish, so the visibility check sees the settled screen.
        StandIns.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.spring_view).getVisibility());
    }

    @Test
    public void backLeavesTheMainScreen() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000002", "Main Two");
        // The controller is kept so the finished activity can be driven through the rest of its
        // lifecycle afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        // Runs pause, stop and destroy on the finished activity, so its teardown code runs within
        // the test.
        main.pause().stop().destroy();
    }
}
