package com.lanrenor.mediatoolkit.data.location;

import app.db.tables.GroupTables;

import c.h.a.a.e.b_2;
import c.h.a.a.g.a.a_2;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.q;

import com.lanrenor.mediatoolkit.model.Location;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class LocationLocalDataSource implements LocationDataSource {

    @Override
    public void saveLocations(List<Location> locations) {
        // The list is handed over as is and is read only when the transaction's execute runs.
        FlowManager.d(GroupTables.class).i(new LocationSaveTransaction(locations));
    }

    @Override
    public Observable<List<Location>> fetchLocations() {
        q select = p.a();
        // No condition, limit or offset is added here, unlike the mention query.
        Observable<List<Location>> observable = a_2.a(b_2.a(select, Reflection.a(Location.class))).f().p();
        return observable;
    }
}
