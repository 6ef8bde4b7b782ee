/*
 * Presenter contract for signup: register starts signup for an email.
 */
package com.lanrenor.mediatoolkit.register;

import com.lanrenor.common.mvp.MvpPresenter;

public interface RegisterPresenter<T extends RegisterView> extends MvpPresenter<T> {
    void register(String email);
}
