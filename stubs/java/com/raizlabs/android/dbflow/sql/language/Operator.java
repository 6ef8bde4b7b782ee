/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String query;
    private final List<Object> args = new ArrayList<>();

    /** A null value is written into the SQL as NULL, as DBFlow does. */
    public Operator(String column, String operation, Object value) {
        this.query = column + operation + (value == null ? "NULL" : "?");
        if (value != null) {
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
    }

    public Operator(String column, String operation, IConditional other) {
        this.query = column + operation + other.getQuery();
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public List<Object> getArgs() {
        return args;
    }
}
