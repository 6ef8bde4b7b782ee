/*
 * Builds language lists from API responses by reading each entry of the JSON data object, pairing
 * the key with the value read as a string, and emitting the whole list at once.
 */
package com.lanrenor.mediatoolkit.data.language;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Language;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the JSON object of the languages response, whose keys are codes and values are names,
 * into a list of {@link Language}s.
 */
final class LanguageResponseMapper<T, R> implements Function<MediaToolkitApi.DataResponse<JsonElement>, ObservableSource<? extends List<? extends Language>>> {
    /**
     * One shared instance that both source classes pass to flatMap.
     */
    public static final LanguageResponseMapper INSTANCE = new LanguageResponseMapper<>();

    @Override
    public final ObservableSource<? extends List<Language>> apply(MediaToolkitApi.DataResponse<JsonElement> languagesJson) {
        List<Language> languages = new ArrayList<>();
        // getAsJsonObject throws if data is not a JSON object, and that error then ends the
        // stream.
        Iterable iterable = languagesJson.getData().getAsJsonObject().entrySet();

        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object key = entry.getKey();
            String code = (String) key;
            Object value = entry.getValue();
            // getAsString throws for an object or array value. For example,
            // {"en":"English","de":"German"} yields Language("en","English") and then
            // Language("de","German").
            String name = ((JsonElement) value).getAsString();
            languages.add(new Language(code, name));
        }

        // An empty data object still emits one empty list, not an empty stream.
        return Observable.just(languages);
    }
}
