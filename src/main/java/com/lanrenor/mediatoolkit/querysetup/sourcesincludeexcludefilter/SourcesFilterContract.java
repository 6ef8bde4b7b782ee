/*
 * Presenter contract for the sources filter screen, typed by the view it drives. It turns text
 * into a keyword and loads sources for a query.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.KeywordCreate;
import com.lanrenor.mediatoolkit.model.api.SourceSearchData;

import java.util.List;

public interface SourcesFilterContract<T extends SourcesFilterView> extends MvpPresenter<T> {
    void createKeyword(String text, KeywordCreate keywordCreate);

    /**
     * Takes the query text and the candidate source values.
     */
    void loadSources(String query, List<? extends SourceSearchData.SourceSearchValue> sources);
}
