/*
 * Login screen callbacks: the email step, per-field error messages, and login success.
 */
package com.lanrenor.mediatoolkit.login;

import com.lanrenor.common.mvp.MvpView;

public interface LoginView extends MvpView {

    void showEmailStep(String email);

    void showPasswordError(String message);

    void showEmailError(String message);

    void onLoginSuccess();
}
