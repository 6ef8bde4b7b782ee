package com.lanrenor.mediatoolkit.data.location;

import com.lanrenor.mediatoolkit.model.Location;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Returns lists of {@link Location}s from the remote data source, storing them in the local data source,
 * and falls back to the locally stored list when the remote one can't be loaded.
 */
public final class LocationRepository implements LocationDataSource {

    private final LocationDataSource localData;
    private final LocationDataSource remoteData;

    public LocationRepository(LocationDataSource localData, LocationDataSource remoteData) {
        this.localData = localData;
        this.remoteData = remoteData;
    }

    @Override
    public void saveLocations(List<Location> locations) {
        localData.saveLocations(locations);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<List<Location>> fetchLocations() {
        // Remote comes first and its list is saved locally before it is emitted. take(1) keeps
        // only that first list, so the local source is subscribed only if remote errors or
        // completes without emitting. An empty remote list still counts as a result and is saved.
        Observable<List<Location>> observable = Observable.concatDelayError(
                Arrays.asList(
                        remoteData
                                .fetchLocations()
                                .flatMap(it ->
                                {
                                    localData.saveLocations(it);
                                    return Observable.just(it);
                                }),
                        localData.fetchLocations()))
                .take(1);
        return observable;
    }
}
