/*
 * Checks that the album editor rejects delete, download and rights actions while no item is
 * selected. It posts one picture and opens EditAlbumActivity with the extras the album passes,
 * then waits for the grid to show that picture. Each action is pressed in turn and the latest
 * toast compared, and the album is read back from the server to show nothing changed.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.edit.view.EditAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandIns;

/** The album editor refuses to delete, download or set rights while nothing is selected, and the album stays as it was. */
@RunWith(RobolectricTestRunner.class)
public class EditAlbumRefusalTest {

    @Test
    public void deleteDownloadAndRightsWithNothingSelectedAreRefused() throws Exception {
        StandIns.server();
        AppFlows.signIn("13981000901", "Edit None");
        String home = AppFlows.createFamily("None home");
        AlbumResources.post("kept", false, "", home);
        // Opened as the album's right panel opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAlbumActivity.class);
        intent.putExtra("upload_family_list_id", home);
        // media_type, picture_count and video_count describe one picture and no video, which
        // matches the single post above.
        intent.putExtra("media_type", 0);
        intent.putExtra("picture_count", 1);
        intent.putExtra("video_count", 0);
        EditAlbumActivity edit = Robolectric.buildActivity(EditAlbumActivity.class, intent).setup().get();
        RecyclerView grid = edit.findViewById(R.id.recycler_view);
        StandIns.await(() -> grid.getAdapter().getItemCount() == 1);

        edit.findViewById(R.id.edit_album_delete).performClick();
        // getTextOfLatestToast reads only the newest toast, so each assertion has to come right
        // after its own click.
        assertEquals("请至少选择一张图片,再删除", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.edit_album_download).performClick();
        assertEquals("请至少选择一张图片,再下载", ShadowToast.getTextOfLatestToast());
        // With no dialog shown, delete never reached its confirmation step, which EditAlbumTest
        // shows it opens once an item is selected.
        assertNull(ShadowDialog.getLatestDialog());

        edit.findViewById(R.id.edit_album_check_box).performClick();
        assertEquals("请至少选择一张图片,再设置", ShadowToast.getTextOfLatestToast());

        assertEquals(1, AlbumResources.onServer(home).size());
        // "0" is the visitType that post gave the resource, so the rights click changed nothing.
        assertEquals("0", AlbumResources.onServer(home).get(0).getVisitType());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
