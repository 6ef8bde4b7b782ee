/*
 * Puts the given presenter into the AnalystModeTagsActivity's presenter field, replacing any value
 * it held.
 */
package com.lanrenor.mediatoolkit.analystmodetags;

public final class AnalystModeTagsPresenterInjector {
    public static void injectPresenter(AnalystModeTagsActivity activity, AnalystModeTagsPresenter<AnalystModeTagsView> presenter) {
        activity.presenter = presenter;
    }
}
