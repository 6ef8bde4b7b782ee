/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** A table: its SQL, how a model binds to it and loads from it, and the writes built on those. */
public abstract class ModelAdapter<TModel> {
    public ModelAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    private DatabaseWrapper writable() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }

    public boolean exists(TModel model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(getModelClass()).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public long insert(TModel model) {
        return insert(model, writable());
    }

    /**
     * The row id returned is not written back into the model's auto-increment field in this stub,
     * unlike DBFlow, which sets it after a successful insert and notifies model-change listeners.
     */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public boolean save(TModel model) {
        return save(model, writable());
    }

    /** Updates the row with the model's key, or inserts one where there is none. */
    public boolean save(TModel model, DatabaseWrapper wrapper) {
        // When the row exists but the update changes no row, this stub returns false, while DBFlow
        // then tries an insert.
        return exists(model, wrapper) ? update(model, wrapper) : insert(model, wrapper) > -1;
    }

    public boolean update(TModel model) {
        return update(model, writable());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model) {
        return delete(model, writable());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
