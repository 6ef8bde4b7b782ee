/*
 * Loads locations from the API and maps each response to a list of locations; it stores nothing.
 */
package com.lanrenor.mediatoolkit.data.location;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Location;

import io.reactivex.Observable;

import java.util.List;

public final class LocationRemoteDataSource implements LocationDataSource {

    private final MediaToolkitApi api;

    public LocationRemoteDataSource(MediaToolkitApi api) {
        this.api = api;
    }

    /**
     * Has no effect; locations are stored only by the local source.
     */
    @Override
    public void saveLocations(List<Location> locations) {
    }

    @Override
    public Observable<List<Location>> fetchLocations() {
        // flatMap replaces each API response with the list that LocationResponseMapper builds from
        // it.
        Observable<List<Location>> observable = api.getLocations().flatMap(LocationResponseMapper.INSTANCE);
        return observable;
    }
}
