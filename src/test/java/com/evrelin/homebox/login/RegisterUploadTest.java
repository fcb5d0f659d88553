/*
 * Tests the photo steps after registering. setUp starts the server, grants storage permissions and
 * installs DeviceMedia, so the photos and videos the tests add are what the app's scans find. The
 * first test scans two photos, lists them on the upload screen and uploads them to both of the
 * user's families. The second counts one photo and one video in the description text and skips on
 * to creating a family.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;
import com.evrelin.homebox.login.register.view.LoginUploadActivity;
import com.evrelin.homebox.login.register.view.ScanPhotoActivity;
import com.evrelin.homebox.login.register.view.UploadDescriptionActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.upload.DeviceMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandIns;

/** After registering: the device's photos are scanned, shown, and uploaded to every family of the user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUploadTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any screen reads the device's media.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // DeviceMedia is installed before the tests add media.
        DeviceMedia.install();
    }

    @Test
    public void scannedPhotosAreUploadedToEveryFamily() throws Exception {
        AppFlows.signIn("13981000701", "Scan");
        String home1 = AppFlows.createFamily("Scan one");
        String home2 = AppFlows.createFamily("Scan two");
        // Two photos are added after both families exist, so the scan finds exactly these two.
        DeviceMedia.addPhoto(app, "REG_001.jpg", 0xff0000);
        DeviceMedia.addPhoto(app, "REG_002.jpg", 0x00ff00);

        ScanPhotoActivity scan = Robolectric.buildActivity(ScanPhotoActivity.class).setup().get();
        Intent next = LoginScreens.nextScreen(scan);
        assertEquals(LoginUploadActivity.class.getName(), next.getComponent().getClassName());
        // The percentage already reads 100% once the scan screen has started the next screen.
        assertEquals("100%", ((TextView) scan.findViewById(R.id.tv_percent)).getText().toString());

        LoginUploadActivity upload = Robolectric.buildActivity(LoginUploadActivity.class, next).setup().get();
        // The upload screen lists both scanned photos before the upload is started.
        StandIns.await(() -> ((androidx.recyclerview.widget.RecyclerView) upload.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount() == 2);
        upload.findViewById(R.id.btn_upload).performClick();
        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(upload).getComponent().getClassName());

        // The upload can still be running after MainActivity starts, so the test waits until each
        // family holds both photos.
        StandIns.await(() -> AlbumResources.onServer(home1).size() == 2 && AlbumResources.onServer(home2).size() == 2);
    }

    @Test
    public void descriptionCountsThePhotosAndSkipsToCreatingAFamily() throws Exception {
        AppFlows.signIn("13981000702", "Skip");
        DeviceMedia.addPhoto(app, "REG_101.jpg", 0x0000ff);
        // A video is added next to the photo; the description counts both, giving 2.
        DeviceMedia.addVideo(app, "REG_102.mp4");

        UploadDescriptionActivity description = Robolectric.buildActivity(UploadDescriptionActivity.class).setup().get();
        TextView text = description.findViewById(R.id.tv_description);
        // The expected text is built from the string resource with a count of 2, so the check
        // follows the app's own wording.
        StandIns.await(() -> text.getText().toString().equals(app.getString(R.string.txt_discover_photo, 2)));
        // Skipping sends a user with no family on to creating one.
        description.findViewById(R.id.btn_jumpOver).performClick();
        assertEquals(CreateFamilyActivity.class.getName(), LoginScreens.nextScreen(description).getComponent().getClassName());
    }
}
