/*
 * Contract shared by the location sources: store a list of locations, and fetch one as an
 * observable.
 */
package com.lanrenor.mediatoolkit.data.location;

import com.lanrenor.mediatoolkit.model.Location;

import io.reactivex.Observable;

import java.util.List;

public interface LocationDataSource {

    void saveLocations(List<Location> locations);

    Observable<List<Location>> fetchLocations();
}
