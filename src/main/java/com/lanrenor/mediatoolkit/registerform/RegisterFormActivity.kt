/*
 * Collects a new user's name, phone and password, checks them, and hands them to the presenter for
 * registration together with the token and email from the launching intent. As the user types,
 * each password change is sent to a JavaScript script running in a LiquidCore MicroService. The
 * script's result event sets the strength level shown on the password field. The terms text gets
 * three tappable, coloured links that open in a custom tab. The presenter is attached in onResume
 * and unsubscribed in onPause, and on success the next screen starts with the first word of the
 * name.
 */
package com.lanrenor.mediatoolkit.registerform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.CustomTabOpener
import app.dialog.ValidationUtils
import com.lanrenor.common.mvp.binding.BaseActivity
import com.lanrenor.mediatoolkit.registerorganization.RegisterOrganizationActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.istudio.mediatoolkitmobile.R
import kotlinx.android.synthetic.main.activity_register_form.*
import org.json.JSONException
import org.json.JSONObject
import org.liquidplayer.service.MicroService
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject

class RegisterFormActivity : BaseActivity(), RegisterFormView {

    /**
     * Filled by activityComponent in onCreate; reading it before injection throws, since it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: RegisterFormPresenter<RegisterFormView>

    /**
     * Set only when the script emits "ready", not when the service is built, so it stays null
     * until then and password changes are not sent.
     */
    private var microService: MicroService? = null

    /**
     * Filled from the intent extras in onCreate, after the setup calls; an absent extra leaves it
     * empty.
     */
    private var token: String = ""
    private var email: String = ""

    companion object {
        /**
         * The extras use the keys "token" and "email", the same keys onCreate reads back.
         */
        fun createIntent(context: Context, token: String, mail: String): Intent {
            val intent = Intent(context, RegisterFormActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("email", mail)
            return intent
        }
    }

    // Runs the bundled password validation script in a LiquidCore MicroService
    // and shows its score on the password field
    private fun startValidationService() {
        // The registrar attaches both listeners when the service starts; the validation listener
        // posts its UI work through runOnUiThread because views must be touched on the main
        // thread.
        val serviceStartListener = ServiceListenerRegistrar(
            readyListener = MicroService.EventListener { service, _, _ ->
                microService = service
            },
            validationListener = MicroService.EventListener { _, _, payload ->
                runOnUiThread {
                    try {
                        // The payload's "message" object carries the score and the password it was
                        // computed for; the score is read as a string and parsed, so a score of 3
                        // gives level 3.
                        val resultScore = (payload["message"] as JSONObject).get("score").toString().toInt()

                        // With no password entered, the level is -1 instead of the score.
                        val progressBarLevelProgress =
                            if ((payload["message"] as JSONObject).get("password").toString().isNotEmpty()) {
                                resultScore
                            } else {
                                -1
                            }

                        password_edit_text_layout.setProgressLevel(progressBarLevelProgress)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        )

        try {
            // This local shadows the field of the same name; the field is filled later by the
            // ready listener, not here.
            val microService : MicroService = MicroService(
                this,
                URI("android.resource://${packageName}/raw/validation"),
                serviceStartListener
            )

            // Starting the service loads the raw "validation" resource and triggers the
            // registrar's onStart.
            microService.start()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }


        // Each text change sends the whole current text as "validatePassword"; the answer comes
        // back through the validation listener above.
        password_edit_text_layout.addTextWatcherAdapter(object : ValidationUtils.EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                microService?.let {
                    it.emit("validatePassword", s.toString())
                }
            }
        })
    }

    /**
     * Builds the checkbox text once and marks the terms, privacy and cookie phrases, each with a
     * click span and a blue colour span over the same range.
     */
    private fun setupTermsText() {
        val termsInitial = getString(R.string.terms_privacy_checkbox_text)

        val termsSpannable = SpannableString(getString(R.string.terms_privacy_checkbox_text))

        val termsOfService = getString(R.string.terms_of_service)
        val termsOfServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CustomTabOpener.INSTANCE.openUrl(this@RegisterFormActivity, getString(R.string.mt_uri_tos))
            }
        }

        val privacyPolicy = getString(R.string.privacy_policy)
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CustomTabOpener.INSTANCE.openUrl(this@RegisterFormActivity, getString(R.string.mt_uri_privacy_policy))
            }
        }

        val cookieUse = getString(R.string.cookie_use)
        val cookieUseSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CustomTabOpener.INSTANCE.openUrl(this@RegisterFormActivity, getString(R.string.mt_uri_cookies))
            }
        }

        val termsLinkColor = ContextCompat.getColor(this, R.color.mt_blue)

        // Each range comes from a case-insensitive search for the phrase in the full text: a
        // 16-character phrase found at index 14 gives the range 14 to 30. Only the first match is
        // marked, and each phrase must be present, since indexOf gives -1 otherwise.
        termsSpannable.setSpan(
            termsOfServiceSpan,
            termsInitial.toLowerCase().indexOf(termsOfService.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(termsOfService.toLowerCase())) + termsOfService.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        termsSpannable.setSpan(
            ForegroundColorSpan(termsLinkColor),
            termsInitial.toLowerCase().indexOf(termsOfService.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(termsOfService.toLowerCase())) + termsOfService.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        termsSpannable.setSpan(
            privacyPolicySpan,
            termsInitial.toLowerCase().indexOf(privacyPolicy.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(privacyPolicy.toLowerCase())) + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        termsSpannable.setSpan(
            ForegroundColorSpan(termsLinkColor),
            termsInitial.toLowerCase().indexOf(privacyPolicy.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(privacyPolicy.toLowerCase())) + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        termsSpannable.setSpan(
            cookieUseSpan,
            termsInitial.toLowerCase().indexOf(cookieUse.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(cookieUse.toLowerCase())) + cookieUse.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        termsSpannable.setSpan(
            ForegroundColorSpan(termsLinkColor),
            termsInitial.toLowerCase().indexOf(cookieUse.toLowerCase()),
            (termsInitial.toLowerCase().indexOf(cookieUse.toLowerCase())) + cookieUse.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
        // phrases would only be coloured.
        termsText.movementMethod = LinkMovementMethod.getInstance()
        termsText.text = termsSpannable
    }

    /**
     * These validators flag errors while the user edits; validateAndSubmit checks the name again
     * when the form is submitted.
     */
    private fun setupValidators() {
        ValidationUtils.attachValidator(
            fullNameInput,
            getString(R.string.error_name_invalid),
            ValidationUtils::isValidName
        )

        ValidationUtils.attachValidator(
            phoneNumberInput,
            getString(R.string.error_phone_invalid),
            ValidationUtils::isValidPhone
        )
    }

    override fun showSuccess() {
        val nameString = fullNameInput.text.toString()
        // Takes the first space-separated word of the trimmed name, so " Ana Maria " gives "Ana",
        // and an empty name gives an empty string.
        val firstname = nameString.trim().split(" ")[0]

        startActivity(RegisterOrganizationActivity.Companion.createIntent(this, firstname))
    }

    fun submitRegistration() {
        val name = fullNameInput.text.toString().trim()
        val password = password_edit_text_layout.text.toString().trim()
        val phone = phoneNumberInput.text.toString().trim()

        // The language is always sent as "en", and all three inputs are trimmed first.
        presenter.register(token, email, name, password, "en", phone)
    }

    fun validateAndSubmit() {
        // All three checks run even after one fails, so every error shows at once; registration is
        // sent only if none failed.
        var dataFilled = true

        // Handle name
        if (!ValidationUtils.isValidName(fullNameInput.text.toString())) {
            fullNameInput.setError(getString(R.string.error_name_invalid))
            dataFilled = false
        }


        // Handle password
        if (!ValidationUtils.isValidPassword(
                password_edit_text_layout.text.toString(),
                resources.getInteger(R.integer.min_password_length)
            )
        ) {
            // The minimum length comes from the min_password_length integer resource, and a
            // failure shows as a toast rather than as an error on the field.
            showToast(getString(R.string.error_password_invalid))
            dataFilled = false
        }

        // Handle checkbox
        if (!termsCheckbox.isChecked) {
            showToast(getString(R.string.error_tos_not_checked))
            dataFilled = false
        }

        // Submit
        if (dataFilled) {
            submitRegistration()
        }

        // The keyboard is hidden whether or not the data was sent.
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_form)


        // Inject
        activityComponent.injectRegisterFormActivity(this)

        // Setup
        setupValidators()
        setupTermsText()
        // Starts the script once for each creation of the activity; onDestroy tells it to exit.
        startValidationService()


        // Submit button
        submit_user_info_button.setOnClickListener {
            validateAndSubmit()
        }

        // Check for errors in passed parameters, and kill activity if they exist
        try {
            // A missing extra falls back to an empty string; an IllegalStateException here is
            // recorded in Crashlytics and closes the screen.
            token = intent.getStringExtra("token") ?: ""
            email = intent.getStringExtra("email") ?: ""
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the script never emitted "ready", the field is null and no exit is sent.
        microService?.emit("exit", "")
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume, so the presenter is released on every pause and
        // reattached on every resume.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
}
