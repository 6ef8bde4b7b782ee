/*
 * Callbacks the presenter uses to drive QuerySetupActivity. The display methods each swap in one
 * step fragment. setLoading closes the screen, asking first when hasChanged is true, and
 * displayQueryTooComplex shows an overlay without changing the step.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.KeywordCreate;

public interface QuerySetupView extends MvpView {
    void displayFilters(KeywordCreate keyword);

    void displaySources(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort sort);

    void setLoading(boolean hasChanged);

    void setSourcesLoading(boolean loading);

    void displaySetKeyword(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort sort);

    void displayChooseOptions();

    void displayQueryTooComplex();

    void displayChooseFolder(KeywordCreate keyword, Long groupId, boolean isEditMode);
}
