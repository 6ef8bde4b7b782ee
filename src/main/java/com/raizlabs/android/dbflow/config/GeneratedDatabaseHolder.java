package com.raizlabs.android.dbflow.config;

import app.db.tables.GroupTables_Database;

/**
 * The app's databases, which FlowManager.init loads by this name (DBFlow's processor would
 * generate it).
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        putDatabase(new GroupTables_Database());
    }
}
