/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Builds the statement of a From with its conditions and runs it, values bound as parameters. */
public class Where<T> implements ModelQueriable<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private OrderBy orderBy;
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private String query() {
        String table = from.tableName();
        StringBuilder sql = new StringBuilder();
        if (from.select == null) {
            sql.append("DELETE FROM ").append(table);
        } else {
            // Rows are read with SELECT table.*, so a join brings in no columns of the joined
            // table, while DBFlow's select with no columns writes SELECT * and returns the columns
            // of every joined table.
            sql.append(from.select.count ? "SELECT COUNT(*) FROM " : "SELECT " + table + ".* FROM ").append(table);
        }
        for (Join<T> join : from.joins) {
            sql.append(' ').append(join.type.name()).append(" JOIN ").append(join.table);
            if (!join.on.isEmpty()) {
                sql.append(" ON ").append(join.on.getQuery());
            }
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ").append(conditions.getQuery());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy.query);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(Math.max(offset, 0));
        }
        return sql.toString();
    }

    private List<Object> args() {
        List<Object> args = new ArrayList<>();
        for (Join<T> join : from.joins) {
            args.addAll(join.on.getArgs());
        }
        args.addAll(conditions.getArgs());
        return args;
    }

    private String[] stringArgs() {
        List<Object> args = args();
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return strings;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    public void execute(DatabaseWrapper wrapper) {
        wrapper.execSQL(query(), args().toArray());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = wrapper.rawQuery(query(), stringArgs())) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = database().rawQuery(query(), stringArgs())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public T querySingle() {
        List<T> models = limit(1).queryList();
        return models.isEmpty() ? null : models.get(0);
    }
}
