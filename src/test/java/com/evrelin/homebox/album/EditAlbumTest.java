/*
 * Tests the album editor on items posted to a new family: selecting them, setting their rights,
 * deleting with confirmation, and downloading into the gallery. openWithTwo builds
 * EditAlbumActivity for a home and waits until its grid shows both items. cell lays out the grid
 * and returns a child view of one item so it can be clicked. rights joins the server's visitType
 * of every item into one string, for example "01" when only the second item was changed. The
 * download test also checks that each saved file matches the bytes the server serves for it.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.cachelibrary.task.DownloadManage;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.edit.view.EditAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StandIns;

/** Editing a family's album: select items, set their rights, delete them, on the stand-in server; download them to the device. */
@RunWith(RobolectricTestRunner.class)
public class EditAlbumTest {

    /**
     * The grid has no view holders until it is measured and laid out, so
     * findViewHolderForAdapterPosition would give null without this pass.
     */
    private static View cell(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * One character per item, in the server's order (newest first), so the first character belongs
     * to the last upload.
     */
    private static String rights(String home) {
        StringBuilder b = new StringBuilder();
        for (ResourceListaxisResBean r : AlbumResources.onServer(home)) b.append(r.getVisitType());
        return b.toString();
    }

    /** Opens the editor on the home, once its two items show. */
    private static EditAlbumActivity openWithTwo(String home) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAlbumActivity.class);
        intent.putExtra("upload_family_list_id", home);
        EditAlbumActivity edit = Robolectric.buildActivity(EditAlbumActivity.class, intent).setup().get();
        RecyclerView grid = edit.findViewById(R.id.recycler_view);
        StandIns.await(() -> grid.getAdapter().getItemCount() == 2);
        return edit;
    }

    @Test
    public void setsRightsOfTheSelectedThenDeletesThem() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000400", "Edit One");
        String home = AppFlows.createFamily("Edit home");
        AlbumResources.post("one", false, "", home);
        AlbumResources.post("two", false, "", home);
        EditAlbumActivity edit = openWithTwo(home);
        RecyclerView grid = edit.findViewById(R.id.recycler_view);

        // Clicking a thumbnail selects that item before the rights button acts on the selection.
        cell(grid, 0, R.id.edit_album_thumb).performClick();
        edit.findViewById(R.id.edit_album_check_box).performClick();
        // The change reaches the server after the click returns, so the string is polled until
        // some item reads "1".
        StandIns.await(() -> rights(home).contains("1"));
        String rights = rights(home);
        // One of the two is set visible to friends, the other keeps its rights.
        assertEquals(true, rights.equals("01") || rights.equals("10"));

        cell(grid, 1, R.id.edit_album_thumb).performClick();
        edit.findViewById(R.id.edit_album_delete).performClick();
        // The delete button only opens a confirmation dialog; the delete happens once its OK
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_dialog_ok).performClick();
        // Waits on the grid, then checks separately that the server also holds one item.
        StandIns.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, AlbumResources.onServer(home).size());
    }

    @Test
    public void downloadsTheSelectedIntoTheGallery() throws Exception {
        StandIns.server();
        StandIns.startProviders();
        // Gives the gallery path 1000 of each block count in ShadowStatFs, so any free-space check
        // on it sees space.
        ShadowStatFs.registerStats(new File(DownloadManage.GALLERY_PATH), 1000, 1000, 1000);
        AppFlows.signIn("13910000401", "Edit Two");
        String home = AppFlows.createFamily("Download home");
        AlbumResources.post("one", false, "", home);
        // One picture and one video, so the download covers both kinds.
        AlbumResources.post("two", true, "", home);
        EditAlbumActivity edit = openWithTwo(home);
        RecyclerView grid = edit.findViewById(R.id.recycler_view);

        cell(grid, 0, R.id.edit_album_thumb).performClick();
        cell(grid, 1, R.id.edit_album_thumb).performClick();
        edit.findViewById(R.id.edit_album_download).performClick();
        // On mobile data the editor asks first; its "流量传输" choice downloads.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_cancel).performClick();
        ArrayList<View> tip = new ArrayList<>();
        // findViewsWithText appends matching views to tip, so the list turning non-empty ends the
        // wait.
        StandIns.await(() -> {
            edit.getWindow().getDecorView().findViewsWithText(tip, "下载完成", View.FIND_VIEWS_WITH_TEXT);
            return !tip.isEmpty();
        });
        // Two files are expected in the gallery subfolder, one for each selected item.
        File[] saved = new File(DownloadManage.GALLERY_PATH, DownloadManage.CHILD).listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            // Each file is matched to its resource by the last path segment of resUrl; the bytes
            // are then fetched from that URL and compared with the file.
            ResourceListaxisResBean r = AlbumResources.onServer(home).stream()
                    .filter(b -> b.getResUrl().endsWith("/" + file.getName())).findFirst().get();
            assertArrayEquals(new URL(r.getResUrl()).openStream().readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }
}
