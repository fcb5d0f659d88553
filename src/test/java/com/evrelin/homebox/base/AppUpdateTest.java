/*
 * Checks the update path from the about screen. The server is given a newer release, the about
 * screen's status shows the update prompt, the offer dialog names the version, and confirming
 * starts UpdateService. The test then runs that intent service directly, waits for it to start an
 * install activity and checks that the file saved in the app's files dir holds the release bytes.
 * The finally block always puts a 1.0.0 release back on the server, so tests that run later see no
 * update.
 */
package com.evrelin.homebox.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.popupwindow.NewVersionDialogFragment;
import com.evrelin.homebox.getui.UpdateService;
import com.evrelin.homebox.personalcenter.ui.setting.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ApiServer;
import stubserver.StandIns;

/** The version check on the about screen offers a newer release and downloads it for installing. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void offersNewVersionAndDownloadsIt() throws Exception {
        ApiServer server = StandIns.server();
        // Any bytes will do, since only their round trip into the saved file is checked.
        byte[] apk = "homebox 1.1.0 package".getBytes(StandardCharsets.UTF_8);
        // The first argument turns up in the saved file's name, 2.apk, checked below.
        server.release("2", "1.1.0", "Faster uploads", apk);
        try {
            AppFlows.signIn("13960000601", "Hal");
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            TextView status = about.findViewById(R.id.activity_about_us_tv_status);
            // The status is set only once the version request has answered, so it is polled.
            StandIns.await(() -> "去更新".contentEquals(status.getText()));

            about.findViewById(R.id.activity_about_us_lin_update).performClick();
            StandIns.await(() -> dialog(about) != null && dialog(about).getDialog() != null);
            DialogFragment offer = dialog(about);
            TextView title = offer.getDialog().findViewById(R.id.tv_title);
            assertEquals("新版本 v1.1.0", title.getText().toString());
            offer.getDialog().findViewById(R.id.tv_confirm).performClick();

            Application app = RuntimeEnvironment.getApplication();
            // Robolectric records started services without running them, so the intent is taken
            // here and handled directly with handleIntent.
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildIntentService(UpdateService.class, download).create().handleIntent();
            // peek leaves the install intent queued for getNextStartedActivity below.
            StandIns.await(() -> shadowOf(app).peekNextStartedActivity() != null);

            assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "2.apk").toPath()));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // Android uses this MIME type for packages, so the view intent asks to install the
            // file.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.release("1", "1.0.0", "", "homebox 1.0.0".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static DialogFragment dialog(AboutUsActivity about) {
        return (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(NewVersionDialogFragment.class.getName());
    }
}
