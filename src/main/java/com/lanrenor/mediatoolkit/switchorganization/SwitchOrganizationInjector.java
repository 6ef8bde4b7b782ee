/*
 * Stores the given organization presenter in the SwitchOrganizationActivity's presenter field,
 * overwriting any earlier value.
 */
package com.lanrenor.mediatoolkit.switchorganization;

public final class SwitchOrganizationInjector {
    public static void injectPresenter(SwitchOrganizationActivity activity, OrganizationPresenter<OrganizationView> presenter) {
        activity.presenter = presenter;
    }
}
