/*
 * Replaces the stored locations inside one database transaction: it deletes every Location row
 * first and then saves the given items one at a time.
 */
package com.lanrenor.mediatoolkit.data.location;

import com.raizlabs.android.dbflow.sql.language.Delete;

import com.lanrenor.mediatoolkit.model.Location;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

final class LocationSaveTransaction implements ITransaction {
    /**
     * Raw list from the constructor, cast to Location items when the transaction runs.
     */
    final List locations;

    @Override
    public final void execute(DatabaseWrapper wrapper) {
        // Replaces all stored locations with the given ones.
        new Delete().from(Location.class).execute(wrapper);
        // Runs after the delete, so the table ends up holding exactly this list. For example,
        // stored {hr, at} saved as {hr, de} leaves {hr, de}.
        for (Location location : (List<Location>) locations) {
            FlowManager.getModelAdapter(Location.class).save(location, wrapper);
        }
    }

    LocationSaveTransaction(List locations) {
        this.locations = locations;
    }
}
