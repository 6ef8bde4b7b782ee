/*
 * Static helper that puts the given presenter into the organization screen's public presenter
 * field.
 */
package com.lanrenor.mediatoolkit.registerorganization;

public final class RegisterOrganizationInjector {
  public static void injectPresenter(RegisterOrganizationActivity activity,
      RegisterOrganizationPresenter<RegisterOrganizationView> presenter) {
    activity.presenter = presenter;
  }
}
