/*
 * A Robolectric test of the notifications tab. One user owns 21 homes and the other applies to
 * join each, giving 21 notices, of which the first page shows 20. It checks that selecting the tab
 * again reloads the adapter's list, that the newest notice names the applicant and the home, and
 * that agreeing to or ignoring a notice removes it from the server. The server's count is read
 * with a direct request through HttpUtils, not from the screen.
 */
package com.evrelin.homebox.interaction;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.interaction.adapter.NotificationAdapter;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.noticelist.NoticeListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandIns;

/** The notifications list: applications to join one's homes, each telling who asks to join which home, paged from the server, agreed to or ignored. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    private static final String CAL = "13960000301";
    private static final String DEE = "13960000302";

    @Test
    public void listsNoticesAndAnswersThem() throws Exception {
        StandIns.server();
        AppFlows.signIn(DEE, "Dee");
        AppFlows.signIn(CAL, "Cal");
        List<String> homes = new ArrayList<>();
        // 21 homes give one more notice than the first page of 20.
        for (int i = 0; i < 21; i++) {
            homes.add(AppFlows.createFamily("Home " + i));
        }
        AppFlows.signIn(DEE, null);
        for (String home : homes) {
            // Signed in as DEE, each call applies to join one of CAL's homes and leaves CAL one
            // notice.
            Fixtures.inviteToHome(home, CAL);
        }
        AppFlows.signIn(CAL, null);

        NewInteractionActivity screen = Robolectric.buildActivity(NewInteractionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        StandIns.await(() -> adapter.getItemCount() == 20);
        // opening the tab reloads the list
        Object before = adapter.getCurrentList();
        screen.findViewById(R.id.tv_notification).performClick();
        StandIns.await(() -> adapter.getCurrentList() != before && adapter.getItemCount() == 20);

        list.scrollToPosition(0);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The top row holds the newest application, the one for Home 20, which was sent last.
        assertEquals("Dee asks to join Home 20", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        row.findViewById(R.id.agree_tv).performClick();
        // Agreeing removes that notice on the server, taking the count from 21 to 20.
        StandIns.await(() -> notices() == 20);
        // The list is laid out again after the change, so position 1 has a current view holder.
        layout(list);
        // Ignoring the next row removes a second notice, leaving 19.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ignore_tv).performClick();
        StandIns.await(() -> notices() == 19);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The notices the server still holds for the signed-in user. */
    private static int notices() {
        // The null first argument and the load size of 100 are passed as given; blockingFirst
        // waits for the first answer of the RxJava observable.
        return HttpUtils.getHttpService(NetworkService.class)
                .getNoticeList(new NoticeListRequest(null, "100")).blockingFirst().getNoticeList().size();
    }
}
