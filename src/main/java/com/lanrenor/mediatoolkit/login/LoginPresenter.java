/*
 * Contract for the login presenter: an email-check step, then sign-in with email and password.
 */
package com.lanrenor.mediatoolkit.login;

import com.lanrenor.common.mvp.MvpPresenter;

public interface LoginPresenter<T extends LoginView> extends MvpPresenter<T> {
    void checkEmail(String email);

    void signIn(String email, String password);
}
