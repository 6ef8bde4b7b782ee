/*
 * Sets the activity's presenter field directly, as an injection helper.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity;

public final class PresenterInjector {
    public static void injectPresenter(QuerySetupActivity activity, QuerySetupContract<QuerySetupView> presenter) {
        activity.presenter = presenter;
    }
}
