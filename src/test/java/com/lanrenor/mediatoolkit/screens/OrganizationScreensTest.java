package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.members.MembersListActivity;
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
        main.findViewById(R.id.nav_reports).performClick();
        main.findViewById(R.id.nav_account).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);

        assertEquals("Jane Doe", ((TextView) main.findViewById(ViewIds.nameTV)).getText().toString());
        assertEquals("jane@example.org", ((TextView) main.findViewById(ViewIds.emailTV)).getText().toString());
        assertEquals("1 / 5", ((TextView) main.findViewById(ViewIds.usersNumTV)).getText().toString());
        main.findViewById(ViewIds.membersLayout).performClick();
        assertEquals(MembersListActivity.class.getName(), nextStarted(main));
        main.findViewById(ViewIds.inviteColleaguesTV).performClick();
        assertEquals(InviteColleaguesActivity.class.getName(), nextStarted(main));
        main.findViewById(ViewIds.alertsTV).performClick();
        assertEquals(AlertsActivity.class.getName(), nextStarted(main));
        main.findViewById(ViewIds.planTV).performClick();
        assertEquals(SwitchOrganizationActivity.class.getName(), nextStarted(main));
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
        input.setText("not-an-address");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        invite.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        assertEquals("Not a valid e-mail address: not-an-address", ShadowToast.getTextOfLatestToast());
        assertFalse(server.invitations.containsKey(orgId));

        RecyclerView invited = invite.findViewById(R.id.colleaguesRV);
        laidOut(invited);
        invited.getChildAt(0).findViewById(ViewIds.removeColleagueButton).performClick();
        input.setText("bob@example.org");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        invite.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        JsonObject member = server.invitations.get(orgId).get(0).getAsJsonObject();
        assertEquals("bob@example.org", member.get("email").getAsString());
    }

    @Test
    public void switchOrganizationMakesThePickedOneCurrent() {
        JsonObject beta = server.addOrganization(user, "Beta", 3, 2, 100);
        SwitchOrganizationActivity switcher = Robolectric.buildActivity(SwitchOrganizationActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.groupsRV);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertEquals(beta.get("id").getAsLong(), component().provideSharedPreferences().getCurrentOrganization().getId());
        assertEquals(MainActivity.class.getName(), nextStarted(switcher));
        server.users.get("jane@example.org").getAsJsonArray("organization_ids").remove(1);
    }

    @Test
    public void alertsTurnAGroupsPushOnAndOff() {
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        RecyclerView list = alerts.findViewById(ViewIds.alertsRV);
        laidOut(list);
        CheckBox push = list.getChildAt(0).findViewById(ViewIds.pushBtn);
        push.performClick();
        assertEquals(1, server.alerts.get(orgId).size());
        assertEquals("GROUP", server.alerts.get(orgId).get(0).getAsJsonObject().getAsJsonObject("feed").get("channel_type").getAsString());

        laidOut(list);
        push = list.getChildAt(0).findViewById(ViewIds.pushBtn);
        assertTrue(push.isChecked());
        push.performClick();
        assertEquals(0, server.alerts.get(orgId).size());
    }

    @Test
    public void doNotDisturbMarksTheChosenDayAndTakesTheTime() {
        DoNotDisturbActivity dnd = Robolectric.buildActivity(DoNotDisturbActivity.class).setup().get();
        DoNotDisturbDayView tuesday = dnd.findViewById(ViewIds.tuesday);
        tuesday.performClick();
        ((ExtendedSwitch) dnd.findViewById(ViewIds.dndSwitch)).setChecked(true);
        assertTrue(tuesday.getShouldNotDisturb());
        assertFalse(((DoNotDisturbDayView) dnd.findViewById(ViewIds.monday)).getShouldNotDisturb());
        ((TimePicker) dnd.findViewById(ViewIds.timePicker)).setHour(22);
        assertEquals(dnd.getString(R.string.start_time, 22, ((TimePicker) dnd.findViewById(ViewIds.timePicker)).getMinute()),
                ((TextView) dnd.findViewById(ViewIds.startTimeTxt)).getText().toString());
    }

    @Test
    public void createGroupSavesTheFolderThroughTheApi() {
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((TextView) create.findViewById(ViewIds.groupNameATV)).setText("Competitors");
        create.findViewById(ViewIds.createBtn).performClick();
        boolean found = false;
        for (com.google.gson.JsonElement group : server.groups.get(orgId)) {
            found |= group.getAsJsonObject().get("name").getAsString().equals("Competitors");
        }
        assertTrue(found);
        assertTrue(create.isFinishing());
    }
}
