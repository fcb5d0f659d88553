/*
 * Binds and replaces the account's phone number through the settings screens and SMS codes, and
 * checks what gets refused. WeChat sign-in gives an account with no phone, which the binding tests
 * need. Codes are read from the stub server once it has recorded them, and the server's user
 * record is checked after each change. Settings is paused and resumed so it re-reads the number it
 * shows.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.wechat.WeChatLoginResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;
import stubserver.StandIns;

/** Binding and replacing the phone number with SMS codes, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    /** Signs in by WeChat (a new WeChat account has no phone number) and keeps it as the app's login. */
    private static void signInByWeChat(String code) throws Exception {
        // Starts the stub server before the SDK call, because this path does not go through
        // AppFlows.
        StandIns.server();
        AtomicReference<WeChatLoginResponse> login = new AtomicReference<>();
        BelvilorSdk.getInstance().WeChatLogin(code, "", (ok, c, data) -> login.set(data));
        StandIns.await(() -> login.get() != null);
        // A ret of 0 is the success the rest of the test relies on. Saving the user info makes it
        // the login the app's screens use.
        assertEquals(0, login.get().getRet());
        DataCacheCenter.getInstance().saveLoginUserInfo(login.get().getUserInfo());
    }

    private static String serverMobile() throws Exception {
        AtomicReference<UserGetResponse> got = new AtomicReference<>();
        BelvilorSdk.getInstance().userGet("", (ok, code, data) -> got.set(data));
        StandIns.await(() -> got.get() != null);
        // This is the mobile number on the server's own record of the current user.
        return got.get().getUserInfo().getMobile();
    }

    /** Asks for a code for phone on the number screen and opens the code screen. */
    private static SmsCodeInputActivity requestCode(BindPhoneNumActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.et_phoneNumber)).setText(phone);
        bind.findViewById(R.id.btn_getCode).performClick();
        return SettingTest.next(bind, SmsCodeInputActivity.class);
    }

    private static void enterCode(SmsCodeInputActivity input, String code) {
        ((VerificationCodeView) input.findViewById(R.id.icv_sms_code_input)).getEditText().setText(code);
    }

    private static String awaitCode(String phone) throws Exception {
        ApiServer server = StandIns.server();
        StandIns.await(() -> server.smsCode(phone) != null);
        // Codes are sent asynchronously, so this waits until the server holds one for this phone
        // before reading it.
        return server.smsCode(phone);
    }

    @Test
    public void bindPhone() throws Exception {
        signInByWeChat("wx-13970000021");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView shown = settings.get().findViewById(R.id.tv_phoneNumber);
        // Without a phone, the settings row shows the unbound text.
        assertEquals(settings.get().getString(R.string.unbind), shown.getText().toString());
        settings.get().findViewById(R.id.item_phone_bind).performClick();
        SmsCodeInputActivity input = requestCode(SettingTest.next(settings.get(), BindPhoneNumActivity.class), "13970000021");
        String code = awaitCode("13970000021");
        // The server issues codes of four characters.
        assertEquals(4, code.length());
        enterCode(input, code);
        // The code screen closes itself once the binding succeeds.
        StandIns.await(input::isFinishing);
        assertEquals("13970000021", serverMobile());
        // The settings screen refreshes its shown number on resume.
        settings.pause().resume();
        assertEquals("13970000021", shown.getText().toString());
    }

    @Test
    public void replacePhone() throws Exception {
        AppFlows.signIn("13970000022", "Eve");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.item_phone_bind).performClick();
        ReplacePhoneNumActivity replace = SettingTest.next(settings.get(), ReplacePhoneNumActivity.class);
        // The current number is shown with its middle four digits masked.
        assertEquals("139****0022", ((TextView) replace.findViewById(R.id.tv_phoneNumber)).getText().toString());
        replace.findViewById(R.id.btn_getCode).performClick();
        SmsCodeInputActivity verifyOld = SettingTest.next(replace, SmsCodeInputActivity.class);
        // The old number is verified first, and only then does the flow move on to entering a new
        // one.
        enterCode(verifyOld, awaitCode("13970000022"));
        StandIns.await(verifyOld::isFinishing);

        // The bind-number screen opens from the finished old-number check.
        SmsCodeInputActivity verifyNew = requestCode(SettingTest.next(verifyOld, BindPhoneNumActivity.class), "13970000023");
        enterCode(verifyNew, awaitCode("13970000023"));
        StandIns.await(verifyNew::isFinishing);
        assertEquals("13970000023", serverMobile());
        settings.pause().resume();
        assertEquals("13970000023", ((TextView) settings.get().findViewById(R.id.tv_phoneNumber)).getText().toString());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() throws Exception {
        signInByWeChat("wx-13970000024");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_phone_bind).performClick();
        BindPhoneNumActivity bind = SettingTest.next(settings, BindPhoneNumActivity.class);

        ((EditText) bind.findViewById(R.id.et_phoneNumber)).setText("12345");
        // "12345" fails the number check, so no code screen opens and a toast explains why.
        bind.findViewById(R.id.btn_getCode).performClick();
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertEquals(bind.getString(R.string.msg_phone_number_illegal), ShadowToast.getTextOfLatestToast());

        SmsCodeInputActivity input = requestCode(bind, "13970000024");
        String code = awaitCode("13970000024");
        // Picks whichever of "0000" and "1111" differs from the real code, so the entered code is
        // always wrong.
        enterCode(input, code.equals("0000") ? "1111" : "0000");
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("wrong verification code"));
        assertFalse(input.isFinishing());
        // A refused code leaves the code screen open and the server's mobile number still empty.
        assertEquals("", serverMobile());
    }
}
