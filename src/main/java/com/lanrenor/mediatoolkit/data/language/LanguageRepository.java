package com.lanrenor.mediatoolkit.data.language;

import com.lanrenor.mediatoolkit.model.Language;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Returns lists of {@link Language}s from the remote data source, storing them in the local data source,
 * and falls back to the locally stored list when the remote one can't be loaded.
 */
public final class LanguageRepository implements LanguageDataSource {

    private final LanguageDataSource localData;
    private final LanguageDataSource remoteData;

    public LanguageRepository(LanguageDataSource localData, LanguageDataSource remoteData) {
        this.localData = localData;
        this.remoteData = remoteData;
    }

    @Override
    public void saveLanguages(List<Language> languages) {
        localData.saveLanguages(languages);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<List<Language>> fetchLanguages() {
        // Remote comes first and its list is saved locally before it is emitted. take(1) keeps
        // only that first list, so the local source is subscribed only if remote errors or
        // completes without emitting. An empty remote list still counts as a result and is saved.
        Observable<List<Language>> observable = Observable.concatDelayError(
                Arrays.asList(
                        remoteData
                                .fetchLanguages()
                                .flatMap(it ->
                                {
                                    localData.saveLanguages(it);
                                    return Observable.just(it);
                                }),
                        localData.fetchLanguages()))
                .take(1);
        return observable;
    }
}
