/*
 * Shared steps for the login tests: opening the phone login screen through the WeChat sign-in
 * screen, asking for and typing an SMS code, waiting for the next started screen, reading the code
 * the server sent, and fetching the signed-in user. Each screen is built with Robolectric from the
 * Intent the previous screen started, so the extras the app passes carry over as in real
 * navigation. askCode starts the server itself, while smsCode and serverUser rely on it already
 * running.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.login.phone.view.LoginActivity;
import com.evrelin.homebox.login.phone.view.LoginByWXActivity;
import com.evrelin.homebox.login.phone.view.LoginSmsCodeInputActivity;
import com.tuo.customview.VerificationCodeView;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/** Steps a user takes on the login screens, shared by the tests of this package. */
final class LoginScreens {

    private LoginScreens() {
    }

    /** Opens the phone login screen the way a user does: the logo of the WeChat sign-in screen. */
    static LoginActivity loginScreen() {
        LoginByWXActivity wx = Robolectric.buildActivity(LoginByWXActivity.class).setup().get();
        wx.findViewById(R.id.iv_logo).performClick();
        // The login screen is built from the Intent the logo click started, not from a fresh one.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(wx).getNextStartedActivity()).setup().get();
    }

    /** On the login screen: types the phone, asks the code, and opens the code screen it starts. */
    static LoginSmsCodeInputActivity askCode(String phone) throws Exception {
        // The server must be up before the login button asks it for a code.
        StandIns.server();
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The login button has to start the code screen directly; anything else fails here.
        assertEquals(LoginSmsCodeInputActivity.class.getName(), next.getComponent().getClassName());
        // Waiting until the server holds a code for this phone lets callers read it at once.
        StandIns.await(() -> smsCode(phone) != null);
        return Robolectric.buildActivity(LoginSmsCodeInputActivity.class, next).setup().get();
    }

    /** Types the code into the screen's code boxes. */
    static void typeCode(Activity screen, String code) {
        ((VerificationCodeView) screen.findViewById(R.id.icv_sms_code_input)).getEditText().setText(code);
    }

    /** Waits for the screen to start the next one and gives its class name. */
    static Intent nextScreen(Activity screen) throws Exception {
        StandIns.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Returns null until a code has been sent to this phone; the IOException is wrapped so the
     * call fits inside an await condition.
     */
    static String smsCode(String phone) {
        try {
            return StandIns.server().smsCode(phone);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in user as the server now has it. */
    static UserGetResponse serverUser() throws Exception {
        AtomicReference<UserGetResponse> got = new AtomicReference<>();
        // The empty argument is passed as given; the callback stores the data whatever ok says,
        // and the wait ends on the first non-null answer.
        BelvilorSdk.getInstance().userGet("", (ok, code, data) -> got.set(data));
        StandIns.await(() -> got.get() != null);
        return got.get();
    }
}
