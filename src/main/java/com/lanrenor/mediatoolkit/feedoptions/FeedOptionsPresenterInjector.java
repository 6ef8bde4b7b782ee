/*
 * Stores the given presenter in the activity's presenter field, replacing whatever was there;
 * nothing else is set up.
 */
package com.lanrenor.mediatoolkit.feedoptions;

public final class FeedOptionsPresenterInjector {
    public static void injectPresenter(FeedOptionsActivity feedOptionsActivity, FeedOptionsPresenter<FeedOptionsView>
                                              feedOptionsPresenter) {
        feedOptionsActivity.presenter = feedOptionsPresenter;
    }
}
