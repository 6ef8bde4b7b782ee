/*
 * Writes the login presenter straight into the activity's presenter field.
 */
package com.lanrenor.mediatoolkit.login;

public final class LoginInjector {
    public static final void injectPresenter(final LoginActivity instance, final LoginPresenter<LoginView> presenter) {
        instance.presenter = presenter;
    }
}
