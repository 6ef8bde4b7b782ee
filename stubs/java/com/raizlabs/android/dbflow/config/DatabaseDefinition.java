/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/** One database: its tables' adapters and the SQLite file behind them. */
public abstract class DatabaseDefinition {
    final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> adapter : adapters.values()) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            };
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /** Runs the transaction at once, all of it or none. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /** Closes and deletes the database file; it is made anew on the next use. */
    public synchronized void reset(Context context) {
        close();
        context.deleteDatabase(getDatabaseName() + ".db");
    }
}
