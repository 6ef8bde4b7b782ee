/*
 * Covers main's account tab and the organization screens reached from it or from the query list,
 * each test starting signed in with the profile. Rows that launch another screen are checked
 * through the class name of the next started intent instead of by running that screen. Screens
 * that talk to the server are judged by the server's stored invitations, alerts and organizations.
 * A local contacts provider answers contact queries so the invite screen has a suggestion to
 * offer.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.account.AccountFragment;
import com.lanrenor.mediatoolkit.alerts.AlertsActivity;
import com.lanrenor.mediatoolkit.creategroup.CreateGroupActivity;
import com.lanrenor.mediatoolkit.customview.DoNotDisturbDayView;
import com.lanrenor.mediatoolkit.customview.ExtendedSwitch;
import com.lanrenor.mediatoolkit.donotdisturb.DoNotDisturbActivity;
import com.lanrenor.mediatoolkit.invitecolleagues.InviteColleaguesActivity;
import com.lanrenor.mediatoolkit.invitecolleagues.adapter.ContactAutocompleteAdapter;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.members.MembersListActivity;
import com.lanrenor.mediatoolkit.onboarding.OnboardingActivity;
import com.lanrenor.mediatoolkit.querylist.QueryListActivity;
import com.lanrenor.mediatoolkit.switchorganization.SwitchOrganizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Main's tabs, the account tab and the screens it opens. */
public class OrganizationScreensTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInWithProfile();
    }

    @Test
    public void accountTabShowsUserAndOrganizationUsageAndOpensItsRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Goes to reports and then to account, so the account tab is reached by switching away
        // from another tab.
        main.findViewById(R.id.nav_reports).performClick();
        main.findViewById(R.id.nav_account).performClick();
        // Idles so the tab's fragment transaction is committed before the container is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);

        assertEquals("Jane Doe", ((TextView) main.findViewById(ViewIds.nameTV)).getText().toString());
        assertEquals("jane@example.org", ((TextView) main.findViewById(ViewIds.emailTV)).getText().toString());
        // Organization usage is shown as two counts separated by a slash.
        assertEquals("1 / 5", ((TextView) main.findViewById(ViewIds.usersNumTV)).getText().toString());
        // Each row is clicked and the next started intent is taken at once, so every check sees
        // only that row's launch.
        main.findViewById(ViewIds.membersLayout).performClick();
        assertEquals(MembersListActivity.class.getName(), nextStarted(main));
        assertEquals("Invite colleagues", ((TextView) main.findViewById(ViewIds.inviteColleaguesTV)).getText().toString());
        main.findViewById(ViewIds.inviteColleaguesTV).performClick();
        assertEquals(InviteColleaguesActivity.class.getName(), nextStarted(main));
        main.findViewById(ViewIds.alertsTV).performClick();
        assertEquals(AlertsActivity.class.getName(), nextStarted(main));
        main.findViewById(ViewIds.planTV).performClick();
        assertEquals(SwitchOrganizationActivity.class.getName(), nextStarted(main));
        // The tutorial row must be visible and must open onboarding.
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.tutorialTV).getVisibility());
        main.findViewById(ViewIds.tutorialTV).performClick();
        assertEquals(OnboardingActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void membersListShowsTheOrganizationsMembers() {
        MembersListActivity members = Robolectric.buildActivity(MembersListActivity.class).setup().get();
        RecyclerView list = members.findViewById(ViewIds.membersRV);
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Jane Doe", ((TextView) list.getChildAt(0).findViewById(ViewIds.memberNameTV)).getText().toString());
    }

    @Test
    public void inviteTypedColleaguesAndRefuseMalformedAddresses() {
        ActivityController<InviteColleaguesActivity> controller = Robolectric.buildActivity(InviteColleaguesActivity.class).setup();
        InviteColleaguesActivity invite = controller.get();
        AutoCompleteTextView input = invite.findViewById(R.id.colleaguesAC);
        // Done on the keyboard adds the typed text as an entry; apply then refuses it with a toast
        // and stores no invitation for the organization.
        input.setText("not-an-address");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        invite.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        assertEquals("Not a valid e-mail address: not-an-address", ShadowToast.getTextOfLatestToast());
        assertFalse(server.invitations.containsKey(orgId));

        // The malformed entry sits in row 0 and is removed, so only the valid address is present
        // when apply runs again.
        RecyclerView invited = invite.findViewById(R.id.colleaguesRV);
        laidOut(invited);
        invited.getChildAt(0).findViewById(ViewIds.removeColleagueButton).performClick();
        input.setText("bob@example.org");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        invite.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        // Invitations are stored per organization id; the first one carries the address.
        JsonObject member = server.invitations.get(orgId).get(0).getAsJsonObject();
        assertEquals("bob@example.org", member.get("email").getAsString());
    }

    @Test
    public void switchOrganizationMakesThePickedOneCurrent() {
        // Adds a second organization for the user, so the switcher lists two rows, and row 1 is
        // expected to be this one.
        JsonObject beta = server.addOrganization(user, "Beta", 3, 2, 100);
        SwitchOrganizationActivity switcher = Robolectric.buildActivity(SwitchOrganizationActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.groupsRV);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        // Picking stores the organization as current in the session and restarts main.
        assertEquals(beta.get("id").getAsLong(), component().provideSharedPreferences().getCurrentOrganization().getId());
        assertEquals(MainActivity.class.getName(), nextStarted(switcher));
        // Drops the second organization id from the user again, leaving the user with one
        // organization on the server.
        server.users.get("jane@example.org").getAsJsonArray("organization_ids").remove(1);
    }

    @Test
    public void alertsTurnAGroupsPushOnAndOff() {
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        RecyclerView list = alerts.findViewById(ViewIds.alertsRV);
        laidOut(list);
        // Clicking the push box on row 0 creates one alert on the server whose feed is of the
        // group channel type.
        CheckBox push = list.getChildAt(0).findViewById(ViewIds.pushBtn);
        push.performClick();
        assertEquals(1, server.alerts.get(orgId).size());
        assertEquals("GROUP", server.alerts.get(orgId).get(0).getAsJsonObject().getAsJsonObject("feed").get("channel_type").getAsString());

        // The box is looked up again after a new layout, so the checked state read is the one
        // currently bound to row 0.
        laidOut(list);
        push = list.getChildAt(0).findViewById(ViewIds.pushBtn);
        assertTrue(push.isChecked());
        // Clicking the checked box deletes the alert, leaving none for the organization.
        push.performClick();
        assertEquals(0, server.alerts.get(orgId).size());
    }

    @Test
    public void doNotDisturbMarksTheChosenDayAndTakesTheTime() {
        DoNotDisturbActivity dnd = Robolectric.buildActivity(DoNotDisturbActivity.class).setup().get();
        DoNotDisturbDayView tuesday = dnd.findViewById(ViewIds.tuesday);
        // Only the clicked day is marked; Monday stays clear.
        tuesday.performClick();
        ((ExtendedSwitch) dnd.findViewById(ViewIds.dndSwitch)).setChecked(true);
        assertTrue(tuesday.getShouldNotDisturb());
        assertFalse(((DoNotDisturbDayView) dnd.findViewById(ViewIds.monday)).getShouldNotDisturb());
        TimePicker picker = dnd.findViewById(ViewIds.timePicker);
        // The time picker must be enabled with the switch on.
        assertTrue(picker.isEnabled());
        // Moves one hour forward with wraparound, e.g. 23 becomes 0; with minute 5 the label must
        // then read Start time: 0:05, since only the minute is zero-padded to two digits.
        int hour = (picker.getHour() + 1) % 24;
        picker.setHour(hour);
        assertEquals(String.format("Start time: %d:%02d", hour, picker.getMinute()),
                ((TextView) dnd.findViewById(ViewIds.startTimeTxt)).getText().toString());
    }

    @Test
    public void createGroupFromTheQueryListShowsTheNewFolderThere() {
        ActivityController<QueryListActivity> queriesController = Robolectric.buildActivity(QueryListActivity.class).setup();
        QueryListActivity queries = queriesController.get();
        RecyclerView groups = laidOut((RecyclerView) queries.findViewById(R.id.groupsRV));
        // Row 0's add control starts group creation, whose intent is used to build
        // CreateGroupActivity.
        groups.getChildAt(0).findViewById(ViewIds.addGroup).performClick();
        Intent intent = shadowOf(queries).getNextStartedActivity();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        ((TextView) create.findViewById(ViewIds.groupNameATV)).setText("Competitors");
        create.findViewById(ViewIds.createBtn).performClick();
        // Creating the group finishes the screen.
        assertTrue(create.isFinishing());

        // Pausing, delivering the result and resuming follows the order Android uses when an
        // activity returns, so both the query list's result and resume handling run.
        queriesController.pause();
        shadowOf(queries).receiveResult(intent, shadowOf(create).getResultCode(), null);
        queriesController.resume();
        // groupRow gets the list laid out again and must find a Competitors row.
        assertNotNull(groupRow(laidOut(groups), "Competitors"));
    }

    /** Answers the contacts query with one contact, Carol, and her address. */
    public static class ContactsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Queries whose path starts with /data, as for contact data such as e-mail addresses, get
         * one row with an address in data1; every other query gets one contact with id 7 and a
         * display name. Selection and arguments are ignored, so any filter text matches.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = uri.getPath().startsWith("/data")
                    ? new MatrixCursor(new String[] {"data1"}) : new MatrixCursor(new String[] {"_id", "display_name"});
            cursor.addRow(uri.getPath().startsWith("/data") ? new Object[] {"carol@example.org"} : new Object[] {7L, "Carol King"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Nothing is stored: insert gives null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Runs the adapter's filter, whose results are published on the main looper, and polls up to
     * 50 times at 20 ms, about one second, until the completion callback sets the flag; the
     * one-element array lets the lambda write it. The count is returned even if the filter never
     * finished.
     */
    private static int suggestionsFor(ContactAutocompleteAdapter adapter, String text) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int tries = 0; tries < 50 && !done[0]; tries++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return adapter.getCount();
    }

    @Test
    public void aContactPickedFromTheSuggestionsLeavesThem() throws InterruptedException {
        // Grants read access to contacts and registers the provider under the contacts authority,
        // so the app's contact queries reach it.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        InviteColleaguesActivity invite = Robolectric.buildActivity(InviteColleaguesActivity.class).setup().get();
        ContactAutocompleteAdapter suggestions = invite.getColleagueCompletionAdapter();
        assertEquals(1, suggestionsFor(suggestions, "carol"));
        // Clicking the view of suggestion 0 picks the one contact; the FrameLayout is only a
        // parent for inflation.
        suggestions.getView(0, null, new android.widget.FrameLayout(invite)).performClick();

        // The picked contact is no longer suggested and appears once in the invited list.
        assertEquals(0, suggestionsFor(suggestions, "carol"));
        RecyclerView invited = laidOut((RecyclerView) invite.findViewById(R.id.colleaguesRV));
        assertEquals(1, invited.getAdapter().getItemCount());
    }
}
