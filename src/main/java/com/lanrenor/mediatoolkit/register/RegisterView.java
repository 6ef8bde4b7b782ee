/*
 * View contract for signup: showThankYou receives the email after signup succeeds.
 */
package com.lanrenor.mediatoolkit.register;

import com.lanrenor.common.mvp.MvpView;

public interface RegisterView extends MvpView {
    void showThankYou(String email);
}
