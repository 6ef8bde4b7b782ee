/*
 * Assigns the given presenter to a RegisterActivity's presenter field.
 */
package com.lanrenor.mediatoolkit.register;

public final class RegisterInjector {

    public static void injectPresenter(RegisterActivity activity, RegisterPresenter<RegisterView> presenter) {
        activity.presenter = presenter;
    }

}
