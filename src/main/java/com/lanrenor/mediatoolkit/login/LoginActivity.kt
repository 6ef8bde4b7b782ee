/*
 * Runs the sign-in screen. In onCreate the presenter is injected before the validators and click
 * handlers that call it are wired. attemptLogin checks both fields locally, marks each bad field
 * with an error, and passes the pair to presenter.signIn only when both are valid. Results come
 * back through the LoginView callbacks. The view is attached to the presenter in every onResume,
 * and the presenter is unsubscribed in every onPause.
 */
package com.lanrenor.mediatoolkit.login

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.dialog.DialogFactory
import app.dialog.ValidationUtils
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.main.MainActivity
import com.lanrenor.mediatoolkit.utils.AnimatedTextInputLayout
import com.google.android.material.button.MaterialButton
import com.istudio.mediatoolkitmobile.R
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginView {
    @Inject
    lateinit var presenter: LoginPresenter<LoginView>

    private fun setupInputValidators() {
        ValidationUtils.attachValidator(
            findViewById(ViewIds.emailInput),
            getString(R.string.error_email_invalid)
        ) { e -> ValidationUtils.isValidEmail(e) }

        // The password rule reads its minimum length from resources on each check, so changing
        // that integer changes both this validator and attemptLogin.
        ValidationUtils.attachValidator(
            findViewById(ViewIds.passwordInput),
            getString(R.string.error_password_invalid)
        ) { e ->
            ValidationUtils.isValidPassword(
                e,
                resources.getInteger(R.integer.min_password_length)
            )
        }

        findViewById<AnimatedTextInputLayout>(ViewIds.passwordInput).editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
            }
            // Returning false lets the editor keep its default handling after the login attempt;
            // any other action just falls through.
            false
        }
    }

    fun showResetPasswordDialog() {
        // Text submitted in the dialog goes straight to presenter.checkEmail, and cancelling does
        // nothing; the field starts empty.
        DialogFactory.createTextInputDialog(
            this,
            getString(R.string.reset_your_password),
            getString(R.string.reset_pass_desc),
            "",
            getString(R.string.enter_email),
            getString(R.string.email_not_valid),
            32,
            60,
            onTextInputDialogListener = object : DialogFactory.TextInputDialogListener {
                override fun onTextSubmitted(text: String) {
                    presenter.checkEmail(text)
                }

                override fun onCancel() {}
            }
        ).show()
    }

    fun attemptLogin() {
        val emptyString = ""
        val emailInput: AnimatedTextInputLayout = findViewById(ViewIds.emailInput)
        val passwordInput: AnimatedTextInputLayout = findViewById(ViewIds.passwordInput)

        // A missing edit text gives an empty string, which then fails the email check.
        val email = emailInput.editText?.text?.toString() ?: emptyString
        val password = passwordInput.editText?.text?.toString() ?: emptyString

        // Both checks always run, so both fields can show errors at once instead of stopping at
        // the first failure.
        var valid = true
        if (!ValidationUtils.isValidEmail(email)) {
            emailInput.setError(getString(R.string.error_email_invalid))
            valid = false
        }

        if (!ValidationUtils.isValidPassword(
                passwordInput.editText?.text.toString(),
                resources.getInteger(R.integer.min_password_length)
            )
        ) {
            passwordInput.setError(getString(R.string.error_password_invalid))
            valid = false
        }

        if (valid) {
            // Only the email sent to the presenter is lowercased and trimmed; validation used the
            // raw text, and the password is sent unchanged.
            presenter.signIn(email.toLowerCase().trim(), password)
        }
        // The keyboard is hidden whether or not the input was valid.
        hideKeyboard()
    }

    override fun showEmailStep(email: String) {
        DialogFactory.createForgotPasswordSentDialog(
            this,
            getString(R.string.check_your_email),
            getString(R.string.reset_pass_description),
            email
        ).show()
    }

    /**
     * Errors reported by the presenter use the same field error display as local validation.
     */
    override fun showPasswordError(errors: String) {
        findViewById<AnimatedTextInputLayout>(ViewIds.passwordInput).setError(errors)
    }

    override fun showEmailError(errors: String) {
        findViewById<AnimatedTextInputLayout>(ViewIds.emailInput).setError(errors)
    }

    override fun onLoginSuccess() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // These flags clear the existing task so MainActivity becomes its new root, and
            // finishAffinity closes this activity, so Back cannot return to login.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // Injection must come before the handlers below, because they use the lateinit presenter,
        // which throws if read before it is set.
        activityComponent.injectLoginActivity(this)

        setupInputValidators()

        findViewById<TextView>(ViewIds.resetPassword).setOnClickListener {
            showResetPasswordDialog()
        }

        findViewById<MaterialButton>(ViewIds.loginButton)
            .setOnClickListener {
                attemptLogin()
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls return it instead of the intent that
        // first launched the activity.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
