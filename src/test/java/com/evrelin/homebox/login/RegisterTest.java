/*
 * Two Robolectric tests of the path after a first sign-in. The first takes a new number through
 * the SMS code, registration with a name and the date popup's preset date, and the family screen
 * with its prefilled name, then checks the name and family on the server. The second signs in a
 * named user, creates a family on CreateFirstFamilyActivity, opens the rename screen with the
 * returned home id, and confirms the default name. Both end by reading the user back from the
 * server rather than trusting the screens.
 */
package com.evrelin.homebox.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.login.phone.view.CreateFirstFamilyActivity;
import com.evrelin.homebox.login.phone.view.LoginSmsCodeInputActivity;
import com.evrelin.homebox.login.register.NewCreateFirstFamilyActivity;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;
import com.evrelin.homebox.login.register.view.RegisterActivity;
import com.evrelin.homebox.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandIns;

/** Registering after a first sign-in, and creating or naming the first family. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newUserRegistersAndCreatesFirstFamily() throws Exception {
        String phone = "13900000501";
        // A number with no account, so a correct code leads on to registration.
        LoginSmsCodeInputActivity codeScreen = LoginScreens.askCode(phone);
        LoginScreens.typeCode(codeScreen, LoginScreens.smsCode(phone));
        Intent next = LoginScreens.nextScreen(codeScreen);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_personName)).setText("Cai");
        register.findViewById(R.id.tv_birthday).performClick();
        // Tapping birthday opens a date popup, and its OK button accepts whatever date it shows,
        // so no date is entered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.date_popup_ok).performClick();
        register.findViewById(R.id.btn_register).performClick();
        next = LoginScreens.nextScreen(register);
        // After registering, a user with no family is sent on to create one.
        assertEquals(CreateFamilyActivity.class.getName(), next.getComponent().getClassName());

        CreateFamilyActivity family = Robolectric.buildActivity(CreateFamilyActivity.class, next).setup().get();
        // The family name is prefilled from the person name entered on the register screen
        // followed by a fixed suffix.
        assertEquals("Cai的家庭相册", ((EditText) family.findViewById(R.id.et_familyName)).getText().toString());
        // Entering without editing keeps the prefilled name.
        family.findViewById(R.id.btn_enter).performClick();
        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(family).getComponent().getClassName());

        UserInfo user = LoginScreens.serverUser().getUserInfo();
        assertEquals("Cai", user.getUserName());
        // The new family is the user's only one, so it is at index 0.
        assertEquals("Cai的家庭相册", ((UserHomeBean) user.getHomeList().get(0)).getHomeName());
    }

    @Test
    public void firstFamilyIsCreatedAndRenamedOnItsScreens() throws Exception {
        AppFlows.signIn("13900000502", "Dan");
        CreateFirstFamilyActivity create = Robolectric.buildActivity(CreateFirstFamilyActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_familyName)).setText("Dan home");
        create.findViewById(R.id.btn_enter).performClick();
        // Creating the family sets RESULT_OK, and the result Intent carries the new home's id
        // under family_info_id.
        StandIns.await(() -> shadowOf(create).getResultCode() == Activity.RESULT_OK);
        String homeId = shadowOf(create).getResultIntent().getStringExtra("family_info_id");

        // The static starter is given create as its context, so the Intent it starts is recorded
        // on create's shadow.
        NewCreateFirstFamilyActivity.startNewCreateFirstFamilyActivity(create, "Dan", homeId);
        Intent next = shadowOf(create).getNextStartedActivity();
        NewCreateFirstFamilyActivity rename = Robolectric.buildActivity(NewCreateFirstFamilyActivity.class, next).setup().get();
        // The default name comes from the name passed in, "Dan", not from "Dan home" typed before.
        assertEquals("Dan的家庭相册", ((EditText) rename.findViewById(R.id.et_family_name)).getText().toString());
        // Confirming the default name renames the home on the server, which the last check reads
        // back.
        rename.findViewById(R.id.btn_modify_family_name).performClick();
        assertEquals(MainActivity.class.getName(), LoginScreens.nextScreen(rename).getComponent().getClassName());

        UserInfo user = LoginScreens.serverUser().getUserInfo();
        assertEquals("Dan的家庭相册", ((UserHomeBean) user.getHomeList().get(0)).getHomeName());
    }
}
