/*
 * Walks sign-up and password reset end to end against the fake server. The server records a token
 * per address, and link turns that token into the VIEW intent the e-mail link would give, resolved
 * to its activity by the package manager. Sign-up runs register, confirm link, user form,
 * organization, then main. Reset runs link, new password, the login screen, and a log-in with the
 * new password.
 */
package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.forgotpassword.EnterNewPasswordActivity;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.register.RegisterActivity;
import com.lanrenor.mediatoolkit.registerform.RegisterFormActivity;
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationActivity;
import com.lanrenor.mediatoolkit.utils.AnimatedTextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.di.module.NetworkModule;

public class SignUpTest extends AppTestBase {

    /** The link of the last e-mail the server sent to the address, as the user opens it. */
    private static Intent link(Map<String, String> tokens, String email, String path, String tokenName) {
        // With several tokens for one address, whichever the map iterates last wins. With none,
        // token stays null.
        String token = null;
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(email)) {
                token = entry.getKey();
            }
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example" + path + "?" + tokenName + "=" + token + "&email=" + email));
        // Resolving through the package manager checks that the manifest routes this path to a
        // screen. setComponent then makes the intent explicit for buildActivity.
        android.content.pm.ActivityInfo target = app().getPackageManager().resolveActivity(view, 0).activityInfo;
        view.setComponent(new android.content.ComponentName(target.packageName, target.name));
        return view;
    }

    @Test
    public void signUpByEmailThenFormThenOrganizationOpensMain() throws InterruptedException {
        // Points the site URL setting at the same value as the base URL setting, before any
        // activity is built.
        System.setProperty(NetworkModule.SITE_URL_SETTING, System.getProperty(app.di.module.RetrofitModule.BASE_URL_SETTING));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(ViewIds.emailInputET)).setText("new@example.org");
        register.findViewById(ViewIds.registerButton).performClick();
        // Registering must leave a signup token for the address on the server.
        assertTrue(server.signupTokens.containsValue("new@example.org"));

        Intent confirm = link(server.signupTokens, "new@example.org", "/register", "confirm_token");
        assertEquals(RegisterActivity.class.getName(), confirm.getComponent().getClassName());
        // Opening the register screen with the confirm link must start the user form.
        RegisterActivity confirmed = Robolectric.buildActivity(RegisterActivity.class, confirm).setup().get();
        Intent formIntent = shadowOf(confirmed).getNextStartedActivity();
        assertEquals(RegisterFormActivity.class.getName(), formIntent.getComponent().getClassName());

        RegisterFormActivity form = Robolectric.buildActivity(RegisterFormActivity.class, formIntent).setup().get();
        ((AnimatedTextInputLayout) form.findViewById(com.istudio.mediatoolkitmobile.R.id.fullNameInput)).getEditText().setText("Ann Smith");
        AnimatedTextInputLayout password = form.findViewById(com.istudio.mediatoolkitmobile.R.id.password_edit_text_layout);
        android.widget.TextView strength = password.findViewById(ViewIds.errorText);
        // The script runs on the service's own thread: type until it has started and answered.
        for (int tries = 0; tries < 50 && !strength.getText().toString().equals("Very strong"); tries++) {
            password.getEditText().setText("Longsecret1!");
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals("Very strong", strength.getText().toString());
        android.widget.ProgressBar meter = password.findViewById(ViewIds.progressBar);
        // Once strength is known, the meter is determinate and shows some progress.
        assertFalse(meter.isIndeterminate());
        assertTrue(meter.getProgress() > 0);
        ((AnimatedTextInputLayout) form.findViewById(com.istudio.mediatoolkitmobile.R.id.phoneNumberInput)).getEditText().setText("+385 91 555 0101");
        ((CheckBox) form.findViewById(com.istudio.mediatoolkitmobile.R.id.termsCheckbox)).setChecked(true);
        form.findViewById(com.istudio.mediatoolkitmobile.R.id.submit_user_info_button).performClick();
        // The phone number must reach the server's user record exactly as typed.
        assertEquals("+385 91 555 0101", server.users.get("new@example.org").get("phone").getAsString());
        Intent orgIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(RegisterOrganizationActivity.class.getName(), orgIntent.getComponent().getClassName());

        RegisterOrganizationActivity organization = Robolectric.buildActivity(RegisterOrganizationActivity.class, orgIntent).setup().get();
        ((AnimatedTextInputLayout) organization.findViewById(ViewIds.organizationInput)).getEditText().setText("Ann's Shop");
        organization.findViewById(ViewIds.submitButton).performClick();
        assertEquals("Ann's Shop", component().provideSharedPreferences().getCurrentOrganization().getName());
        // nextStarted gives the class name of the activity the organization screen started.
        assertEquals(MainActivity.class.getName(), nextStarted(organization));
    }

    @Test
    public void forgotPasswordThenNewPasswordFromTheLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calling the presenter's checkEmail must leave a reset token on the server, which the
        // link below uses.
        login.getPresenter().checkEmail("jane@example.org");
        Intent reset = link(server.resetTokens, "jane@example.org", "/reset_password", "reset_password_token");
        assertEquals(EnterNewPasswordActivity.class.getName(), reset.getComponent().getClassName());

        EnterNewPasswordActivity enter = Robolectric.buildActivity(EnterNewPasswordActivity.class, reset).setup().get();
        ((EditText) enter.findViewById(ViewIds.passwordET)).setText("qwe123");
        enter.findViewById(ViewIds.submitButton).performClick();
        // The server's user now holds the new password as typed.
        assertEquals("qwe123", server.users.get("jane@example.org").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), nextStarted(enter));

        // The shortest password the reset takes is one log-in takes too.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.emailInput)).getEditText().setText("jane@example.org");
        ((AnimatedTextInputLayout) login.findViewById(ViewIds.passwordInput)).getEditText().setText("qwe123");
        login.findViewById(ViewIds.loginButton).performClick();
        assertTrue(component().provideSharedPreferences().isLoggedIn());
        // Restores the base password so other tests still log in with it.
        server.users.get("jane@example.org").addProperty("password", "secret12");
    }
}
