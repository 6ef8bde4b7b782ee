/*
 * Collects an email, checks it locally and hands it to the presenter for signup, then shows a
 * thank-you dialog when the presenter reports success. On resume it also handles a confirmation
 * deep link. If the intent data has both confirm_token and email query parameters, it opens the
 * registration form with them and finishes the task's activities. If either parameter is missing,
 * it shows an error and records an exception. The presenter is attached in onResume and
 * unsubscribed in onPause, and views are looked up through a per-activity id cache.
 */
package com.lanrenor.mediatoolkit.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.dialog.DialogFactory;
import app.dialog.ValidationUtils;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.registerform.RegisterFormActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

public final class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * Set through RegisterInjector. It is dereferenced without a null check in onPause, onResume
     * and on submit, so it must be assigned before any of them runs.
     */
    public RegisterPresenter<RegisterView> presenter;
    /**
     * Maps view ids to views. It is created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Validates the entered email and, if it is valid, submits it for registration
     */
    private final void submitRegistration() {
        TextInputEditText emailInputET = findCachedView(ViewIds.emailInputET);
        String emailET = String.valueOf(emailInputET.getText());

        // An invalid address sets the field error and returns early, so no request reaches the
        // presenter.
        if (!ValidationUtils.isValidEmail(emailET)) {
            TextInputLayout emailInputRegister = findCachedView(ViewIds.emailInputRegister);
            emailInputRegister.setError(getString(R.string.error_email_invalid));
            return;
        }
        RegisterPresenter<RegisterView> registerPresenter = this.presenter;
        TextInputEditText emailInputET2 = findCachedView(ViewIds.emailInputET);
        registerPresenter.register(String.valueOf(emailInputET2.getText()));
        // Hides the keyboard only after the request is handed off. The invalid path keeps it open
        // for correction.
        hideKeyboard();
    }

    /**
     * Attaches an email validator that shows an error for invalid input
     */
    private final void showEmailError() {
        TextInputLayout emailInputRegister = findCachedView(ViewIds.emailInputRegister);
        String string = getString(R.string.error_email_invalid);
        // Registers EmailValidator with the input layout, together with the invalid-email message
        // it should show.
        ValidationUtils.attachValidator(emailInputRegister, string, EmailValidator.INSTANCE);
    }

    @Override
    public void showThankYou(String email) {
        DialogFactory dialogFactory = DialogFactory.INSTANCE;
        String string = getString(R.string.thank_you);
        String string2 = getString(R.string.register_dialog_desc);
        // Reuses the forgot-password dialog builder, passing the thank-you title, the registration
        // description and the submitted email.
        dialogFactory.createForgotPasswordSentDialog(this, string, string2, email).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Injection must follow setContentView and come before onResume, which uses the presenter.
        getActivityComponent().injectRegisterActivity(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(getString(R.string.create_new_account));
        }

        // Attaches the field validator before the button listener is installed.
        showEmailError();

        ((MaterialButton) findCachedView(ViewIds.registerButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RegisterActivity.this.submitRegistration();
            }
        });
        ((MaterialButton) findCachedView(ViewIds.registerButton)).requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the following onResume reads the new deep link, not the
        // one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MvpPresenter mvpPresenter = this.presenter;
        // Pairs with attachView in onResume so presenter work stops while the screen is not in the
        // foreground.
        mvpPresenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MvpPresenter mvpPresenter = this.presenter;
        mvpPresenter.attachView(this);

        Intent it = getIntent();
        // A normal launch has no data, so the deep-link handling is skipped.
        Uri deepLinkUri = it.getData();
        if (deepLinkUri != null) {
            String token = deepLinkUri.getQueryParameter("confirm_token");
            String email = deepLinkUri.getQueryParameter("email");
            if (token == null || email == null) {
                String string = getString(R.string.local_error_occurred);
                showMessage(string);

                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Email not parsed from registration deep link."));
            } else {
                startActivity(RegisterFormActivity.Companion.createIntent(this, token, email));
                // finishAffinity also closes the activities below this one in the task, so Back
                // does not return to registration after the form opens.
                finishAffinity();
            }

            StringBuilder debugMessage = new StringBuilder();
            debugMessage.append("data ");
            debugMessage.append(deepLinkUri.toString());
            debugMessage.append(" token ");
            debugMessage.append(deepLinkUri.getQueryParameter("confirm_token"));
        }
    }

    @Override
    public <T extends View> T findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        // A miss stores the findViewById result. A null from an absent id is looked up again next
        // time, because get cannot tell a stored null from a missing key.
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        // An unchecked cast, so a wrong expected type fails with ClassCastException at the caller.
        return (T) view;
    }
}
