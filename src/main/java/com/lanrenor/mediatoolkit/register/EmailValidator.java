/*
 * Wraps ValidationUtils.isValidEmail as a one-argument Kotlin function so it can be passed to
 * ValidationUtils.attachValidator.
 */
package com.lanrenor.mediatoolkit.register;

import app.dialog.ValidationUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmailValidator extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final com.lanrenor.mediatoolkit.register.EmailValidator INSTANCE = new com.lanrenor.mediatoolkit.register.EmailValidator();

    public final boolean validate(String it) {
        return ValidationUtils.isValidEmail(it);
    }

    EmailValidator() {
        // The 1 is the lambda's arity, matching the single String argument of invoke.
        super(1);
    }

    @Override
    public Boolean invoke(String s) {
        return validate(s);
    }
}
