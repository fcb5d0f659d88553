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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;
import com.evrelin.homebox.network.AndroidJsSdk;
import com.evrelin.homebox.upload.album.activity.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/** The settings screen's jobs: help, about, feedback, the web pages' bridge, cache and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingActivity settings(String phone) throws Exception {
        AppFlows.signIn(phone, "Fay");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static WebView webView(NewWebViewActivity page) {
        View x5 = ((FrameLayout) page.findViewById(R.id.layout_webview)).getChildAt(0);
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    private static String awaitUrl(NewWebViewActivity page) throws Exception {
        WebView web = webView(page);
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void openHelp() throws Exception {
        SettingActivity settings = settings("13970000031");
        settings.findViewById(R.id.item_feedBack).performClick();
        NewWebViewActivity help = next(settings, NewWebViewActivity.class);
        assertEquals(help.getString(R.string.text_help_feedback),
                ((TextView) help.findViewById(R.id.tv_maintitle)).getText().toString());
        assertTrue(awaitUrl(help).endsWith("/h5/help"));
    }

    @Test
    public void openAboutAndItsAgreement() throws Exception {
        SettingActivity settings = settings("13970000032");
        settings.findViewById(R.id.item_about).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        TextView status = about.findViewById(R.id.activity_about_us_tv_status);
        StandIns.await(() -> status.getText().length() > 0);
        assertEquals("无更新", status.getText().toString());
        about.findViewById(R.id.activity_about_us_lin_protocal).performClick();
        assertTrue(awaitUrl(next(about, NewWebViewActivity.class)).endsWith("/h5/service"));
    }

    @Test
    public void sendFeedback() throws Exception {
        settings("13970000033");
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        help.findViewById(R.id.item_sendFeedback).performClick();
        FeedBackActivity feedback = next(help, FeedBackActivity.class);
        View send = feedback.findViewById(R.id.btn_send);
        ((EditText) feedback.findViewById(R.id.et_feedBack)).setText("Photos load slowly");
        assertEquals("18/1000", ((TextView) feedback.findViewById(R.id.comment_size)).getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void webPageBridge() throws Exception {
        settings("13970000034");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class);
        intent.putExtra("type", "exchange_cash");
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        assertTrue(awaitUrl(page).endsWith("/shop"));
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("xmh");
        assertTrue(bridge instanceof AndroidJsSdk);
        ((AndroidJsSdk) bridge).jumpToUpload();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(101, picker.getIntExtra("select_mode", 0));
    }

    @Test
    public void clearCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = settings("13970000035");
        TextView size = settings.findViewById(R.id.tv_cache);
        String before = size.getText().toString();
        settings.findViewById(R.id.item_clean).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.clean_popup_clean).performClick();
        assertFalse(cached.exists());
        assertNotEquals(before, size.getText().toString());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = settings("13970000036");
        settings.findViewById(R.id.btn_loginOut).performClick();
        StandIns.await(settings::isFinishing);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginByWXActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(MyApplication.getLoginInfo().getUserId());
        AtomicReference<Boolean> accepted = new AtomicReference<>();
        BelvilorSdk.getInstance().userGet("", (ok, code, data) -> accepted.set(ok));
        StandIns.await(() -> accepted.get() != null);
        assertFalse(accepted.get());
    }
}
