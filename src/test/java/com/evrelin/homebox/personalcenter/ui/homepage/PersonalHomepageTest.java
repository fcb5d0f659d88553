/*
 * Checks my personal homepage. After signing in and creating one family, the page must show that
 * family's name and the user's name. Tapping the avatar then opens the moments screen with at
 * least one entry. The family name can land in any nested view, so the test lays the whole content
 * tree out repeatedly and searches it.
 */
package com.evrelin.homebox.personalcenter.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.personalcenter.ui.homepage.view.PersonalHomepageActivity;
import com.evrelin.homebox.personalcenter.ui.personalmoment.PersonalMomentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandIns;

/** My personal homepage: my name and families from the server; the avatar opens my moments. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageTest {

    @Test
    public void showsMyFamiliesAndOpensMyMoments() throws Exception {
        StandIns.server();
        AppFlows.signIn("13931000031", "Page One");
        AppFlows.createFamily("Page home");

        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class).setup().get();
        View root = page.findViewById(android.R.id.content);
        // Layout is redone on each poll, because list-backed views only create their child views
        // during layout, and the family data arrives after the first frame.
        StandIns.await(() -> {
            // The width is fixed at 480 and the height may be at most 1600, so the content takes
            // its natural height within that bound.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, 1600);
            return hasText(root, "Page home");
        });
        assertEquals("Page One", ((TextView) page.findViewById(R.id.tv_personalName)).getText().toString());

        page.findViewById(R.id.activity_personal_homepage_iv_avatar).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalMomentActivity.class.getName(), open.getComponent().getClassName());
        PersonalMomentActivity moments = Robolectric.buildActivity(PersonalMomentActivity.class, open).setup().get();
        ListView list = moments.findViewById(R.id.activity_personal_moment_lv);
        // A non-empty list is all that is required.
        assertTrue(list.getAdapter().getCount() > 0);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly. It returns on
     * the first match and checks every child of each ViewGroup in order.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
