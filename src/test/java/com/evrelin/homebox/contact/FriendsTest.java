/*
 * Runs the friend features end to end under Robolectric: each test signs users in and links them
 * through AppFlows and ContactFlows, opens the real screens, taps their views and then checks
 * either what the screens show or what the SDK returns after the last signIn. Activities are
 * reached either by building an explicit intent or by taking the intent a click queued and passing
 * it to start. After signing in as another user, a test opens a fresh screen so its lists are
 * loaded again. Each test uses its own phone numbers.
 */
package com.evrelin.homebox.contact;

import static com.evrelin.homebox.AppFlows.call;
import static com.evrelin.homebox.contact.ContactFlows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.view.activity.ContactActivity;
import com.evrelin.homebox.contact.view.activity.InfoSettingActivity;
import com.evrelin.homebox.contact.view.activity.StrangeSearchActivity;
import com.evrelin.homebox.contact.view.activity.UserInfoActivity;
import com.evrelin.homebox.contact.view.fragement.MayKnowFragment;
import com.evrelin.homebox.contact.view.fragement.NewFriendFragment;
import com.evrelin.homebox.contact.view.fragement.NewRequestFragment;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.im.ChatTest;
import com.evrelin.homebox.im.ImFlows;
import com.evrelin.homebox.im.ui.chat.ChatFragment;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Friends: my contacts, searching a stranger, applications and recommended friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Each call builds a new ContactActivity, which is how the tests see contact lists again after
     * switching users.
     */
    private static ContactActivity contactScreen() {
        return start(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
    }

    /**
     * Taps the tab titled 新的亲友, then returns the first NewFriendFragment among the activity's
     * fragments; failing with an AssertionError names the missing tab instead of leaving a null
     * pointer for later.
     */
    private static NewFriendFragment newFriendTab(ContactActivity contact) {
        click(contact, "新的亲友");
        for (Fragment f : contact.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFriendFragment) return (NewFriendFragment) f;
        }
        throw new AssertionError("no new friend tab");
    }

    @Test
    public void myContactsAreInPinyinOrderUnderTheirLetters() throws Exception {
        befriend("13940000201", "Eva", "13940000202", "张三");
        befriend("13940000201", "Eva", "13940000203", "Bob");
        AppFlows.signIn("13940000201", "Eva");
        ContactActivity contact = contactScreen();
        // Order is compared by the rows' child positions in the list: Bob must come before 张三,
        // whose pinyin starts with Z, and the letter Z must appear inside 张三's row.
        RecyclerView rv = contact.findViewById(R.id.rv_myContact);
        int bob = rv.indexOfChild(row(rv, "Bob"));
        int zhang = rv.indexOfChild(row(rv, "张三"));
        assertTrue(bob < zhang);
        assertFalse(texts(row(rv, "张三"), "Z").isEmpty());
    }

    @Test
    public void searchesAStrangerByPhoneAndAsksThemToBeAFriend() throws Exception {
        LoginResponse stranger = AppFlows.signIn("13940000212", "Finn");
        AppFlows.signIn("13940000211", "Gwen");
        ContactActivity contact = contactScreen();
        newFriendTab(contact).getHeadView().performClick();
        Intent next = shadowOf(contact).getNextStartedActivity();
        StrangeSearchActivity search = start(StrangeSearchActivity.class, next);
        EditText input = search.findViewById(R.id.activity_strange_search_et_input);
        // A number that no one signed in with in this test must show the no-exist label and start
        // no screen.
        input.setText("13940000219");
        search.findViewById(R.id.activity_strange_search_lin_search).performClick();
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_strange_search_tv_no_exist).getVisibility());
        assertNull(shadowOf(search).getNextStartedActivity());

        input.setText("13940000212");
        search.findViewById(R.id.activity_strange_search_lin_search).performClick();
        idle();
        // The earlier assertNull shows the queue was empty, so this intent comes from the second
        // search; it must open UserInfoActivity for Finn's user id.
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stranger.getUserInfo().getUserId(), next.getStringExtra("user_info_id"));
        UserInfoActivity info = start(UserInfoActivity.class, next);
        assertFalse(texts(info.getWindow().getDecorView(), "Finn").isEmpty());

        // Gwen sends the request with her own greeting; Finn then signs in, finds it in the
        // new-friend list by that greeting and accepts it with the status button.
        click(info, "Add as friend");
        confirmDialog("Hi Finn, Gwen here");
        AppFlows.signIn("13940000212", "Finn");
        contact = contactScreen();
        RecyclerView requests = newFriendTab(contact).getNewFamilyRv();
        idle();
        row(requests, "Hi Finn, Gwen here").findViewById(R.id.iv_status).performClick();
        idle();
        // The friendship is checked from both sides, each on a fresh contact screen after that
        // user signs in.
        row(contactScreen().findViewById(R.id.rv_myContact), "Gwen");
        AppFlows.signIn("13940000211", "Gwen");
        row(contactScreen().findViewById(R.id.rv_myContact), "Finn");
    }

    @Test
    public void acceptsAFriendApplication() throws Exception {
        AppFlows.signIn("13940000221", "Iris");
        AppFlows.signIn("13940000222", "Hugo");
        // Hugo's application is sent straight through the SDK with Iris's mobile, so only
        // accepting it goes through the UI.
        SetInviteReqBean apply = new SetInviteReqBean();
        apply.setpMobile("13940000221");
        apply.setInviteDesc("I am Hugo");
        AppFlows.<com.belvilor.base.json.BaseResponse>call(cb -> BelvilorSdk.getInstance().userContactsPhonebookSetInvite(Collections.singletonList(apply), cb));
        AppFlows.signIn("13940000221", "Iris");
        ContactActivity contact = contactScreen();
        RecyclerView rv = newFriendTab(contact).getNewFamilyRv();
        idle();
        row(rv, "I am Hugo").findViewById(R.id.iv_status).performClick();
        idle();
        // Read back through the SDK; the first friend in Iris's list must be Hugo.
        GetHomeContactListResponse mine = call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeContactsList("", "", cb));
        assertEquals("Hugo", mine.getFriendList().get(0).getUserName());
    }

    @Test
    public void appliesToARecommendedFriend() throws Exception {
        // Jack–Kate and Kate–Liam are linked, so Liam is reached only through Kate; the test
        // expects his row in Jack's new-friend list.
        befriend("13941000231", "Jack", "13941000232", "Kate");
        befriend("13941000232", "Kate", "13941000233", "Liam");
        AppFlows.signIn("13941000231", "Jack");
        ContactActivity contact = contactScreen();
        RecyclerView rv = newFriendTab(contact).getNewFamilyRv();
        idle();
        row(rv, "Liam").findViewById(R.id.iv_status).performClick();
        idle();
        confirmDialog("Hello Liam");
        // After applying, Liam's row is gone from the list, and Liam's own application list shows
        // Jack with the entered text.
        assertTrue(texts(rv, "Liam").isEmpty());
        AppFlows.signIn("13941000233", "Liam");
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("1", cb));
        assertEquals("Jack", apps.getBackBeanList().get(0).getUserName());
        assertEquals("Hello Liam", apps.getBackBeanList().get(0).getInviteDesc());
    }

    @Test
    public void theEditedVerificationTextGoesWithTheRequest() throws Exception {
        befriend("13941000234", "Mia", "13941000235", "Ned");
        befriend("13941000235", "Ned", "13941000236", "Ola");
        AppFlows.signIn("13941000234", "Mia");
        // MayKnowFragment is hosted in FragmentLoadActivity by class name; its add button opens a
        // popup, and the popup's friend option leads to the message dialog.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra(FragmentLoadActivity.FRAGMENT_LOAD_NAME, MayKnowFragment.class.getName());
        FragmentLoadActivity mayKnow = start(FragmentLoadActivity.class, open);
        RecyclerView rv = mayKnow.findViewById(R.id.fragment_may_know_rv);
        row(rv, "Ola").findViewById(R.id.item_may_know_friend_iv_add).performClick();
        // The popup is read from the application's shadow as the latest one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_add_family_friend_tv_friend).performClick();
        confirmDialog("Hello Ola, Mia here");
        AppFlows.signIn("13941000236", "Ola");
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("1", cb));
        assertEquals("Hello Ola, Mia here", apps.getBackBeanList().get(0).getInviteDesc());
    }

    @Test
    public void deletesAFriendApplication() throws Exception {
        AppFlows.signIn("13941000241", "Nora");
        AppFlows.signIn("13941000242", "Owen");
        SetInviteReqBean apply = new SetInviteReqBean();
        apply.setpMobile("13941000241");
        apply.setInviteDesc("I am Owen");
        AppFlows.<com.belvilor.base.json.BaseResponse>call(cb -> BelvilorSdk.getInstance().userContactsPhonebookSetInvite(Collections.singletonList(apply), cb));
        AppFlows.signIn("13941000241", "Nora");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra(FragmentLoadActivity.FRAGMENT_LOAD_NAME, NewRequestFragment.class.getName());
        FragmentLoadActivity requests = start(FragmentLoadActivity.class, open);
        RecyclerView rv = requests.findViewById(R.id.fragment_new_request_rv);
        // Deleting from NewRequestFragment must empty the SDK list and show the no-data view.
        row(rv, "I am Owen").findViewById(R.id.item_new_request_lin_delete).performClick();
        idle();
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("", cb));
        assertTrue(apps.getBackBeanList().isEmpty());
        assertEquals(View.VISIBLE, requests.findViewById(R.id.fragment_new_request_rl_nodata).getVisibility());
    }

    @Test
    public void addsAFriendFromThePhoneBook() throws Exception {
        AppFlows.signIn("13941000252", "Vic");
        AppFlows.signIn("13941000251", "Uma");
        // Victor's number is written with spaces yet must still match Vic's account, so his row
        // shows the status button; Wendy's number has no signed-in account here.
        phoneBook("Victor", "139 4100 0252", "Wendy", "13941000259");
        ContactActivity contact = contactScreen();
        click(contact, "邀请");
        RecyclerView rv = contact.findViewById(R.id.rv_invitation);
        assertTrue(row(rv, "Victor").findViewById(R.id.iv_status).isShown());
        row(rv, "Victor").findViewById(R.id.iv_status).performClick();
        idle();
        confirmDialog("Hi Vic, Uma here");
        AppFlows.signIn("13941000252", "Vic");
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("1", cb));
        assertEquals("Uma", apps.getBackBeanList().get(0).getUserName());
        assertEquals("Hi Vic, Uma here", apps.getBackBeanList().get(0).getInviteDesc());
    }

    @Test
    public void namesAFriendInTheSettingsAndDeletesTheFriend() throws Exception {
        befriend("13941000261", "Xena", "13941000262", "Yuri");
        String yuri = AppFlows.signIn("13941000262", "Yuri").getUserInfo().getUserId();
        AppFlows.signIn("13941000261", "Xena");
        UserInfoActivity info = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info_id", yuri));
        info.findViewById(R.id.item_permission).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(InfoSettingActivity.class.getName(), next.getComponent().getClassName());
        InfoSettingActivity settings = start(InfoSettingActivity.class, next);
        settings.findViewById(R.id.item_remarkName).performClick();
        confirmDialog("Cuz Yuri");
        // The remark typed in the dialog must show on the settings screen at once.
        assertEquals("Cuz Yuri", ((android.widget.TextView) settings.findViewById(R.id.tv_remark_name)).getText().toString());

        settings.findViewById(R.id.tv_delete_friend).performClick();
        // Deleting is confirmed with no text; the screen then finishes and Xena's friend list is
        // empty.
        confirmDialog(null);
        assertTrue(settings.isFinishing());
        GetHomeContactListResponse mine = call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeContactsList("", "", cb));
        assertTrue(mine.getFriendList().isEmpty());
    }

    /**
     * Opens the friend's profile and then its settings from the permission item; calling it again
     * gives a new screen, which shows what was saved rather than what the old screen held.
     */
    private static InfoSettingActivity settings(String friend) {
        UserInfoActivity info = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info_id", friend));
        info.findViewById(R.id.item_permission).performClick();
        return start(InfoSettingActivity.class, shadowOf(info).getNextStartedActivity());
    }

    /**
     * Reads the switch's private mIsOn field through Robolectric's ReflectionHelpers, so it relies
     * on that field name; the result is unboxed to boolean.
     */
    private static boolean on(View switchView) {
        return org.robolectric.util.ReflectionHelpers.getField(switchView, "mIsOn");
    }

    @Test
    public void keepsTheUpdatesAndGallerySwitchesPerFriend() throws Exception {
        befriend("13960000101", "Ada", "13960000102", "Ben");
        befriend("13960000101", "Ada", "13960000103", "Cy");
        String ben = AppFlows.signIn("13960000102", "Ben").getUserInfo().getUserId();
        String cy = AppFlows.signIn("13960000103", "Cy").getUserInfo().getUserId();
        AppFlows.signIn("13960000101", "Ada");
        // The family gives the settings screen one gallery row, Lime House, with its own switch.
        AppFlows.createFamily("Lime House");
        InfoSettingActivity settings = settings(ben);
        // Both switches start on; turning them off for Ben and reopening his settings must show
        // them off, while Cy's, opened after, stay on.
        assertTrue(on(settings.findViewById(R.id.sb_dynamic)));
        settings.findViewById(R.id.sb_dynamic).performClick();
        idle();
        row(settings.findViewById(R.id.rv_gallery), "Lime House").findViewById(R.id.sb_permission).performClick();
        idle();

        settings = settings(ben);
        assertFalse(on(settings.findViewById(R.id.sb_dynamic)));
        assertFalse(on(row(settings.findViewById(R.id.rv_gallery), "Lime House").findViewById(R.id.sb_permission)));
        settings = settings(cy);
        assertTrue(on(settings.findViewById(R.id.sb_dynamic)));
        assertTrue(on(row(settings.findViewById(R.id.rv_gallery), "Lime House").findViewById(R.id.sb_permission)));
    }

    @Test
    public void chatsWithAndCallsAFriendFromTheProfile() throws Exception {
        befriend("13941000281", "Gus", "13941000282", "Hal");
        // ImFlows.signIn returns the id that both the chat and the calls must carry.
        String hal = ImFlows.signIn("13941000282", "Hal");
        ImFlows.signIn("13941000281", "Gus");
        UserInfoActivity info = start(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info_id", hal));
        info.findViewById(R.id.bt_sendMessag).performClick();
        FragmentLoadActivity chat = start(FragmentLoadActivity.class, shadowOf(info).getNextStartedActivity());
        // The chat is FragmentLoadActivity showing ChatFragment, named by the fragment_load_name
        // extra.
        assertEquals(ChatFragment.class.getName(), chat.getIntent().getStringExtra("fragment_load_name"));
        assertFalse(texts(chat.getWindow().getDecorView(), "Hal").isEmpty());
        String[] calls = {ReceiveVideoCallActivity.class.getName(), VoiceCallActivity.class.getName()};
        // Menu item 0 must start the video call screen and item 1 the voice call screen, in the
        // order of calls; getNextStartedActivity removes each intent, so every pass checks only
        // its own.
        for (int item = 0; item < calls.length; item++) {
            info.findViewById(R.id.bt_goMedia).performClick();
            ChatTest.pickMenuItem(item);
            Intent call = shadowOf(info).getNextStartedActivity();
            assertEquals(calls[item], call.getComponent().getClassName());
            assertEquals(hal, call.getStringExtra("userId"));
        }
    }
}
