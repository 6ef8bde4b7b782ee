/*
 * Checks form input for email, name, password length and phone, and attaches a live validator to a
 * TextInputLayout so its error follows the text as the user types. Each check expects a non-null
 * string; the email, name and phone checks reject text that is blank after trimming.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

public final class ValidationUtils {

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(kotlin.text.StringsKt.trim(target).toString()) && Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
    }

    public static boolean isValidName(String target) {
        return !TextUtils.isEmpty(kotlin.text.StringsKt.trim(target).toString());
    }

    public static boolean isValidPassword(String target, int minLength) {
        // Checks length only: with minLength 6, "abcdef" passes and "abc" fails.
        return target.length() >= minLength;
    }

    public static boolean isValidPhone(String target) {
        // Blankness is judged on the trimmed text, but Patterns.PHONE matches the text exactly as
        // given.
        return !TextUtils.isEmpty(kotlin.text.StringsKt.trim(target).toString()) && Patterns.PHONE.matcher(target).matches();
    }

    public static void attachValidator(final TextInputLayout inputLayout, final String error, final Function1<? super String, Boolean> validate) {
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {

                // Becomes true the first time the text passes. Errors are shown only after that,
                // so a field that has never held valid text shows no error.
                private boolean validated;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field resets the state and hides the error. The next invalid
                    // text then stays unflagged until it has passed once more.
                    if (((TextUtils.isEmpty(s)))) {
                        validated = false;
                        inputLayout.setErrorEnabled(false);
                    }

                    if (validate.invoke(String.valueOf(s))) {
                        inputLayout.setErrorEnabled(false);
                        validated = true;
                    } else {
                        if (validated) {
                            inputLayout.setError(error);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * A TextWatcher whose callbacks do nothing, so a subclass can override just the ones it needs.
     */
    public static class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
