/*
 * Presenter contract for the include/exclude filter screen, adding a way to set which filter type
 * it serves.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter;

import com.lanrenor.common.mvp.MvpPresenter;

public interface IncludeExcludeFilterPresenter<V extends IncludeExcludeFilterView> extends MvpPresenter<V> {
    void setFilterType(IncludeExcludeFilterActivity.Companion.FilterType filterType);
}
