/*
 * Starts activities under Robolectric to follow the app's first screens. When logged out,
 * MainActivity hands off to IntroActivity, which opens onboarding only the first time. When logged
 * in with a stored profile, MainActivity stays, shows the mentions feed and registers the device
 * token with the server. Logging out through the account tab and its confirm dialog then clears
 * the session, removes the device and opens the login screen.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.istudio.mediatoolkitmobile.R;
import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.account.AccountFragment;
import com.lanrenor.mediatoolkit.intro.IntroActivity;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.mentions.MentionsFragment;
import com.lanrenor.mediatoolkit.onboarding.OnboardingActivity;
import com.lanrenor.mediatoolkit.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionStore;

public class AppStartTest extends AppTestBase {

    @Test
    public void loggedOutStartGoesToIntroWhichShowsOnboardingOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nextStarted pops the intent off Robolectric's queue of started activities, so each later
        // check sees only starts made since.
        assertEquals(IntroActivity.class.getName(), nextStarted(main));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(OnboardingActivity.class.getName(), nextStarted(intro));
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(ViewIds.onboardingSkip).performClick();
        assertTrue(onboarding.isFinishing());

        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The second intro starts nothing, so the first showing of onboarding was remembered.
        assertNull(nextStarted(again));
        again.findViewById(ViewIds.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(again));
        again.findViewById(ViewIds.registerText).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void loggedInStartStaysOnMainWithTheFeedAndLogOutReturnsToLogin() {
        signInWithProfile();
        SessionStore session = component().provideSharedPreferences();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MentionsFragment);
        String device = session.getFirebaseToken();
        // The device token the app saved is registered on the server under the user's e-mail.
        assertTrue(server.devices.get("jane@example.org").contains(device));

        main.findViewById(R.id.nav_account).performClick();
        // Runs the queued main-looper work so the fragment switch completes before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);
        main.findViewById(ViewIds.logoutTV).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms the log-out in the dialog; the checks below depend on it.
        confirm.findViewById(R.id.dialog_send).performClick();

        assertFalse(session.isLoggedIn());
        assertFalse(server.devices.get("jane@example.org").contains(device));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }
}
