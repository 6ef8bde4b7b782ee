/*
 * Contract for the registration presenter: one call sends token, email, name, password, language
 * code and phone.
 */
package com.lanrenor.mediatoolkit.registerform;

import com.lanrenor.common.mvp.MvpPresenter;

public interface RegisterFormPresenter<T extends RegisterFormView> extends MvpPresenter<T> {

  void register(String confirmationToken, String email, String name,
      String password, String languageCode, String phone);
}
