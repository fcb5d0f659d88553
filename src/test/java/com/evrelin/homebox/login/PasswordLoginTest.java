/*
 * Signs in an existing user on the password screen. The user is registered with AppFlows.signIn,
 * then a code is requested so the server has one to accept as the password. The test reaches the
 * password screen from the login screen, fills the phone, the code and the privacy checkbox, and
 * expects MainActivity together with RESULT_OK for the caller.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvilor.ability.BelvilorSdk;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.login.password.view.PasswordLoginActivity;
import com.evrelin.homebox.login.phone.view.LoginActivity;
import com.evrelin.homebox.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StandIns;

/**
 * Sign-in by password from the login screen. The app sends the password in the login request's
 * code field; the stand-in server knows no passwords, so the code it last sent serves as one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void knownUserSignsInByPasswordAndReachesMain() throws Exception {
        String phone = "13900000201";
        AppFlows.signIn(phone, "Bea");
        AtomicBoolean sent = new AtomicBoolean();
        // The type argument is passed as given; the callback only flags that an answer came,
        // without checking ok.
        BelvilorSdk.getInstance().userSmsValicode(phone, "1", (ok, code, data) -> sent.set(true));
        // Once the send is answered, smsCode can read the code to type as the password.
        StandIns.await(sent::get);

        LoginActivity login = LoginScreens.loginScreen();
        login.findViewById(R.id.tv_passwordLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        PasswordLoginActivity screen = Robolectric.buildActivity(PasswordLoginActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_phoneNumber)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_smsVerifyCode)).setText(LoginScreens.smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.checkbox_privacy_agreement)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(screen).getComponent().getClassName());
        // The password screen also reports RESULT_OK back to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
