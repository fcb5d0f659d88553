/*
 * Robolectric tests of the family screens. Each test signs users in through AppFlows and builds
 * data with direct SDK calls. It opens the activity under test with ContactFlows.start, drives it
 * with clicks and dialogs, then checks both the server, via call, and the screen. Navigation is
 * checked by reading the next started intent from the activity's shadow and then starting that
 * intent by hand. Each test uses its own phone numbers.
 */
package com.evrelin.homebox.contact;

import static com.evrelin.homebox.AppFlows.call;
import static com.evrelin.homebox.contact.ContactFlows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.ability.protocol.homebox.add.HomeBoxAddReqBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.contact.view.activity.AddByContactActivity;
import com.evrelin.homebox.contact.view.activity.AddByTelePhoneActivity;
import com.evrelin.homebox.contact.view.activity.AddFamilyActivity;
import com.evrelin.homebox.contact.view.activity.ContactActivity;
import com.evrelin.homebox.contact.view.activity.PrivateSpaceActivity;
import com.evrelin.homebox.contact.view.activity.RlFamilyListActivity;
import com.evrelin.homebox.contact.view.activity.ContactFamilyListActivity;
import com.evrelin.homebox.contact.view.activity.DeleteFamilyActivity;
import com.evrelin.homebox.contact.view.activity.DevicesInfoActivity;
import com.evrelin.homebox.contact.view.activity.FamilyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Families: from the contact screen to my families, a family's info, members and devices. */
@RunWith(RobolectricTestRunner.class)
public class FamiliesTest {

    /**
     * Explicit intent to the given activity with the application as context and no extras; tests
     * add the extras they need.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void listsMyFamiliesAndRenamesOne() throws Exception {
        AppFlows.signIn("13940000101", "Anna");
        AppFlows.createFamily("Oak House");
        // createFamily returns the new home's id. The second id is kept to match the extra that
        // the list row passes on.
        String pine = AppFlows.createFamily("Pine House");
        ContactActivity contact = start(ContactActivity.class, intent(ContactActivity.class));
        // Clicking the label must start the family list. Robolectric only records the started
        // intent, which the next lines read and launch.
        click(contact, "我的家庭");
        Intent next = shadowOf(contact).getNextStartedActivity();
        assertEquals(ContactFamilyListActivity.class.getName(), next.getComponent().getClassName());
        ContactFamilyListActivity list = start(ContactFamilyListActivity.class, next);
        RecyclerView rv = list.findViewById(R.id.rv_familyList);
        // Two items means exactly the two homes created above, so this user must own no other
        // home.
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, "Pine House").performClick();
        next = shadowOf(list).getNextStartedActivity();
        // The row passes the home id under "family_info_id", the same key the other tests use to
        // open FamilyInfoActivity directly.
        assertEquals(pine, next.getStringExtra("family_info_id"));

        FamilyInfoActivity info = start(FamilyInfoActivity.class, next);
        // The name row opens a rename dialog. idle lets it show before confirmDialog types into
        // dialog_edit and confirms.
        info.findViewById(R.id.layout_family_name).performClick();
        idle();
        confirmDialog("Elm House");
        // The server query shows the rename was sent; the TextView check shows the screen
        // refreshed after it.
        HomeQueryResponse home = call(cb -> BelvilorSdk.getInstance().userHomeQuery(pine, cb));
        assertEquals("Elm House", home.getHomeName());
        assertEquals("Elm House", ((TextView) info.findViewById(R.id.tv_family_name)).getText().toString());
    }

    @Test
    public void aMemberQuitsTheFamily() throws Exception {
        AppFlows.signIn("13940000112", "Cleo");
        // The member is signed in first and the admin last, so the home is created by the admin.
        // join then leaves the member signed in, and the screen below opens as the member.
        AppFlows.signIn("13940000111", "Ben");
        String home = AppFlows.createFamily("Birch House");
        join(home, "13940000112", "Cleo");

        Intent open = intent(FamilyInfoActivity.class).putExtra("family_info_id", home);
        FamilyInfoActivity info = start(FamilyInfoActivity.class, open);
        RecyclerView members = info.findViewById(R.id.rv_family_member);
        // row throws unless the admin is listed among the members visible to the joined user.
        row(members, "Ben");
        // Opened as the joined member, ll_dissolveFamily leads to leaving the home: afterwards
        // this user's family list is empty and the screen finishes.
        info.findViewById(R.id.ll_dissolveFamily).performClick();
        idle();
        confirmDialog(null);
        HomeGetFamilyResponse mine = call(cb -> BelvilorSdk.getInstance().userHomeGetFamilyList("", cb));
        assertTrue(mine.getHomeBaseInfoList().isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void theBinderUnbindsAHomebox() throws Exception {
        AppFlows.signIn("13940000121", "Dora");
        String home = AppFlows.createFamily("Cedar House");
        // The box is bound through the SDK without checking the add response. The member-info
        // query that follows finding it at index 0 confirms the add.
        HomeBoxAddReqBean box = new HomeBoxAddReqBean();
        box.setHomeId(home);
        box.setDevSn("HB-0121");
        box.setDevName("Living room");
        AppFlows.<BaseResponse>call(cb -> BelvilorSdk.getInstance().userHomeBoxAdd(box, cb));
        GetHomeMemberInfoResponse boxes = call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeMemberInfo(home, cb));
        String devId = boxes.getHomeBoxInfoList().get(0).getDevId();

        // The device screen is opened by the box's devId under "device_info_id".
        DevicesInfoActivity device = start(DevicesInfoActivity.class, intent(DevicesInfoActivity.class).putExtra("device_info_id", devId));
        assertEquals("Living room", ((TextView) device.findViewById(R.id.tv_deviceName)).getText().toString());
        // The manager shown is the user who bound the box.
        assertEquals("Dora", ((TextView) device.findViewById(R.id.tv_managerName)).getText().toString());
        device.findViewById(R.id.tv_cancel_device).performClick();
        idle();
        // Confirming the unbind both finishes the screen and empties the home's box list on the
        // server.
        confirmDialog(null);
        assertTrue(device.isFinishing());
        boxes = call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeMemberInfo(home, cb));
        assertTrue(boxes.getHomeBoxInfoList().isEmpty());
    }

    @Test
    public void theAdminDeletesTheFamily() throws Exception {
        AppFlows.signIn("13941000131", "Olga");
        String home = AppFlows.createFamily("Willow House");
        FamilyInfoActivity info = start(FamilyInfoActivity.class, intent(FamilyInfoActivity.class).putExtra("family_info_id", home));
        // Here the signed-in user created the home, and the same control, once confirmed, leaves
        // the user with no homes at all.
        info.findViewById(R.id.ll_dissolveFamily).performClick();
        idle();
        confirmDialog(null);
        HomeGetFamilyResponse mine = call(cb -> BelvilorSdk.getInstance().userHomeGetFamilyList("", cb));
        assertTrue(mine.getHomeBaseInfoList().isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void theAdminDeletesAMember() throws Exception {
        AppFlows.signIn("13941000142", "Rita");
        AppFlows.signIn("13941000141", "Paul");
        String home = AppFlows.createFamily("Ash House");
        join(home, "13941000142", "Rita");
        // join ended signed in as the member, so the admin signs in again before the screen opens.
        AppFlows.signIn("13941000141", "Paul");
        FamilyInfoActivity info = start(FamilyInfoActivity.class, intent(FamilyInfoActivity.class).putExtra("family_info_id", home));
        RecyclerView members = info.findViewById(R.id.rv_family_member);
        // Two members plus two tiles. As the phone-book test below shows, the tile right after the
        // members adds a member, and the next one, index 3 here, opens DeleteFamilyActivity.
        assertEquals(4, members.getAdapter().getItemCount());
        members.getChildAt(3).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DeleteFamilyActivity.class.getName(), next.getComponent().getClassName());
        DeleteFamilyActivity delete = start(DeleteFamilyActivity.class, next);
        RecyclerView rv = delete.findViewById(R.id.rv_deleteFamily);
        // Selecting the member's row and then tv_rightText brings up the confirmation dialog.
        row(rv, "Rita").performClick();
        delete.findViewById(R.id.tv_rightText).performClick();
        confirmDialog(null);
        GetHomeMemberInfoResponse left = call(cb -> BelvilorSdk.getInstance().userHomeContactsGetHomeMemberInfo(home, cb));
        // Only the admin remains on the server. The delete screen's list falls to zero, so it held
        // only the removed member.
        assertEquals(1, left.getHomeMemberInfoList().size());
        assertEquals("Paul", left.getHomeMemberInfoList().get(0).getUserName());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void invitesPhoneBookContactsFromTheFullList() throws Exception {
        AppFlows.signIn("13960000112", "Gus");
        AppFlows.signIn("13960000111", "Fay");
        String home = AppFlows.createFamily("Palm House");
        // The first phone-book number belongs to a registered user stored under a different
        // display name. The second number never signs in.
        phoneBook("Gussie", "13960000112", "Hal", "13960000119");
        FamilyInfoActivity info = start(FamilyInfoActivity.class, intent(FamilyInfoActivity.class).putExtra("family_info_id", home));
        RecyclerView members = info.findViewById(R.id.rv_family_member);
        members.getChildAt(1).performClick(); // Fay, then the add tile
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(AddFamilyActivity.class.getName(), next.getComponent().getClassName());
        AddFamilyActivity add = start(AddFamilyActivity.class, next);
        // rl_more inside the first row opens AddByTelePhoneActivity, the full phone-book list.
        row(add.findViewById(R.id.rv_addFamily), "Gussie").findViewById(R.id.rl_more).performClick();
        AddByTelePhoneActivity all = start(AddByTelePhoneActivity.class, shadowOf(add).getNextStartedActivity());
        all.findViewById(R.id.tv_rightText).performClick();
        confirmDialog("Come to Palm House");
        // item_pengding becomes visible once the invitation is sent.
        assertEquals(android.view.View.VISIBLE, all.findViewById(R.id.item_pengding).getVisibility());
        AppFlows.signIn("13960000112", "Gus");
        // The invitee finds the home invitation, with the home name and message, in the list of
        // type "2". befriend and the friend tests read type "1".
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("2", cb));
        assertEquals("Palm House", apps.getBackBeanList().get(0).getHomeName());
        assertEquals("Come to Palm House", apps.getBackBeanList().get(0).getInviteDesc());
    }

    @Test
    public void invitesAFriendFromMyContactsIntoTheFamily() throws Exception {
        befriend("13960000121", "Ivy", "13960000122", "Jon");
        // befriend ends with the second user signed in, so the inviter signs in again before
        // creating the home.
        AppFlows.signIn("13960000121", "Ivy");
        String home = AppFlows.createFamily("Fig House");
        // AddFamilyActivity is opened directly with the home id, skipping the family info screen.
        AddFamilyActivity add = start(AddFamilyActivity.class, intent(AddFamilyActivity.class).putExtra("family_info_id", home));
        add.findViewById(R.id.item_contact).performClick();
        AddByContactActivity contacts = start(AddByContactActivity.class, shadowOf(add).getNextStartedActivity());
        // click finds the friend's name and climbs to the clickable row, which opens the message
        // dialog.
        click(contacts, "Jon");
        confirmDialog("Join Fig House");
        // The pending label is searched only inside the friend's row, so a label elsewhere does
        // not count.
        assertFalse(texts(row(contacts.findViewById(R.id.rv_addByContact), "Jon"), "待通过").isEmpty());
        AppFlows.signIn("13960000122", "Jon");
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("2", cb));
        assertEquals("Fig House", apps.getBackBeanList().get(0).getHomeName());
        assertEquals("Join Fig House", apps.getBackBeanList().get(0).getInviteDesc());
    }

    @Test
    public void myPrivateSpaceShowsMyPersonalPhotosOnly() throws Exception {
        AppFlows.signIn("13960000131", "Kim");
        String home = AppFlows.createFamily("Teak House");
        DynAddResourceBean photo = new DynAddResourceBean();
        // The photo resource is posted first, and its id is attached with sequence "1". The post
        // names no homes and sets personalSpace to "1".
        photo.setResId(AlbumResources.post("dune", false, "", home));
        photo.setResSeq("1");
        DynAddBean mine = new DynAddBean();
        mine.setList(Collections.singletonList(photo));
        mine.setListHomeId(Collections.emptyList());
        mine.setPersonalSpace("1");
        DynAddResponse added = call(cb -> BelvilorSdk.getInstance().userDynAdd(mine, cb));
        assertEquals(added.getRetMsg(), 0, added.getRet());
        PrivateSpaceActivity space = start(PrivateSpaceActivity.class, intent(PrivateSpaceActivity.class));
        // Exactly one photo, and the empty placeholder hidden, means the personal post reached the
        // private space.
        assertEquals(1, ((RecyclerView) space.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, space.findViewById(R.id.empty_photo).getVisibility());
    }

    @Test
    public void listsMyFriendsFamiliesAndOpensOne() throws Exception {
        befriend("13960000141", "Lea", "13960000142", "Max");
        // The friend creates the home, then the viewing user signs back in.
        AppFlows.signIn("13960000142", "Max");
        String bay = AppFlows.createFamily("Bay House");
        AppFlows.signIn("13960000141", "Lea");
        ContactActivity contact = start(ContactActivity.class, intent(ContactActivity.class));
        click(contact, "亲友家庭");
        RlFamilyListActivity list = start(RlFamilyListActivity.class, shadowOf(contact).getNextStartedActivity());
        RecyclerView rv = list.findViewById(R.id.rv_rlFamily);
        // The row must hold a TextView whose whole text is the owner label built around the
        // friend's name.
        assertFalse(texts(row(rv, "Bay House"), "来自 Max的家庭").isEmpty());
        click(list, "Bay House");
        // Clicking the home's name starts the next screen with the friend's home id.
        assertEquals(bay, shadowOf(list).getNextStartedActivity().getStringExtra("family_info_id"));
    }
}
