/*
 * Static helper that puts the given presenter into the registration activity's public presenter
 * field.
 */
package com.lanrenor.mediatoolkit.registerform;

public final class RegisterFormInjector {
  public static void injectPresenter(RegisterFormActivity activity,
      RegisterFormPresenter<RegisterFormView> presenter) {
    activity.presenter = presenter;
  }
}
