/*
 * View contract for registration, adding a success callback to the base view.
 */
package com.lanrenor.mediatoolkit.registerform;

import com.lanrenor.common.mvp.MvpView;

public interface RegisterFormView extends MvpView {
  void showSuccess();
}
