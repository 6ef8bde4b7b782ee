/*
 * Keeps locations in the local database: saving replaces the stored table inside one transaction,
 * and fetching reads the whole table back as one list.
 */
package com.lanrenor.mediatoolkit.data.location;

import app.db.tables.GroupTables;

import com.raizlabs.android.dbflow.kotlinextensions.QueryExtensionsKt;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import com.lanrenor.mediatoolkit.model.Location;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class LocationLocalDataSource implements LocationDataSource {

    @Override
    public void saveLocations(List<Location> locations) {
        // LocationSaveTransaction clears the Location table before saving each item, so saving an
        // empty list leaves the table empty.
        FlowManager.getDatabase(GroupTables.class).executeTransaction(new LocationSaveTransaction(locations));
    }

    @Override
    public Observable<List<Location>> fetchLocations() {
        Select select = SQLite.select();
        // Selects every Location row; the stream emits one list, which is empty when nothing is
        // stored, and then completes.
        Observable<List<Location>> observable = RXSQLite.rx(QueryExtensionsKt.from(select, Reflection.getOrCreateKotlinClass(Location.class))).queryList().toObservable();
        return observable;
    }
}
