/*
 * Drives the app under Robolectric from its launcher screen through phone sign-in to the main
 * screen, with native graphics so each screen can be drawn. start prepares the server, providers
 * and permissions, then alternates user actions with follow. follow builds each started activity,
 * idles the main looper and passes the screen to save, which draws it at 480 by 800 into a
 * numbered PNG. The shared counter shown numbers the files across every follow call, so they sort
 * in the order the screens appeared.
 */
package com.evrelin.homebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.evrelin.homebox.splash.SplashActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.ApiServer;
import stubserver.StandIns;

/**
 * The start command (README): starts the stand-in servers, creates MyApplication and the
 * manifest's content providers, launches the launcher activity and follows the screens that it
 * opens (to the WeChat sign-in screen), then taps its logo and signs a user of the stand-in server
 * in by phone and SMS code and follows on to the main screen, printing each screen and saving a
 * PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = StandIns.server();
        System.out.println("Stand-in API server on 127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        StandIns.startProviders();
        // Granted before any screen is built, so permission checks made by the launched screens
        // already succeed.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        Activity wx = follow(new Intent(app, SplashActivity.class));

        String phone = "13800138000";
        // Creates the user and a family for this number first, so the phone sign-in done through
        // the screens below is for a user that already exists.
        AppFlows.signIn(phone, "Demo");
        AppFlows.createFamily("Demo family");
        // The WeChat sign-in screen's logo opens sign-in by phone.
        wx.findViewById(R.id.iv_logo).performClick();
        Activity login = follow(shadowOf(wx).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        Activity code = follow(shadowOf(login).getNextStartedActivity());
        // The SMS code exists only once the login button's request has reached the server, so it
        // is polled for rather than read at once.
        StandIns.await(() -> server.smsCode(phone) != null);
        ((VerificationCodeView) code.findViewById(R.id.icv_sms_code_input)).getEditText().setText(server.smsCode(phone));
        // peek leaves the started intent queued, so getNextStartedActivity on the next line can
        // still take it.
        StandIns.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        follow(shadowOf(code).getNextStartedActivity());
    }

    /**
     * Counts screens saved across all follow calls and prefixes each PNG name with the count, for
     * example 0-SplashActivity.png for the first.
     */
    private static int shown;

    /** Launches next and each screen that it opens, up to five; gives the last screen shown. */
    private static Activity follow(Intent next) throws Exception {
        Activity activity = null;
        // Stops when a screen starts nothing or after five screens; a null first intent makes it
        // return null without building anything.
        for (int i = 0; next != null && i < 5; i++) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Two seconds of main-looper time lets messages delayed during setup run, so the
            // screen can start its successor before that is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Screen: " + activity.getClass().getName());
            save(activity, shown++);
            // Taking the intent, not peeking, removes it from the queue so no later step sees it
            // again.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    private static void save(Activity activity, int index) throws Exception {
        View v = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at a fixed size so it can be drawn; the
        // bitmap has the same 480 by 800 size.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
