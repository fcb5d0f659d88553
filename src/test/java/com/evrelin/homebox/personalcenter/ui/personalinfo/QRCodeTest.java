/*
 * Shows a user's QR code and scans codes with the in-app scanner, both reached from the personal
 * home page. Each helper builds a fresh home page for whoever is signed in and follows one button
 * to the next activity. Scanning is simulated by feeding a bitmap straight to the ZXingView's
 * preview callback, so no camera is involved.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.QRCodeUtil;
import com.evrelin.homebox.common.view.qrcode.ZXingView;
import com.evrelin.homebox.contact.view.activity.UserInfoActivity;
import com.evrelin.homebox.personalcenter.ui.homepage.view.PersonalHomepageActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.MyQRCodeActivity;
import com.evrelin.homebox.personalcenter.ui.setting.ScanCodeActivity;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Showing my QR code and scanning another user's, from the personal home page. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    private static PersonalHomepageActivity home() {
        return Robolectric.buildActivity(PersonalHomepageActivity.class).setup().get();
    }

    /** Opens my QR code screen from the home page and gives the code it shows. */
    private static Bitmap myCode(MyQRCodeActivity[] shown) {
        PersonalHomepageActivity home = home();
        home.findViewById(R.id.activity_personal_homepage_tv_code).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class, next).setup().get();
        shown[0] = qr;
        return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
    }

    private static ScanCodeActivity openScanner() {
        PersonalHomepageActivity home = home();
        home.findViewById(R.id.iv_rightIcon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ScanCodeActivity.class, next).setup().get();
    }

    @Test
    public void showMyCodeAndScanIt() throws Exception {
        // Bob's id is kept, because the scanned code must lead back to him.
        String bob = AppFlows.signIn("13970000011", "Bob").getUserInfo().getUserId();
        MyQRCodeActivity[] shown = new MyQRCodeActivity[1];
        Bitmap code = myCode(shown);
        assertEquals("Bob", ((TextView) shown[0].findViewById(R.id.tv_homeName)).getText().toString());

        // Signing in as a second user makes the scan come from someone other than the code's
        // owner.
        AppFlows.signIn("13970000012", "Cat");
        ScanCodeActivity scan = openScanner();
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(code);
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The scan opens Bob's user info screen, with his id in the "user_info_id" extra.
        assertEquals(bob, opened.getStringExtra("user_info_id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void codeOfAnotherAppOpensNothing() throws Exception {
        AppFlows.signIn("13970000013", "Dan");
        ScanCodeActivity scan = openScanner();
        // Builds a 300×300 QR code holding a web URL, which is not one of the app's own codes.
        Bitmap foreign = QRCodeUtil.createQRCodeBitmap("https://example.org/x?y", 300, 300,
                ErrorCorrectionLevel.H, null, 0f);
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(foreign);
        // An unrecognised code starts no activity, yet the scanner still closes.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(scan.isFinishing());
    }
}
