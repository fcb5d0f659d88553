/*
 * Checks that opening a family album for a given home shows that home even when a different home
 * is saved as the current one. Two families are created, a picture is posted only to the second,
 * and the first is then saved as current. ContactActivityHelper starts FamilyAlbumActivity from a
 * plain host activity. The test builds that activity from the recorded intent and reads the album
 * fragment's NewAlbumFragmentViewModel.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.FamilyAlbumActivity;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.utils.HomeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandIns;

/** A family's album opened for a given home (a friend's gallery) shows that home, not the one last chosen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAlbumTest {

    @Test
    public void showsTheHomeItWasOpenedFor() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000500", "Album Host");
        Application app = RuntimeEnvironment.getApplication();
        String chosen = AppFlows.createFamily("Chosen home");
        String given = AppFlows.createFamily("Given home");
        AlbumResources.post("given picture", false, "", given);
        // Saved after both families exist, so the current home differs from the one the album is
        // opened for.
        HomeUtils.saveCurrentSelectedHomeId(app, chosen);

        // A bare Activity is enough as host, since only the intent it starts is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactActivityHelper.enterFamilyAlbumActivity(host, given);
        Intent open = shadowOf(host).getNextStartedActivity();
        FamilyAlbumActivity screen = Robolectric.buildActivity(FamilyAlbumActivity.class, open).setup().get();
        Fragment album = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // ViewModelProviders.of(album) gives the model scoped to that fragment, so the test reads
        // the same instance the fragment fills.
        NewAlbumFragmentViewModel model = ViewModelProviders.of(album).get(NewAlbumFragmentViewModel.class);
        // One resource shows the list was loaded for given, the only home that holds a post.
        StandIns.await(() -> model.getCurrSelectedFamilyInfo().getValue() != null
                && model.getResourceListaxisResBeans().size() == 1);
        assertEquals(given, model.getCurrSelectedFamilyInfo().getValue().getHomeId());
    }
}
