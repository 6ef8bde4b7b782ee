/*
 * Signs in through the login screen against the fake server. A correct log-in stores the session
 * and starts the main screen. A wrong password shows the server's message and stays put. A
 * malformed address is refused on the device before any request. typeAndSubmit builds the screen,
 * fills both fields through their AnimatedTextInputLayout and clicks the button.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.utils.AnimatedTextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.session.SessionStore;

public class SignInTest extends AppTestBase {

    private LoginActivity typeAndSubmit(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.emailInput)).getEditText().setText(email);
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.passwordInput)).getEditText().setText(password);
        login.findViewById(ViewIds.loginButton).performClick();
        return login;
    }

    /**
     * Reads the error line inside the given input layout.
     */
    private static String error(LoginActivity login, int inputId) {
        return ((TextView) login.findViewById(inputId).findViewById(ViewIds.errorText)).getText().toString();
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() {
        // The address has capitals and a trailing space, yet the log-in still succeeds against the
        // lower-case address the server holds.
        LoginActivity login = typeAndSubmit("Jane@Example.org ", "secret12");
        SessionStore session = component().provideSharedPreferences();
        assertTrue(session.isLoggedIn());
        assertEquals("Jane Doe", session.getUser().getName());
        // The current organization must be the one the test base set up.
        assertEquals(orgId, session.getCurrentOrganization().getId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = typeAndSubmit("jane@example.org", "wrong-one");
        assertFalse(component().provideSharedPreferences().isLoggedIn());
        assertEquals("Wrong e-mail or password.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The screen's own progress bar is hidden, not the e-mail field's strength bar.
        assertEquals(android.view.View.INVISIBLE, login.findViewById(ViewIds.progressBar).getVisibility());
        // The e-mail field's own progress bar, found inside the layout, is gone rather than merely
        // invisible.
        assertEquals(android.view.View.GONE, login.findViewById(ViewIds.emailInput).findViewById(ViewIds.progressBar).getVisibility());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        // Comparing request counts before and after shows the check happens before any call.
        int before = server.requests.size();
        LoginActivity login = typeAndSubmit("not-an-address", "secret12");
        assertEquals(before, server.requests.size());
        assertEquals(login.getString(com.istudio.mediatoolkitmobile.R.string.error_email_invalid), error(login, ViewIds.emailInput));
    }
}
