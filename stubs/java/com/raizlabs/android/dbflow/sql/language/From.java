/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM or DELETE FROM a table, with its joins. */
public class From<T> implements ModelQueriable<T> {
    final Select select;
    final Class<T> table;
    final List<Join<T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public <J> Join<T> join(Class<J> joinTable, Join.JoinType type) {
        Join<T> join = new Join<>(this, joinTable, type);
        joins.add(join);
        return join;
    }

    public <J> Join<T> innerJoin(Class<J> joinTable) {
        return join(joinTable, Join.JoinType.INNER);
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public void execute(DatabaseWrapper wrapper) {
        where().execute(wrapper);
    }

    @Override
    public List<T> queryList() {
        return where().queryList();
    }

    @Override
    public T querySingle() {
        return where().querySingle();
    }

    String tableName() {
        return FlowManager.getTableName(table);
    }
}
