/*
 * Checks both carrier one-click screens when the carrier service gives no number: each must start
 * LoginActivity, and the need_go_back extra tells the two paths apart. The pre-screen finishes
 * itself, while the auth screen shows a failure toast after its button is pressed.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.evrelin.homebox.R;
import com.evrelin.homebox.login.cmccauth.view.CMCCAuthActivity;
import com.evrelin.homebox.login.cmccauth.view.CMCCGetPhoneInfoActivity;
import com.evrelin.homebox.login.phone.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-click carrier sign-in: the carrier service is unavailable, so both screens fall back to SMS login. */
@RunWith(RobolectricTestRunner.class)
public class CarrierLoginTest {

    @Test
    public void carrierSignInFallsBackToSmsLogin() throws Exception {
        // READ_PHONE_STATE is granted before the screen is built, so the screen starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CMCCGetPhoneInfoActivity pre = Robolectric.buildActivity(CMCCGetPhoneInfoActivity.class).setup().get();
        Intent next = LoginScreens.nextScreen(pre);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("need_go_back", true));
        // The pre-screen finishes after handing over to the login screen.
        assertTrue(pre.isFinishing());

        CMCCAuthActivity auth = Robolectric.buildActivity(CMCCAuthActivity.class).setup().get();
        auth.findViewById(R.id.btn_loginWithOwnPhoneNumber).performClick();
        next = LoginScreens.nextScreen(auth);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of false means this passes only when the extra is present and true.
        assertTrue(next.getBooleanExtra("need_go_back", false));
        // The failure to read the phone's own number is reported with this toast.
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.msg_get_own_phone_number_failed)));
    }
}
