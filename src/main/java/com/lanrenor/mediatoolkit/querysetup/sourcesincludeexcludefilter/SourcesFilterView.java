/*
 * View side of the sources filter screen: shows search results and the current selection.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter;

import com.lanrenor.common.mvp.MvpView;

import java.util.List;

public interface SourcesFilterView extends MvpView {
    void showResults(List<? extends Object> results);

    void showSelection(List<? extends Object> items, boolean flag);
}
