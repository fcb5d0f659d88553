/*
 * Robolectric tests that each sign a different phone number in through AppFlows.signIn, open
 * SettingActivity and click views by id, then check what follows: the activity started next, a
 * popup, files on disk, or the shared login state. The helpers next and settings are package-level
 * so that WebPageTest reuses them. Call next only after the click that starts an activity, since
 * it reads the queue of activities started from the given screen.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/** The settings screen's jobs: feedback, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** Opens the screen that from started last, after checking it is of type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest start not yet read off the shadow's queue, so
        // each call consumes one; if nothing was started it gives null and the next line fails
        // with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the intent that was actually sent lets the new screen's onCreate see the
        // extras the caller put in; setup runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs the user of phone in and opens the settings screen. */
    static SettingActivity settings(String phone) throws Exception {
        // Signing in comes first so the screen built next finds a logged-in user when it is
        // created.
        AppFlows.signIn(phone, "Fay");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void sendFeedback() throws Exception {
        // The returned screen is not used here; the call is made for its sign-in.
        settings("13970000033");
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        help.findViewById(R.id.item_sendFeedback).performClick();
        FeedBackActivity feedback = next(help, FeedBackActivity.class);
        View send = feedback.findViewById(R.id.btn_send);
        ((EditText) feedback.findViewById(R.id.et_feedBack)).setText("Photos load slowly");
        // "Photos load slowly" is 18 characters (6 + 1 + 4 + 1 + 6), so the counter reads 18 of
        // the 1000 allowed.
        assertEquals("18/1000", ((TextView) feedback.findViewById(R.id.comment_size)).getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();
        // Only that sending closes the screen is checked, not what was sent.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte file goes into a subfolder of the cache before the settings screen opens, so
        // the size it shows on opening counts it.
        File cached = new File(app.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = settings("13970000035");
        TextView size = settings.findViewById(R.id.tv_cache);
        String before = size.getText().toString();
        settings.findViewById(R.id.item_clean).performClick();
        // The confirm dialog is a PopupWindow, reached through the application's shadow as the
        // latest one shown.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.clean_popup_clean).performClick();
        assertFalse(cached.exists());
        // Only a change in the shown size is checked, not a particular value.
        assertNotEquals(before, size.getText().toString());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = settings("13970000036");
        settings.findViewById(R.id.btn_loginOut).performClick();
        // await idles the main looper until the screen is finishing, for at most ten seconds.
        StandIns.await(settings::isFinishing);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginByWXActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After logout the stored user id is null, and the SDK's next call must report failure.
        assertNull(MyApplication.getLoginInfo().getUserId());
        // Starts as null so the wait below can tell "no answer yet" from an answer of false.
        AtomicReference<Boolean> accepted = new AtomicReference<>();
        BelvilorSdk.getInstance().userGet("", (ok, code, data) -> accepted.set(ok));
        StandIns.await(() -> accepted.get() != null);
        assertFalse(accepted.get());
    }
}
