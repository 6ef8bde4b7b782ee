/*
 * Puts the presenter straight into the activity's presenter field, without going through a setter.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter;

public final class SourcesIncludeExcludeFilterInjector {
    public static void injectPresenter(SourcesIncludeExcludeFilterActivity activity, SourcesFilterContract<SourcesFilterView> presenter) {
        activity.presenter = presenter;
    }

}
