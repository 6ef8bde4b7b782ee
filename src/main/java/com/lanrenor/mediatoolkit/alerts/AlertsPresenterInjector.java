/*
 * Assigns a presenter to the given AlertsActivity's public presenter field.
 */
package com.lanrenor.mediatoolkit.alerts;

public final class AlertsPresenterInjector {
    public static void injectPresenter(AlertsActivity instance, AlertsPresenter<AlertsView> presenter) {
        instance.presenter = presenter;
    }
}
