/*
 * View contract for the new password screen, told once the password has been changed.
 */
package com.lanrenor.mediatoolkit.forgotpassword;

import com.lanrenor.common.mvp.MvpView;

public interface EnterNewPasswordView extends MvpView {

    void onPasswordChanged();

}
