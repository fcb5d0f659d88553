package com.evrelin.homebox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * The start command (README): starts the stand-in servers and the app in Robolectric. The app's
 * start (SplashActivity) is not in the build yet, so for now it only reports that.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = StandIns.server();
        System.out.println("Stand-in API server on 127.0.0.1:" + server.port());
        System.out.println("The app's start (com.evrelin.homebox.splash.SplashActivity) is not in the build yet.");
    }
}
