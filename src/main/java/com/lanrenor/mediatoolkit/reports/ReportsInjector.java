/*
 * Static helper that sets a reports fragment's public presenter field.
 */
package com.lanrenor.mediatoolkit.reports;

public final class ReportsInjector {
  public static void injectPresenter(ReportsFragment fragment, ReportsPresenter<ReportsView> presenter) {
    fragment.presenter = presenter;
  }
}
