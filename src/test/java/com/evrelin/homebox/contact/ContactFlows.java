/*
 * Test helpers for the contact screens. befriend and join build friendships and home membership
 * through the SDK, switching the signed-in user with AppFlows.signIn, because every SDK call acts
 * as whoever signed in last. phoneBook fills static cursors that the PhoneBook provider serves to
 * the app. start, click, confirmDialog, texts and row drive Robolectric activities. Every helper
 * that triggers work ends with idle, so replies reach the main looper before the caller asserts.
 */
package com.evrelin.homebox.contact;

import static com.evrelin.homebox.AppFlows.call;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.interaction.Fixtures;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StandIns;

/** Preconditions of the contact tests: SDK calls as another signed-in user, and screen lookups. */
public final class ContactFlows {

    /**
     * Never instantiated; the class only holds static helpers.
     */
    private ContactFlows() {
    }

    /** Makes the two users friends: the first applies, the second agrees; ends signed in as neither. */
    public static void befriend(String phoneA, String nameA, String phoneB, String nameB) throws Exception {
        // The second user signs in first and the first user last, so the invite below is sent as
        // the first user to a number that has already been through signIn.
        AppFlows.signIn(phoneB, nameB);
        AppFlows.signIn(phoneA, nameA);
        SetInviteReqBean invite = new SetInviteReqBean();
        invite.setpMobile(phoneB);
        invite.setInviteDesc("hi");
        // call turns the callback-style SDK method into a returned response. A ret of 0 counts as
        // success; any other value fails the test with the server's message.
        BaseResponse sent = call(cb -> BelvilorSdk.getInstance().userContactsPhonebookSetInvite(Collections.singletonList(invite), cb));
        assertTrue(sent.getRetMsg(), sent.getRet() == 0);
        // From here the second user is signed in, and that is the last signIn before the method
        // returns.
        AppFlows.signIn(phoneB, nameB);
        // The explicit callback type lets call infer the response type, so getBackBeanList is
        // available. The list of type "1" is read as the invitee, and the new invite is assumed to
        // be at index 0; an empty list makes get(0) fail.
        String inviteId = call((ApiCallback<com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse> cb) ->
                BelvilorSdk.getInstance().userNewfriendGetApplicationList("1", cb)).getBackBeanList().get(0).getInviteId();
        // Agreeing with that invite id completes the friendship on the server.
        BaseResponse agreed = call(cb -> BelvilorSdk.getInstance().userNewfriendVerification(inviteId, cb));
        assertTrue(agreed.getRetMsg(), agreed.getRet() == 0);
    }

    /** The signed-in admin invites phone into home and that user agrees; ends signed in as the joiner. */
    static void join(String home, String phone, String name) throws Exception {
        // inviteToHome runs as whoever is signed in, so the caller must already be the home's
        // admin. acceptHomeInvitation then runs as the joiner.
        Fixtures.inviteToHome(home, phone);
        AppFlows.signIn(phone, name);
        Fixtures.acceptHomeInvitation();
    }

    /** Puts people (name, number, name, number, ...) in the device's contacts provider, with leave to read it. */
    static void phoneBook(String... nameAndNumber) {
        // The two cursors mirror the provider's tables: people keyed by _id, and phones keyed by
        // contact_id with the number in data1.
        android.database.MatrixCursor people = new android.database.MatrixCursor(new String[] {"_id", "display_name"});
        android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[] {"contact_id", "data1"});
        // Arguments are read in pairs, and an odd count throws at nameAndNumber[i + 1]. Ids come
        // from i + 1 with i stepping by 2, so phoneBook("A", "1", "B", "2") gives ids 1 and 3,
        // linked in both tables.
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            people.addRow(new Object[] {i + 1L, nameAndNumber[i]});
            phones.addRow(new Object[] {i + 1L, nameAndNumber[i + 1]});
        }
        // The static fields hand the cursors to whatever provider instance Robolectric creates,
        // and each call replaces the previous book.
        PhoneBook.people = people;
        PhoneBook.phones = phones;
        // Registering under ContactsContract.AUTHORITY routes the app's ContentResolver queries
        // for contacts to PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(android.provider.ContactsContract.AUTHORITY);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
    }

    /** The device's contacts provider: its contacts and their phone numbers, by projection and "contact_id=N". */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Shared by all instances and only set by phoneBook, so a query before phoneBook finds
         * null here.
         */
        static android.database.MatrixCursor people;
        static android.database.MatrixCursor phones;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any path starting with /data/phones, the path of the phone-number content URI, is
            // served from phones; every other URI is served from people.
            android.database.MatrixCursor all = uri.getPath().startsWith("/data/phones") ? phones : people;
            // A null projection returns every column of the chosen table.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection != null ? projection : all.getColumnNames());
            for (all.moveToPosition(-1); all.moveToNext(); ) {
                // Only a selection written exactly as first-column=value filters rows. For example
                // "contact_id=3" keeps rows whose contact_id is 3, while any other non-null text,
                // such as one with spaces or ? placeholders, matches nothing. args and order are
                // ignored.
                if (selection != null && !selection.equals(all.getColumnName(0) + "=" + all.getLong(0))) continue;
                Object[] row = new Object[c.getColumnCount()];
                // Values are copied as strings. A projected column the table lacks makes
                // getColumnIndexOrThrow throw.
                for (int i = 0; i < row.length; i++) row[i] = all.getString(all.getColumnIndexOrThrow(c.getColumnName(i)));
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: the write methods change nothing and report null or zero
         * rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * setup() takes the activity through create, start and resume. idle then lets its startup
     * requests answer before the activity is returned.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the app's calls to the stand-in server answer. */
    static void idle() {
        // Ten rounds of advancing the main looper's clock by 100 ms plus 30 ms of real sleep give
        // about one simulated second. The sleep lets background threads post replies that the next
        // round runs; a reply slower than this leaves the UI unchanged when the caller asserts.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short silently.
                throw new AssertionError(e);
            }
        }
    }

    /** The visible TextViews under root holding exactly text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // contentEquals compares the whole text, so "Bo" does not match "Bob". isShown also
        // requires every ancestor to be visible.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            // Recursion visits all descendants depth-first, so matches come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The row of the list that shows a text containing part. */
    static View row(RecyclerView rv, String part) {
        // Only attached children are scanned, so a row outside the laid-out part of the list is
        // never found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (contains(rv.getChildAt(i), part)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + part);
    }

    private static boolean contains(View v, String part) {
        // Unlike collect this is a substring match, and it returns at the first hit.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), part)) return true;
        }
        return false;
    }

    /** Types into the latest dialog's edit box (when given) and confirms it. */
    static void confirmDialog(String input) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        // A null input skips typing for confirm-only dialogs. Otherwise the dialog must contain
        // dialog_edit, or findViewById returns null and the cast call fails.
        if (input != null) ((android.widget.EditText) d.findViewById(com.evrelin.homebox.R.id.dialog_edit)).setText(input);
        d.findViewById(com.evrelin.homebox.R.id.btn_ok).performClick();
        idle();
    }

    /** Clicks the first visible view showing text, or the nearest clickable parent of it. */
    static void click(Activity activity, String text) {
        // Searching from the decor view covers the whole activity window, including its title bar.
        List<TextView> found = texts(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The click goes to the first ancestor that has a click listener; if none has one, it goes
        // to the topmost view reached.
        v.performClick();
        idle();
    }
}
