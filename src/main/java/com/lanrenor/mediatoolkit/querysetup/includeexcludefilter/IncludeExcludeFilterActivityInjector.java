/*
 * Assigns the activity's presenter field directly, so code outside the activity can supply the
 * presenter instance.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter;

public final class IncludeExcludeFilterActivityInjector {

    public static void injectPresenter(
            IncludeExcludeFilterActivity target,
            IncludeExcludeFilterPresenter<IncludeExcludeFilterView> presenter
    ) {
        target.presenter = presenter;
    }
}
