/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();
    static Context context;

    private FlowManager() {
    }

    public static void init(Context context) {
        init(new FlowConfig.Builder(context).build());
    }

    /** Loads the app's GeneratedDatabaseHolder and registers each database and its tables. */
    public static synchronized void init(FlowConfig config) {
        context = config.context;
        if (!databases.isEmpty()) {
            // Initialised again (a new application context): files are opened anew under it.
            for (DatabaseDefinition definition : databases.values()) {
                definition.close();
            }
            return;
        }
        DatabaseHolder holder;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + HOLDER + " found", e);
        }
        for (DatabaseDefinition definition : holder.databases) {
            databases.put(definition.getAssociatedDatabaseClassFile(), definition);
            for (Class<?> table : definition.adapters.keySet()) {
                tables.put(table, definition);
            }
        }
    }

    /**
     * A database class that was never registered gives IllegalStateException in this stub, where
     * DBFlow throws its InvalidDBConfiguration.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered; call FlowManager.init first");
        }
        return definition;
    }

    /**
     * Likewise a table class that is not registered gives IllegalStateException here instead of
     * DBFlow's InvalidDBConfiguration.
     */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = tables.get(table);
        if (definition == null) {
            throw new IllegalStateException("Table " + table.getName() + " is not registered; call FlowManager.init first");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).adapters.get(table);
    }

    /**
     * Only model adapters are looked up in this stub, while DBFlow also returns the adapters of
     * model views and query models.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
