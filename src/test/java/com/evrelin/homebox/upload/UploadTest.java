/*
 * Drives the upload flow end to end under Robolectric. Each test signs in, creates families,
 * places media on the device through DeviceMedia, opens PickerActivity (from the album page's
 * upload button or directly through openPicker), selects, submits and then runs the started
 * UploadService by hand. Results are checked on the server side by loading the album through
 * AlbumTimeNetApi in awaitAlbum and fetching each item's URL, and on screen through the upload
 * manager's title and rows. Asynchronous work is waited on with await, which idles the main looper
 * between polls. The service runs only when runUploadService takes its start intent, so that call
 * must come after the tap that requests it.
 */
package com.evrelin.homebox.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.albumnew.model.SortType;
import com.evrelin.homebox.albumnew.repository.net.AlbumTimeNetApi;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.MainScreenTest;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.model.UploadStateManagerContainer;
import com.evrelin.homebox.upload.view.NewUploadManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * Upload from the picker: photos and a video from the device's media library go to the family
 * chosen, through the object store, into the family album; the upload manager shows failures and
 * retries them.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.server();
        app = RuntimeEnvironment.getApplication();
        // The picker reads the device's media library, so both storage permissions are granted
        // before any activity starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed before each test so that the addPhoto and addVideo calls in the tests have
        // somewhere to put their files.
        DeviceMedia.install();
    }

    @Test
    public void picksPhotosAndVideoAndUploadsThemIntoTheFamilyAlbum() throws Exception {
        AppFlows.signIn("13920000001", "Uploader");
        String first = AppFlows.createFamily("Grandparents");
        AppFlows.createFamily("Kids");
        File photo1 = DeviceMedia.addPhoto(app, "IMG_001.jpg", 0xff0000);
        File photo2 = DeviceMedia.addPhoto(app, "IMG_002.jpg", 0x0000ff);
        File video = DeviceMedia.addVideo(app, "VID_001.mp4");

        // From the main screen's album page, which stays up while the upload runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The album page, its view and its view model's home id all arrive asynchronously. The
        // home id is read on the next lines and the upload button needs the inflated view, so all
        // three must be present first.
        await(() -> MainScreenTest.albumPage(main) != null && MainScreenTest.albumPage(main).getView() != null
                && ViewModelProviders.of(MainScreenTest.albumPage(main)).get(NewAlbumFragmentViewModel.class).getHomeId() != null);
        NewAlbumFragment albumPage = MainScreenTest.albumPage(main);
        String home = ViewModelProviders.of(albumPage).get(NewAlbumFragmentViewModel.class).getHomeId();
        albumPage.getView().findViewById(R.id.upload_button).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        TextView counter = picker.findViewById(R.id.tv_upload);
        // The counter ends in (selected/total), so (0/3) means the picker has loaded all three
        // media items and nothing is selected yet.
        await(() -> counter.getText().toString().endsWith("(0/3)"));
        // The test does not fix which of the two families the album page picks, so the expected
        // family label follows whichever home id it reported.
        await(() -> ((TextView) picker.findViewById(R.id.tv_family)).getText().toString()
                .endsWith(home.equals(first) ? "Grandparents" : "Kids"));
        picker.findViewById(R.id.select_all_pic_check_box).performClick();
        assertTrue(counter.getText().toString(), counter.getText().toString().endsWith("(3/3)"));
        // The upload manager's progress follows the batch file by file.
        UploadStateManagerContainer progress = new UploadStateManagerContainer.SimpleUploadStateManagerContainer(null);
        // Tapping the counter submits the batch and closes the picker, which is checked next.
        counter.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric records the service start without running it, so it is run here explicitly.
        runUploadService();

        // Each item is looked up by its file name and its stored bytes are fetched from its URL
        // and compared with the device file. A match shows the content passed through the object
        // store unchanged.
        Map<String, ResourceListaxisResBean> album = awaitAlbum(home, 3);
        for (File file : new File[]{photo1, photo2, video}) {
            ResourceListaxisResBean item = album.get(file.getName());
            assertArrayEquals(file.getName(), Files.readAllBytes(file.toPath()), fetch(item.getResUrl()));
        }
        assertEquals("2", album.get(video.getName()).getResType());
        assertEquals(3, progress.getCurrIndex());
        // The main screen's album list must also reach three resources while it stays open,
        // without being rebuilt.
        await(() -> MainScreenTest.resIds(main).size() == 3);

        // The upload manager has nothing left to add.
        NewUploadManageActivity manager = Robolectric.buildActivity(NewUploadManageActivity.class).setup().get();
        TextView title = manager.findViewById(R.id.tv_maintitle);
        await(() -> title.getText().toString().equals("添加完成"));
    }

    @Test
    public void failedUploadShowsInTheUploadManagerAndIsRetried() throws Exception {
        AppFlows.signIn("13920000002", "Retrier");
        String home = AppFlows.createFamily("Cousins");
        File photo = DeviceMedia.addPhoto(app, "IMG_101.jpg", 0x00ff00);

        // The object store is switched off before the picker opens, so the first upload fails. The
        // finally block switches it back on even if an assertion fails part way.
        server.setObjectStoreDown(true);
        try {
            PickerActivity picker = openPicker(home);
            TextView counter = picker.findViewById(R.id.tv_upload);
            await(() -> counter.getText().toString().endsWith("(0/1)"));
            await(() -> ((TextView) picker.findViewById(R.id.tv_family)).getText().toString().endsWith("Cousins"));
            picker.findViewById(R.id.select_all_pic_check_box).performClick();
            counter.performClick();
            runUploadService();

            ActivityController<NewUploadManageActivity> controller = Robolectric.buildActivity(NewUploadManageActivity.class).setup();
            NewUploadManageActivity manager = controller.get();
            TextView title = manager.findViewById(R.id.tv_maintitle);
            RecyclerView list = manager.findViewById(R.id.recycler_view);
            // The title must report one item still remaining, and the first row must be bound and
            // show the failure status text.
            await(() -> title.getText().toString().equals("添加中，剩余1个") && row(list) != null
                    && "上传失败".equals(((TextView) row(list).findViewById(R.id.upload_status_tv)).getText().toString()));
            // Waiting for zero items returns on the first load that comes back empty, which
            // confirms the failed upload added nothing.
            assertTrue(awaitAlbum(home, 0).isEmpty());

            server.setObjectStoreDown(false);
            // The retry button asks the system to start the service again. peekNextStartedService
            // waits for that request without consuming it, so runUploadService can then take it.
            row(list).findViewById(R.id.re_upload_layout).performClick();
            await(() -> shadowOf(app).peekNextStartedService() != null);
            runUploadService();
            await(() -> title.getText().toString().equals("添加完成"));
        } finally {
            server.setObjectStoreDown(false);
        }
        ResourceListaxisResBean item = awaitAlbum(home, 1).get(photo.getName());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(item.getResUrl()));
    }

    @Test
    public void selectAllStopsAtTheCountLimit() throws Exception {
        AppFlows.signIn("13920000003", "Many");
        String home = AppFlows.createFamily("Many");
        // This creates 101 photos, one more than the max_select_count of 100 that openPicker
        // passes. The names IMG_20 through IMG_2100 are all distinct.
        for (int i = 0; i < 101; i++) DeviceMedia.addPhoto(app, "IMG_2" + i + ".jpg", 0x808080);

        PickerActivity picker = openPicker(home);
        TextView counter = picker.findViewById(R.id.tv_upload);
        await(() -> counter.getText().toString().endsWith("(0/101)"));
        picker.findViewById(R.id.select_all_pic_check_box).performClick();
        // Select all stops at the limit: 100 of the 101 items are selected.
        assertTrue(counter.getText().toString(), counter.getText().toString().endsWith("(100/101)"));
    }

    /** Opens the picker the way the family album does: the album's home is the upload target. */
    private PickerActivity openPicker(String homeId) {
        SharedManager.setString(app, "album_home_id", homeId);
        Intent intent = new Intent(app, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680000000L);
        // selectAllStopsAtTheCountLimit depends on this limit of 100.
        intent.putExtra("max_select_count", 100);
        intent.putExtra("upload_mode", "upload_two");
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    /** Runs the upload service the picker (or the upload manager) asked the system to start. */
    private void runUploadService() {
        // getNextStartedService removes the recorded intent, so each call consumes exactly one
        // start request.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), start.getComponent().getClassName());
        // create followed by startCommand(0, 1) runs onStartCommand on this thread with flags 0
        // and start id 1. Callers then wait for the results with await or awaitAlbum.
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
    }

    private static View row(RecyclerView list) {
        // A RecyclerView binds no rows until it is measured and laid out. A fixed 480 by 800
        // layout forces the adapter to bind its rows. This runs on every call, so each poll sees
        // rows bound from the current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Returns null while the list is empty, which lets callers use it inside an await
        // condition.
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    /** The family album as the album screen loads it, by resource name, once it holds count items. */
    private static Map<String, ResourceListaxisResBean> awaitAlbum(String homeId, int count) throws Exception {
        // One map is reused across polls and cleared on each attempt, so the returned map holds
        // the load that satisfied the count.
        Map<String, ResourceListaxisResBean> byName = new HashMap<>();
        await(() -> {
            // A new load is made on every poll, so each attempt reflects the album as the server
            // holds it at that moment.
            LiveData<List<ResourceListaxisResBean>> page = new AlbumTimeNetApi().load(homeId, SortType.ORDER_BY_UPLOAD_TIME_DESC);
            List<ResourceListaxisResBean> got = new ArrayList<>();
            page.observeForever(got::addAll);
            try {
                // BooleanSupplier cannot throw checked exceptions, so an interruption is rethrown
                // as an AssertionError.
                StandIns.await(() -> page.getValue() != null);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            byName.clear();
            for (ResourceListaxisResBean b : got) byName.put(b.getResName(), b);
            // The check is equality, not at least. Items that share a name collapse into one key,
            // so three uploads with the same name would never reach a count of 3.
            return byName.size() == count;
        });
        return byName;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole resource into memory, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Idles the main looper until done holds, for at most thirty seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once. Otherwise each round runs pending main-looper work such as LiveData
        // deliveries and view updates, then sleeps 20 ms so background threads can progress. That
        // gives roughly 1500 rounds before the 30000 ms deadline fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
