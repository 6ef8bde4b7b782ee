/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Join<T> {
    public enum JoinType { INNER }

    private final From<T> from;
    final String table;
    final JoinType type;
    final OperatorGroup on = OperatorGroup.clause();

    Join(From<T> from, Class<?> table, JoinType type) {
        this.from = from;
        this.table = FlowManager.getTableName(table);
        this.type = type;
    }

    public From<T> on(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            on.and(condition);
        }
        return from;
    }
}
