/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator condition) {
        return new OperatorGroup().and(condition);
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (SQLOperator condition : conditions) {
            query.append(query.length() == 0 ? "" : " AND ").append('(').append(condition.getQuery()).append(')');
        }
        return query.toString();
    }

    @Override
    public List<Object> getArgs() {
        List<Object> args = new ArrayList<>();
        for (SQLOperator condition : conditions) {
            args.addAll(condition.getArgs());
        }
        return args;
    }
}
