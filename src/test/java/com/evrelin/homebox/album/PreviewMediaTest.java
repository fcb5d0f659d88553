/*
 * Opens the media preview on a photo and a video read back from the server and pages from one to
 * the other. The test posts both items and turns each server item into a Media entry. The list
 * goes to the preview through intent extras. The test then checks the photo view on page one and
 * the 2/2 title on page two, and that pressing play hides the play button.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.preview.activity.PreviewMediaActivity;
import com.evrelin.homebox.upload.album.entity.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StandIns;

/** Previewing a photo and a video held by the stand-in server, as the upload screen opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewMediaTest {

    @Test
    public void pagesFromAPhotoToAVideoAndPlaysIt() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000300", "Preview One");
        String home = AppFlows.createFamily("Preview home");
        AlbumResources.post("photo", false, "", home);
        AlbumResources.post("video", true, "", home);
        ArrayList<Media> media = new ArrayList<>();
        for (ResourceListaxisResBean r : AlbumResources.onServer(home)) {
            // The code treats a resType of "2" as a video.
            boolean video = "2".equals(r.getResType());
            // Videos are appended and other items put at the front, so the photo is always page
            // one; with the server's newest-first order (video, photo) the list grows [video],
            // then [photo, video].
            media.add(video ? media.size() : 0, new Media(r.getResUrl(), r.getResName(), "", "", 0, video ? 3 : 1, 10, 8, 8, 0, "", 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewMediaActivity.class);
        intent.putParcelableArrayListExtra("preview_media_data_list", media);
        intent.putExtra("preview_media_data_list_position", 0);

        PreviewMediaActivity preview = Robolectric.buildActivity(PreviewMediaActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewpager);
        // The photo view exists only once the pager has built its first page, so it is waited for.
        StandIns.await(() -> preview.findViewById(R.id.preview_photo) != null);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_photo).getVisibility());

        pager.setCurrentItem(1);
        // The title counts pages from one, so "2/2" confirms the pager is on the second of two
        // items.
        StandIns.await(() -> "2/2".contentEquals(((android.widget.TextView) preview.findViewById(R.id.bar_title)).getText()));
        View page = pager.getChildAt(pager.getChildCount() - 1);
        View play = page.findViewById(R.id.preview_play);
        assertEquals(View.VISIBLE, page.findViewById(R.id.preview_video).getVisibility());
        play.performClick();
        // The play button hides straight on the click, so no wait comes before this check.
        assertEquals(View.GONE, play.getVisibility());
    }
}
