/*
 * Checks that the splash screen skips login when a session is already saved. The test saves a
 * session by signing in, grants the permissions, starts the splash activity and runs its queued
 * work, then reads which screen it asked to open.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher with a saved session of a user who has a phone opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void savedSessionOpensMain() throws Exception {
        AppFlows.signIn("13900000601", "Eve");
        // Both permissions are granted up front, so the splash screen has no permission prompt to
        // stop at.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper clock forward 500 ms, so work the splash screen posted with a
        // delay of up to that long runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(splash).getComponent().getClassName());
    }
}
