/*
 * Presenter contract for the new password screen: send a reset with token, email and new password.
 */
package com.lanrenor.mediatoolkit.forgotpassword;

import com.lanrenor.common.mvp.MvpPresenter;

public interface EnterNewPasswordPresenter<T extends EnterNewPasswordView> extends MvpPresenter<T> {
    void resetPassword(String resetToken, String email, String password);
}
