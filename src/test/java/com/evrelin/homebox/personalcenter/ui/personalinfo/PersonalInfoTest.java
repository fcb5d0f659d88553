/*
 * Robolectric tests reach PersonalInfomationActivity through the personal home page's edit entry
 * (openInfo). Each changes one field through its dialog, picker or picture chooser, waits for the
 * screen's text, and then reads the stored profile back from the server with serverUser(). The
 * avatar test also fetches the uploaded URL over HTTP. It counts PersonalInfoChangeEventBus events
 * with a ChangeCounter registered on the default EventBus around the change.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.personalcenter.ui.homepage.view.PersonalHomepageActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.PersonalAvatarActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.PersonalInfomationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import cn.addapp.pickers.widget.WheelListView;
import stubserver.StandIns;

/** Changing nickname, gender and avatar from the personal home page's edit entry. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private PersonalInfomationActivity openInfo(String phone) throws Exception {
        // Signing in as "Ann" is why the nickname dialog is expected to open prefilled with "Ann".
        AppFlows.signIn(phone, "Ann");
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class).setup().get();
        // The edit entry only records its intent, so the info screen is built from that intent.
        home.findViewById(R.id.activity_personal_homepage_tv_edit).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalInfomationActivity.class, next).setup().get();
    }

    private static UserInfo serverUser() throws Exception {
        AtomicReference<UserGetResponse> got = new AtomicReference<>();
        // The callback stores the response, possibly off the test thread, so an AtomicReference
        // carries it over and the test polls until it is set.
        BelvilorSdk.getInstance().userGet("", (ok, code, data) -> got.set(data));
        StandIns.await(() -> got.get() != null);
        return got.get().getUserInfo();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeNickname() throws Exception {
        PersonalInfomationActivity info = openInfo("13970000001");
        info.findViewById(R.id.rl_nickname).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = dialog.findViewById(R.id.dialog_edit);
        assertEquals("Ann", edit.getText().toString());
        edit.setText("Annie");
        dialog.findViewById(R.id.btn_ok).performClick();
        StandIns.await(() -> "Annie".equals(text(info, R.id.tv_username)));
        assertEquals("Annie", serverUser().getUserName());
    }

    @Test
    public void changeGender() throws Exception {
        PersonalInfomationActivity info = openInfo("13970000002");
        // The label shown while no gender is saved.
        assertEquals("未选择", text(info, R.id.tv_gender));
        info.findViewById(R.id.rl_gender).performClick();
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        WheelListView wheel = content.findViewById(R.id.wheelview_gender);
        // The wheel shows one empty row above the items: row 2 is "女".
        wheel.performItemClick(null, 2, 2);
        content.findViewById(R.id.sure).performClick();
        StandIns.await(() -> "女".equals(text(info, R.id.tv_gender)));
        // Choosing 女 is stored on the server as sex "2".
        assertEquals("2", serverUser().getSex());

        // Reopened, the picker starts on the saved gender; confirming it unchanged keeps it.
        info.findViewById(R.id.rl_gender).performClick();
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sure).performClick();
        // Confirming an unchanged choice gives no new text to wait for, so the main looper is
        // idled every 20 ms for one second to let any posted save run before checking that nothing
        // changed.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("女", text(info, R.id.tv_gender));
        assertEquals("2", serverUser().getSex());
    }

    @Test
    public void changeAvatar() throws Exception {
        PersonalInfomationActivity info = openInfo("13970000003");
        info.findViewById(R.id.rl_avatar).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        PersonalAvatarActivity avatar = Robolectric.buildActivity(PersonalAvatarActivity.class, next).setup().get();
        avatar.findViewById(R.id.iv_rightIcon).performClick();
        // The latest dialog is the picture chooser opened by the right icon.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_selectpic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 300x200 PNG filled with one colour is written to the cache dir, so there is a
        // decodable picture to upload.
        File picture = new File(avatar.getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChangeCounter changes = new ChangeCounter();
        // Registered before the result is delivered, so the event from saving is counted.
        EventBus.getDefault().register(changes);
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        AtomicReference<String> url = new AtomicReference<>("");
        // serverUser throws checked exceptions, so it is wrapped for the polling lambda; the wait
        // ends once the avatar screen is finishing and the server holds an http URL.
        StandIns.await(() -> {
            try {
                url.set(serverUser().getAvatar());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return avatar.isFinishing() && url.get().startsWith("http");
        });
        // Fetching the URL shows the upload can be read back, with status 200 and a non-empty
        // body.
        HttpURLConnection get = (HttpURLConnection) new URL(url.get()).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The local login info must hold the same avatar URL as the server.
        assertEquals(url.get(), com.evrelin.homebox.base.MyApplication.getLoginInfo().getAvatar());
        // The profile is saved once, with the uploaded picture.
        StandIns.settle();
        // Unregistered after settling, so late events are still counted but later tests cannot
        // reach this counter.
        EventBus.getDefault().unregister(changes);
        assertEquals(1, changes.count.get());
    }

    public static class ChangeCounter {
        /**
         * An AtomicInteger, because EventBus may deliver on a thread other than the test's.
         */
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onChange(EventBusManager.PersonalInfoChangeEventBus event) {
            count.incrementAndGet();
        }
    }
}
