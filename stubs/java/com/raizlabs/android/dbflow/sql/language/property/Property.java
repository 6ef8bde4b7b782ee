/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

/** A table's column, named with its table so that joins stay unambiguous. */
public class Property<T> implements IProperty, IConditional {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return FlowManager.getTableName(table) + ".`" + columnName + "`";
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value);
    }

    public Operator<T> eq(IConditional other) {
        return new Operator<>(getQuery(), "=", other);
    }

    public Operator<T> isNull() {
        return new Operator<>(getQuery(), " IS ", (Object) null);
    }

    public OrderBy asc() {
        return new OrderBy(getQuery(), true);
    }
}
