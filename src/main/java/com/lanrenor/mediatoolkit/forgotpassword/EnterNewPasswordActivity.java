/*
 * Lets a user set a new password after following a reset link. onResume attaches the view to the
 * presenter and reads the token and email from the link's query string into fields; onNewIntent
 * swaps in a newer link first, so that read picks it up. The submit button checks those fields and
 * the password rule, then hands all three values to the presenter. On success the presenter calls
 * onPasswordChanged, which sends the user to login. onPause unsubscribes the presenter on each
 * pause, pairing with the attach on each resume.
 */
package com.lanrenor.mediatoolkit.forgotpassword;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.dialog.ValidationUtils;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.login.LoginActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterNewPasswordActivity extends BaseActivity implements EnterNewPasswordView {
    /**
     * Assigned from outside, for example by EnterNewPasswordActivityInjector. getPresenter throws
     * while it is null, so it must be set before onResume, onPause or a submit click.
     */
    public EnterNewPasswordPresenter<EnterNewPasswordView> presenter;
    /**
     * Both values are filled from the link in onResume. Each stays null when the intent has no
     * data or lacks that parameter, and the submit handler sends nothing while either is null.
     */
    private String resetToken;
    private String email;
    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    private HashMap viewCache7;

    /**
     * Static accessors that let the anonymous click listener read the private token and email
     * fields.
     */
    public static final String getResetToken$p(EnterNewPasswordActivity activity) {
        return activity.resetToken;
    }

    public static final String getEmail$p(EnterNewPasswordActivity activity) {
        return activity.email;
    }

    /**
     * Returns presenter, or throws Kotlin's UninitializedPropertyAccessException when it is still
     * null.
     */
    public final EnterNewPasswordPresenter<EnterNewPasswordView> getPresenter() {
        EnterNewPasswordPresenter<EnterNewPasswordView> presenterObj = this.presenter;
        if (presenterObj != null) {
            return presenterObj;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_enter_new_password);

        // Called before any listener is attached; presenter must be non-null by the time onResume
        // calls getPresenter.
        this.getActivityComponent().injectEnterNewPasswordActivity(this);

        // Shared validator that accepts text passing ValidationUtils.isValidPassword with 6 as the
        // length argument.
        PasswordLengthValidator validator = PasswordLengthValidator.INSTANCE;

        TextInputLayout passwordInput = (TextInputLayout) this.findCachedView(ViewIds.passwordInput);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "passwordInput");
        String string = getString(R.string.password_not_valid);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.password_not_valid)");
        // The field shows the error text whenever the validator rejects its content. The submit
        // handler runs the same check again before sending.
        ValidationUtils.attachValidator(passwordInput, string, validator);

        ((MaterialButton) findCachedView(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Token and email are null when the screen opened without a link, or when
                        // the link lacked either parameter. In that case only a toast is shown.
                        if (EnterNewPasswordActivity.getResetToken$p(EnterNewPasswordActivity.this) != null && EnterNewPasswordActivity.getEmail$p(EnterNewPasswordActivity.this) != null) {
                            TextInputEditText passwordET = (TextInputEditText) EnterNewPasswordActivity.this.findCachedView(ViewIds.passwordET);
                            Intrinsics.checkNotNullExpressionValue(passwordET, "passwordET");
                            // The same rule as the field validator, with the same 6, decides
                            // whether the request is sent; the text is read fresh on every click.
                            if (ValidationUtils.isValidPassword(String.valueOf(passwordET.getText()), 6)) {
                                EnterNewPasswordPresenter<EnterNewPasswordView> passwordPresenter = EnterNewPasswordActivity.this.getPresenter();
                                String resetToken$p = EnterNewPasswordActivity.getResetToken$p(EnterNewPasswordActivity.this);
                                Intrinsics.checkNotNull(resetToken$p);
                                String email$p = EnterNewPasswordActivity.getEmail$p(EnterNewPasswordActivity.this);
                                Intrinsics.checkNotNull(email$p);
                                TextInputEditText passwordField = (TextInputEditText) EnterNewPasswordActivity.this.findCachedView(ViewIds.passwordET);
                                Intrinsics.checkNotNullExpressionValue(passwordField, "passwordET");
                                // Arguments follow the presenter's order: token, email, then the
                                // new password.
                                passwordPresenter.resetPassword(resetToken$p, email$p,
                                        String.valueOf(passwordField.getText()));
                            }
                            else {
                                TextInputLayout passwordInput = (TextInputLayout) EnterNewPasswordActivity.this.findCachedView(ViewIds.passwordInput);
                                Intrinsics.checkNotNullExpressionValue(passwordInput, "passwordInput");
                                // An invalid password only marks the field with the error text; no
                                // request is made.
                                passwordInput.setError(EnterNewPasswordActivity.this.getString(R.string.password_not_valid));
                            }
                        }
                        else {
                            EnterNewPasswordActivity enterNewPasswordActivity = EnterNewPasswordActivity.this;
                            enterNewPasswordActivity.showToast("An internal error occurred");
                        }
                    }
        });
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Replacing the stored intent matters because onResume reads getIntent(). Without this, a
        // second reset link delivered to the running activity would leave the old token and email
        // in use.
        this.setIntent(newIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on each pause, matching the attachView call made on each resume.
        getPresenter().unsubscribe();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The view is attached before the link is read, on every resume.
        this.getPresenter().attachView(this);

        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Uri data = intent.getData();

        // Without link data the fields keep their previous values, which are null on a first
        // launch.
        if (data != null) {
            // Example: a query of reset_password_token=t1&email=e1 sets resetToken to t1 and email
            // to e1; a missing parameter gives null.
            this.resetToken = data.getQueryParameter("reset_password_token");
            this.email = data.getQueryParameter("email");
            StringBuilder sb = new StringBuilder();
            sb.append("data ");
            sb.append(data.toString());
            sb.append(" token ");
            sb.append(data.getQueryParameter("reset_password_token"));
            sb.append(" email ");
            sb.append(data.getQueryParameter("email"));
        }
    }

    @Override
    public void onPasswordChanged() {
        // Called by the presenter once the reset request succeeds.
        Toast.makeText(this, this.getString(R.string.password_successfully_changed), Toast.LENGTH_SHORT).show();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the activities already
        // in it, so the reset flow cannot be reached with back.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(loginIntent);
        // This screen finishes after the login screen starts, so pressing back does not return to it.
        this.supportFinishAfterTransition();
    }

    /**
     * Each id is looked up once and then reused: the first call goes through findViewById and
     * stores the view, and later calls read the map. A null result is stored too, but get then
     * returns null, so the next call searches again.
     */
    @Override
    public View findCachedView(int id) {
        View view;
        // The map is created only on the first lookup.
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }
        View view_2 = (View)this.viewCache7.get(id);
        if (view_2 == null) {
            view = this.findViewById(id);
            this.viewCache7.put(id, view);
        }
        else {
            view = view_2;
        }
        return view;
    }

    /**
     * Kotlin function object of arity 1 that the field validator calls with the current text;
     * invoke forwards to isValidPassword.
     */
    static final class PasswordLengthValidator extends Lambda<Boolean> implements Function1<String, Boolean> {
        /**
         * Single stateless instance shared by every use.
         */
        public static final PasswordLengthValidator INSTANCE = new PasswordLengthValidator();

        @Override
        public Boolean invoke(String p1) {
            return isValidPassword(p1);
        }

        public final boolean isValidPassword(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Uses the same 6 as the submit handler, so the field error and the click check agree.
            return ValidationUtils.isValidPassword(it, 6);
        }

        PasswordLengthValidator() {
            // The 1 passed up is the function's arity: one String argument.
            super(1);
        }
    }
}
