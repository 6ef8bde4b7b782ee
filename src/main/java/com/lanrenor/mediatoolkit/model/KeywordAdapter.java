package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter between Keyword and the `Keyword` table. Parameters are bound by position, so the
 * eight columns must keep the same order in allFields, G(), F(), Q() and the binding methods.
 */
public final class KeywordAdapter extends ModelAdapter<Keyword> {
    public static final Property<Long> id = new Property<>(Keyword.class, "id");
    public static final Property<Long> groupId = new Property<>(Keyword.class, "groupId");
    public static final Property<String> name = new Property<>(Keyword.class, "name");
    public static final Property<Boolean> active = new Property<>(Keyword.class, "active");
    public static final Property<String> color = new Property<>(Keyword.class, "color");
    public static final Property<String> naturalFilters = new Property<>(Keyword.class, "naturalFilters");
    public static final Property<String> naturalQuery = new Property<>(Keyword.class, "naturalQuery");
    public static final Property<Long> editTimestamp = new Property<>(Keyword.class, "editTimestamp");
    public static final IProperty[] allFields = {id, groupId, name, active, color, naturalFilters, naturalQuery, editTimestamp};

    @Override
    public final Class<Keyword> getModelClass() {
        return Keyword.class;
    }

    public KeywordAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String c() {
        return "`Keyword`";
    }

    @Override
    public final void d(DatabaseStatement statement, Keyword keyword, int start) {
        statement.bindLong(1 + start, keyword.getId());
        statement.bindLong(start + 2, keyword.getGroupId());
        // Null text fields (name, color, naturalFilters, naturalQuery) are stored as "" rather
        // than NULL. loadFromCursor reads them back with "" as the fallback, so null does not
        // survive a round trip.
        if (keyword.getName() != null) {
            statement.b(start + 3, keyword.getName());
        } else {
            statement.b(start + 3, "");
        }
        // Stored as 1 or 0 in an INTEGER column.
        statement.bindLong(start + 4, keyword.getActive() ? 1L : 0L);
        if (keyword.getColor() != null) {
            statement.b(start + 5, keyword.getColor());
        } else {
            statement.b(start + 5, "");
        }
        if (keyword.getNaturalFilters() != null) {
            statement.b(start + 6, keyword.getNaturalFilters());
        } else {
            statement.b(start + 6, "");
        }
        if (keyword.getNaturalQuery() != null) {
            statement.b(start + 7, keyword.getNaturalQuery());
        } else {
            statement.b(start + 7, "");
        }
        statement.bindLong(start + 8, keyword.getEditTimestamp());
    }

    @Override
    public final void b(DatabaseStatement statement, Keyword keyword) {
        statement.bindLong(1, keyword.getId());
        statement.bindLong(2, keyword.getGroupId());
        if (keyword.getName() != null) {
            statement.b(3, keyword.getName());
        } else {
            statement.b(3, "");
        }
        statement.bindLong(4, keyword.getActive() ? 1L : 0L);
        if (keyword.getColor() != null) {
            statement.b(5, keyword.getColor());
        } else {
            statement.b(5, "");
        }
        if (keyword.getNaturalFilters() != null) {
            statement.b(6, keyword.getNaturalFilters());
        } else {
            statement.b(6, "");
        }
        if (keyword.getNaturalQuery() != null) {
            statement.b(7, keyword.getNaturalQuery());
        } else {
            statement.b(7, "");
        }
        statement.bindLong(8, keyword.getEditTimestamp());
        statement.bindLong(9, keyword.getId());
    }

    @Override
    public final void a(DatabaseStatement statement, Keyword keyword) {
        statement.bindLong(1, keyword.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Keyword keyword) {
        keyword.setId(cursor.Z("id"));
        keyword.setGroupId(cursor.Z("groupId"));
        keyword.setName(cursor.getStringOrDefault("name", ""));
        int columnIndex = cursor.getColumnIndex("active");
        boolean isActive = false;
        // A missing column or a NULL value reads as false, matching the 0 written for false.
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            isActive = cursor.h(columnIndex);
        }
        keyword.setActive(isActive);
        keyword.setColor(cursor.getStringOrDefault("color", ""));
        keyword.setNaturalFilters(cursor.getStringOrDefault("naturalFilters", ""));
        keyword.setNaturalQuery(cursor.getStringOrDefault("naturalQuery", ""));
        keyword.setEditTimestamp(cursor.Z("editTimestamp"));
    }

    @Override
    public final boolean h(Keyword keyword, DatabaseWrapper wrapper) {
        return SQLite.b().a(Keyword.class).u(getPrimaryConditionClause(keyword)).m(wrapper);
    }

    @Override
    public final c.h.a.a.h.f.m getPrimaryConditionClause(Keyword keyword) {
        // The condition is on id alone, the table's primary key.
        c.h.a.a.h.f.m clause = c.h.a.a.h.f.m.A();
        clause.y(id.c(keyword.getId()));
        return clause;
    }

    @Override
    public final String G() {
        return "CREATE TABLE IF NOT EXISTS `Keyword`(`id` INTEGER, `groupId` INTEGER, `name` TEXT, `active` INTEGER, `color` TEXT, `naturalFilters` TEXT, `naturalQuery` TEXT, `editTimestamp` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String F() {
        return "INSERT INTO `Keyword`(`id`,`groupId`,`name`,`active`,`color`,`naturalFilters`,`naturalQuery`,`editTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String Q() {
        return "UPDATE `Keyword` SET `id`=?,`groupId`=?,`name`=?,`active`=?,`color`=?,`naturalFilters`=?,`naturalQuery`=?,`editTimestamp`=? WHERE `id`=?";
    }

    @Override
    public final String J() {
        return "DELETE FROM `Keyword` WHERE `id`=?";
    }

    @Override
    public final Keyword newInstance() {
        return new Keyword();
    }
}
