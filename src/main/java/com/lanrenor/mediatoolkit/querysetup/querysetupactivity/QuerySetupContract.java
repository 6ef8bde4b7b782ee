/*
 * Presenter side of the query setup screen. QuerySetupActivity calls initialize from onCreate and
 * forwards each filter, phrase, source and sort choice from its fragments through these setters.
 * Back goes to handleBack and the apply action goes to applyChanges. attachView and unsubscribe
 * are inherited and are called by the activity from onResume and onPause.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.Language;
import com.lanrenor.mediatoolkit.model.Location;

import java.util.List;

public interface QuerySetupContract<T extends QuerySetupView> extends MvpPresenter<T> {
    void initialize(Keyword keyword, Long groupId);

    void handleBack();

    void setSources(String sourceType, List<? extends Object> sources, Boolean excluded);

    void setSortOrder(QuerySetupPresenter.QuerySetupSort sort);

    void setAuthorFilters(List<String> specificAuthors, List<String> exceptAuthors);

    void setInfluenceScoreRange(int minInfluenceScore, int maxInfluenceScore);

    void setAllowedSentiments(List<Keyword.AllowedSentiment> allowedSentiments);

    void setLocationFilters(List<Location> specificLocations, List<Location> exceptionLocations);

    /**
     * The activity passes its isExcludedPhrase flag here as hasAdded.
     */
    void setPhrase(String phrase, boolean hasAdded);

    void setKeywords(List<String> keywords);

    void setLanguageFilters(List<Language> specificLanguages, List<Language> exceptionLanguages);

    void setPhraseFilters(List<String> includedPhrases, List<String> exceptPhrases);

    void applyChanges();
}
