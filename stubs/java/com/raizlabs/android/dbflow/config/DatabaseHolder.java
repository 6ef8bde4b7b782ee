/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.List;

/** What DBFlow's processor generates as GeneratedDatabaseHolder: the app's databases. */
public abstract class DatabaseHolder {
    final List<DatabaseDefinition> databases = new ArrayList<>();

    protected void putDatabase(DatabaseDefinition definition) {
        databases.add(definition);
    }
}
