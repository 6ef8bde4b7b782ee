/*
 * Maps Keyword objects to and from the Keyword table through DBFlow's ModelAdapter contract. Each
 * keyword has its group id, a name, an active flag, a color, the text fields naturalFilters and
 * naturalQuery, and an edit timestamp. The static properties name the eight columns for query
 * building. The bind methods fill prepared statements whose placeholder order is fixed by the SQL
 * strings below. Adding or moving a column means changing the property list, all three strings,
 * both bind methods and loadFromCursor together.
 */
package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class KeywordAdapter extends ModelAdapter<Keyword> {
    public static final Property<Long> id = new Property<>(Keyword.class, "id");
    public static final Property<Long> groupId = new Property<>(Keyword.class, "groupId");
    public static final Property<String> name = new Property<>(Keyword.class, "name");
    public static final Property<Boolean> active = new Property<>(Keyword.class, "active");
    public static final Property<String> color = new Property<>(Keyword.class, "color");
    public static final Property<String> naturalFilters = new Property<>(Keyword.class, "naturalFilters");
    public static final Property<String> naturalQuery = new Property<>(Keyword.class, "naturalQuery");
    public static final Property<Long> editTimestamp = new Property<>(Keyword.class, "editTimestamp");
    /**
     * Uses the same order as the columns in the creation, insert and update strings.
     */
    public static final IProperty[] allFields = {id, groupId, name, active, color, naturalFilters, naturalQuery, editTimestamp};

    @Override
    public final Class<Keyword> getModelClass() {
        return Keyword.class;
    }

    public KeywordAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String getTableName() {
        return "`Keyword`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Keyword keyword, int start) {
        statement.bindLong(1 + start, keyword.getId());
        statement.bindLong(start + 2, keyword.getGroupId());
        if (keyword.getName() != null) {
            statement.bindString(start + 3, keyword.getName());
        } else {
            statement.bindString(start + 3, "");
        }
        statement.bindLong(start + 4, keyword.getActive() ? 1L : 0L);
        if (keyword.getColor() != null) {
            statement.bindString(start + 5, keyword.getColor());
        } else {
            statement.bindString(start + 5, "");
        }
        if (keyword.getNaturalFilters() != null) {
            statement.bindString(start + 6, keyword.getNaturalFilters());
        } else {
            statement.bindString(start + 6, "");
        }
        if (keyword.getNaturalQuery() != null) {
            statement.bindString(start + 7, keyword.getNaturalQuery());
        } else {
            statement.bindString(start + 7, "");
        }
        statement.bindLong(start + 8, keyword.getEditTimestamp());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Keyword keyword) {
        statement.bindLong(1, keyword.getId());
        statement.bindLong(2, keyword.getGroupId());
        if (keyword.getName() != null) {
            statement.bindString(3, keyword.getName());
        } else {
            statement.bindString(3, "");
        }
        statement.bindLong(4, keyword.getActive() ? 1L : 0L);
        if (keyword.getColor() != null) {
            statement.bindString(5, keyword.getColor());
        } else {
            statement.bindString(5, "");
        }
        if (keyword.getNaturalFilters() != null) {
            statement.bindString(6, keyword.getNaturalFilters());
        } else {
            statement.bindString(6, "");
        }
        if (keyword.getNaturalQuery() != null) {
            statement.bindString(7, keyword.getNaturalQuery());
        } else {
            statement.bindString(7, "");
        }
        statement.bindLong(8, keyword.getEditTimestamp());
        statement.bindLong(9, keyword.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Keyword keyword) {
        statement.bindLong(1, keyword.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Keyword keyword) {
        keyword.setId(cursor.getLongOrDefault("id"));
        keyword.setGroupId(cursor.getLongOrDefault("groupId"));
        keyword.setName(cursor.getStringOrDefault("name", ""));
        int columnIndex = cursor.getColumnIndex("active");
        boolean isActive = false;
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            isActive = cursor.getBoolean(columnIndex);
        }
        keyword.setActive(isActive);
        keyword.setColor(cursor.getStringOrDefault("color", ""));
        keyword.setNaturalFilters(cursor.getStringOrDefault("naturalFilters", ""));
        keyword.setNaturalQuery(cursor.getStringOrDefault("naturalQuery", ""));
        keyword.setEditTimestamp(cursor.getLongOrDefault("editTimestamp"));
    }

    @Override
    public final boolean exists(Keyword keyword, DatabaseWrapper wrapper) {
        // Runs a SELECT COUNT over Keyword with the id clause below and asks DBFlow whether it has
        // data on the given wrapper.
        return SQLite.selectCountOf().from(Keyword.class).where(getPrimaryConditionClause(keyword)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Keyword keyword) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // id alone is the primary key, as in PRIMARY KEY(`id`), so update, delete and exists all
        // match on it.
        clause.and(id.eq(keyword.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so this string never changes the
        // columns of a table that is already there.
        return "CREATE TABLE IF NOT EXISTS `Keyword`(`id` INTEGER, `groupId` INTEGER, `name` TEXT, `active` INTEGER, `color` TEXT, `naturalFilters` TEXT, `naturalQuery` TEXT, `editTimestamp` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Keyword`(`id`,`groupId`,`name`,`active`,`color`,`naturalFilters`,`naturalQuery`,`editTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Keyword` SET `id`=?,`groupId`=?,`name`=?,`active`=?,`color`=?,`naturalFilters`=?,`naturalQuery`=?,`editTimestamp`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Only the id is bound, in slot 1, by bindToDeleteStatement.
        return "DELETE FROM `Keyword` WHERE `id`=?";
    }

    @Override
    public final Keyword newInstance() {
        // Gives DBFlow an empty Keyword for loadFromCursor to fill.
        return new Keyword();
    }
}
