/*
 * Robolectric tests of the web pages opened from settings and from the about screen, and of the
 * object that page scripts call. webView takes the com.tencent.smtt.sdk.WebView that
 * NewWebViewActivity puts in layout_webview and unwraps the android.webkit.WebView behind it, so
 * that Robolectric's WebView shadow can report the last URL loaded and the registered JavaScript
 * interfaces. awaitUrl polls because the load can come after the activity's setup has returned.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.network.AndroidJsSdk;
import com.evrelin.homebox.upload.album.activity.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StandIns;

/** Help and about pages opened from the settings screen, and the bridge that web pages' scripts call. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebView webView(NewWebViewActivity page) {
        View x5 = ((FrameLayout) page.findViewById(R.id.layout_webview)).getChildAt(0);
        // Assumes the wrapper is the layout's first child; the cast holds only when the wrapper's
        // view is a system WebView, and otherwise a ClassCastException fails the test.
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    private static String awaitUrl(NewWebViewActivity page) throws Exception {
        WebView web = webView(page);
        // The URL stays null until the page has loaded, which may take several turns of the main
        // looper.
        StandIns.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void openHelp() throws Exception {
        SettingActivity settings = SettingTest.settings("13970000031");
        settings.findViewById(R.id.item_feedBack).performClick();
        NewWebViewActivity help = SettingTest.next(settings, NewWebViewActivity.class);
        assertEquals(help.getString(R.string.text_help_feedback),
                ((TextView) help.findViewById(R.id.tv_maintitle)).getText().toString());
        // Only the path's end is checked, so the test does not depend on the host the app is set
        // to use.
        assertTrue(awaitUrl(help).endsWith("/h5/help"));
    }

    @Test
    public void openAboutAndItsAgreement() throws Exception {
        SettingActivity settings = SettingTest.settings("13970000032");
        settings.findViewById(R.id.item_about).performClick();
        AboutUsActivity about = SettingTest.next(settings, AboutUsActivity.class);
        TextView status = about.findViewById(R.id.activity_about_us_tv_status);
        // The status starts empty and is filled in later, so it is awaited before being compared.
        StandIns.await(() -> status.getText().length() > 0);
        assertEquals("无更新", status.getText().toString());
        about.findViewById(R.id.activity_about_us_lin_protocal).performClick();
        assertTrue(awaitUrl(SettingTest.next(about, NewWebViewActivity.class)).endsWith("/h5/service"));
    }

    @Test
    public void webPageBridge() throws Exception {
        SettingTest.settings("13970000034");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class);
        // The type extra picks which page opens; for exchange_cash the test expects a URL ending
        // in /shop.
        intent.putExtra("type", "exchange_cash");
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        assertTrue(awaitUrl(page).endsWith("/shop"));
        // The shadow returns the object registered with addJavascriptInterface under the name xmh,
        // which is how page scripts reach it.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("xmh");
        assertTrue(bridge instanceof AndroidJsSdk);
        ((AndroidJsSdk) bridge).jumpToUpload();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        // 101 is the select_mode that UploadTest.openPicker also passes; the default of 0 makes a
        // missing extra fail.
        assertEquals(101, picker.getIntExtra("select_mode", 0));
    }
}
