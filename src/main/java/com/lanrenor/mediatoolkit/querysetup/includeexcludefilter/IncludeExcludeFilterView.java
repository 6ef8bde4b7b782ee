/*
 * View contract for the include/exclude filter screen: the presenter calls one of these methods
 * with the fetched list to display.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;

import java.util.List;

public interface IncludeExcludeFilterView extends MvpView {
    void showLanguages(List<Language> languages);

    void showLocations(List<Location> locations);
}
