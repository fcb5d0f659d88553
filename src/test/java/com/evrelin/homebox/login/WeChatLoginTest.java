/*
 * Drives WeChat sign-in from the WeChat login screen through to the main screen. The test stands
 * in for the WeChat app. It installs a matching package, catches the request the login button
 * sends, and answers it by launching WXEntryActivity with a hand-built response Intent. Each
 * screen is then built from the Intent the previous one started. The test waits on the stub server
 * for the SMS code and finally checks the phone number the server stored. The steps must run in
 * order, because each one consumes the Intent or server state left by the last.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.evrelin.homebox.R;
import com.evrelin.homebox.login.phone.view.BindingPhoneActivity;
import com.evrelin.homebox.login.phone.view.BindingPhoneCodeInputActivity;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StandIns;

/**
 * Sign-in by WeChat from the WeChat login screen: the WeChat app (installed here with its
 * signature) gets the SDK's request and answers WXEntryActivity with a SendAuth.Resp; a new
 * WeChat user has no phone, so the app asks to bind one by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void weChatSignInBindsPhoneAndReachesMain() throws Exception {
        // Starts or reuses the stub server before any screen talks to it.
        StandIns.server();
        Application app = RuntimeEnvironment.getApplication();
        // This must happen before the login click, because the SDK checks for the WeChat package
        // when the request is sent.
        installWeChat(app);

        LoginByWXActivity wx = Robolectric.buildActivity(LoginByWXActivity.class).setup().get();
        wx.findViewById(R.id.tv_login).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        // The request leaves the app for the WeChat package. This proves the SDK found the
        // installed package acceptable.
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // The answer carries the code "wx-code-301". The stub server treats it as a WeChat account
        // with no phone, which is why binding comes next.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(app, "wx-code-301")).setup().get();
        Intent next = LoginScreens.nextScreen(entry);
        assertEquals(BindingPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The WeChat login screen closes itself once the answer has moved the flow on.
        assertTrue(wx.isFinishing());

        String phone = "13900000301";
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_phoneNumber)).setText(phone);
        bind.findViewById(R.id.btn_getCode).performClick();
        next = shadowOf(bind).getNextStartedActivity();
        assertEquals(BindingPhoneCodeInputActivity.class.getName(), next.getComponent().getClassName());
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this phone before typing it.
        StandIns.await(() -> LoginScreens.smsCode(phone) != null);
        BindingPhoneCodeInputActivity codeScreen = Robolectric.buildActivity(BindingPhoneCodeInputActivity.class, next).setup().get();
        LoginScreens.typeCode(codeScreen, LoginScreens.smsCode(phone));

        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(codeScreen).getComponent().getClassName());
        // The server's own user record, not just the screen, must now hold the bound number.
        assertEquals(phone, LoginScreens.serverUser().getUserInfo().getMobile());
    }

    /**
     * Reads the signature string the SDK keeps in its private WX_APP_SIGNATURE field. It then
     * registers a "com.tencent.mm" package carrying exactly that signature with Robolectric's
     * package manager, so any package lookup the SDK makes finds a match.
     */
    private static void installWeChat(Application app) throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The Intent the WeChat app sends back: the response's extras and WeChat's message envelope. */
    private static Intent weChatAnswer(Application app, String code) {
        // The response fields are written into a Bundle by the SDK's own toBundle, so their extra
        // keys are the ones the SDK reads back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // This is the state value the response carries back to the app.
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(app, WXEntryActivity.class);
        intent.putExtras(bundle);
        // The extras below form the envelope WXEntryActivity receives from WeChat: a token key,
        // the message content, the SDK version, the sending package and a checksum.
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum extra is filled from the SDK's own helper, called with the same content,
        // version and package as the other extras, so the four values agree.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }
}
