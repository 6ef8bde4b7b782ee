/*
 * Loads languages from the API and maps each response to a list of languages; it stores nothing.
 */
package com.lanrenor.mediatoolkit.data.language;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Language;

import io.reactivex.Observable;

import java.util.List;

public final class LanguageRemoteDataSource implements LanguageDataSource {

    private final MediaToolkitApi api;

    public LanguageRemoteDataSource(MediaToolkitApi api) {
        this.api = api;
    }

    /**
     * Has no effect; languages are stored only by the local source.
     */
    @Override
    public void saveLanguages(List<Language> languages) {
    }

    @Override
    public Observable<List<Language>> fetchLanguages() {
        // flatMap replaces each API response with the list that LanguageResponseMapper builds from
        // it.
        Observable<List<Language>> observable = api.getLanguages().flatMap(LanguageResponseMapper.INSTANCE);
        return observable;
    }
}
