/*
 * SMS login tests, each starting the server in setUp. They cover a new number reaching
 * RegisterActivity with its account already on the server, a known user going to
 * CreateFamilyActivity without a family and to MainActivity once one exists, and two refusals: an
 * empty phone and a wrong code. Each login runs through askCode, so it opens fresh login and code
 * screens every time.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.login.phone.view.LoginActivity;
import com.evrelin.homebox.login.phone.view.LoginSmsCodeInputActivity;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;
import com.evrelin.homebox.login.register.view.RegisterActivity;
import com.evrelin.homebox.main.MainActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandIns;

/** Sign-in by phone and SMS code from the login screen, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Before
    public void setUp() throws Exception {
        StandIns.server();
    }

    @Test
    public void newPhoneSignsInByCodeAndGoesToRegister() throws Exception {
        String phone = "13900000101";
        LoginSmsCodeInputActivity codeScreen = LoginScreens.askCode(phone);
        LoginScreens.typeCode(codeScreen, LoginScreens.smsCode(phone));
        assertEquals(RegisterActivity.class.getName(), LoginScreens.nextScreen(codeScreen).getComponent().getClassName());
        // The code sign-in itself creates the account, so the server already reports this mobile
        // before registering.
        assertEquals(phone, LoginScreens.serverUser().getUserInfo().getMobile());
    }

    @Test
    public void knownUserGoesToMainWithFamilyAndToCreateFamilyWithout() throws Exception {
        String phone = "13900000102";
        // signIn registers the user with a name, so the next code login treats the user as known.
        AppFlows.signIn(phone, "Ann");
        LoginSmsCodeInputActivity codeScreen = LoginScreens.askCode(phone);
        LoginScreens.typeCode(codeScreen, LoginScreens.smsCode(phone));
        assertEquals(CreateFamilyActivity.class.getName(), LoginScreens.nextScreen(codeScreen).getComponent().getClassName());

        // A family is created for the signed-in user; the second code login then goes to
        // MainActivity.
        AppFlows.createFamily("Ann home");
        codeScreen = LoginScreens.askCode(phone);
        LoginScreens.typeCode(codeScreen, LoginScreens.smsCode(phone));
        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(codeScreen).getComponent().getClassName());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        LoginActivity login = LoginScreens.loginScreen();
        EditText phoneField = login.findViewById(R.id.et_phoneNumber);
        // With the phone field empty, asking for a code starts no screen and sets an animation on
        // the field as the visible refusal.
        login.findViewById(R.id.btn_getSmsVerifyCode).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotNull(phoneField.getAnimation());
        // A full number replaced by a shorter one stays as given.
        phoneField.setText("13900000103");
        // After a full 11-digit number is replaced by three digits, the field keeps exactly what
        // was typed.
        phoneField.setText("139");
        assertEquals("139", phoneField.getText().toString());

        String phone = "13900000103";
        LoginSmsCodeInputActivity codeScreen = LoginScreens.askCode(phone);
        // The wrong code is chosen to differ from the one sent: "2222" if the server sent "1111",
        // otherwise "1111".
        String wrong = "1111".equals(LoginScreens.smsCode(phone)) ? "2222" : "1111";
        LoginScreens.typeCode(codeScreen, wrong);
        // The refusal shows as a toast, so the test waits for its text.
        StandIns.await(() -> "Login failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // The code boxes are cleared after the failure, ready for a new try.
        assertEquals("", ((VerificationCodeView) codeScreen.findViewById(R.id.icv_sms_code_input)).getInputContent());
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
    }
}
