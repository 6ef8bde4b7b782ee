package com.lanrenor.mediatoolkit.querysetup.querysetupactivity;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.KeywordCreate;

/**
 * Screen operations the presenter drives. Each show method creates a new step fragment and shows
 * it in place of the current step.
 */
public interface QuerySetupView extends MvpView {
    void showFilters(KeywordCreate keyword);

    void showSources(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort sort);

    void confirmLeave(boolean hasChanged);

    void showKeywords(KeywordCreate keyword, QuerySetupPresenter.QuerySetupSort sort);

    void showChooseOptions();

    void showEditMode();

    void showChooseFolder(KeywordCreate keyword, Long groupId, boolean isEditMode);
}
