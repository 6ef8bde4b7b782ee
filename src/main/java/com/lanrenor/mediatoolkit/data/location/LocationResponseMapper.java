/*
 * Builds location lists from API responses by reading each entry of the JSON data object, pairing
 * the key with the value read as a string, and emitting the whole list at once.
 */
package com.lanrenor.mediatoolkit.data.location;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Location;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the JSON object of the locations response, whose keys are codes and values are names,
 * into a list of {@link Location}s.
 */
final class LocationResponseMapper<T, R> implements Function<MediaToolkitApi.DataResponse<JsonElement>, ObservableSource<? extends List<? extends Location>>> {
    /**
     * One shared instance that both source classes pass to flatMap.
     */
    public static final LocationResponseMapper INSTANCE = new LocationResponseMapper<>();

    @Override
    public final ObservableSource<? extends List<Location>> apply(MediaToolkitApi.DataResponse<JsonElement> locationJson) {
        List<Location> locations = new ArrayList<>();
        // getAsJsonObject throws if data is not a JSON object, and that error then ends the
        // stream.
        Iterable iterable = locationJson.getData().getAsJsonObject().entrySet();

        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object key = entry.getKey();
            String code = (String) key;
            Object value = entry.getValue();
            // getAsString throws for an object or array value. For example,
            // {"hr":"Croatia","de":"Germany"} yields Location("hr","Croatia") and then
            // Location("de","Germany").
            String name = ((JsonElement) value).getAsString();
            locations.add(new Location(code, name));
        }

        // An empty data object still emits one empty list, not an empty stream.
        return Observable.just(locations);
    }
}
