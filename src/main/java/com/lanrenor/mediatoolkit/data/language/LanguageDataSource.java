/*
 * Contract shared by the language sources: store a list of languages, and fetch one as an
 * observable.
 */
package com.lanrenor.mediatoolkit.data.language;

import com.lanrenor.mediatoolkit.model.Language;

import io.reactivex.Observable;

import java.util.List;

public interface LanguageDataSource {

    void saveLanguages(List<Language> languages);

    Observable<List<Language>> fetchLanguages();
}
