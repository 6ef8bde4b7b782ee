/*
 * Maps Group objects to and from the Group table in SQLite through DBFlow's ModelAdapter contract.
 * The static properties name the columns for query building. The bind methods fill prepared
 * statements built from the SQL strings below, so the order of binds must match the column order
 * in those strings. loadFromCursor reads the other way and turns missing or null columns into
 * defaults. The member id list is the one non-primitive column: a LongList converter turns it into
 * a text value and back.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.typeconverter.LongList;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class GroupAdapter extends ModelAdapter<Group> {
    public static final Property<Long> id = new Property<>(Group.class, "id");
    public static final Property<Long> organizationId = new Property<>(Group.class, "organizationId");
    public static final Property<String> name = new Property<>(Group.class, "name");
    public static final Property<Boolean> changeable = new Property<>(Group.class, "changeable");
    public static final Property<Boolean> publik = new Property<>(Group.class, "publik");
    public static final Property<String> color = new Property<>(Group.class, "color");
    /**
     * The getter fetches the GroupAdapter that FlowManager holds for the model class and returns
     * its converter. Queries on membersIds therefore convert values the same way the bind and load
     * methods do.
     */
    public static final TypeConvertedProperty<String, LongList> membersIds = new TypeConvertedProperty<>(Group.class, "membersIds", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((GroupAdapter) FlowManager.getInstanceAdapter(modelClass)).membersIdsConverter;
        }
    });
    /**
     * Lists the columns in the same order as the table, insert and update strings.
     */
    public static final IProperty[] allFields = {id, organizationId, name, changeable, publik, color, membersIds};
    /**
     * Each adapter instance has its own converter, which the membersIds property reaches through
     * FlowManager.
     */
    private final LongList.LongListConverter membersIdsConverter = new LongList.LongListConverter();

    @Override
    public final Class<Group> getModelClass() {
        return Group.class;
    }

    public GroupAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String getTableName() {
        // Backticks quote the name because GROUP is an SQL keyword, and every query string below
        // uses the same quoting.
        return "`Group`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Group group, int start) {
        String membersIdsValue;
        statement.bindLong(1 + start, group.getId());
        statement.bindLong(start + 2, group.getOrganizationId());
        if (group.getName() != null) {
            statement.bindString(start + 3, group.getName());
        } else {
            statement.bindString(start + 3, "");
        }
        statement.bindLong(start + 4, group.getChangeable() ? 1L : 0L);
        // Uses the same 1/0 mapping as changeable, written with the test reversed.
        statement.bindLong(start + 5, !group.getPublik() ? 0L : 1L);
        if (group.getColor() != null) {
            statement.bindString(start + 6, group.getColor());
        } else {
            statement.bindString(start + 6, "");
        }
        int membersIdsIndex = start + 7;
        if (group.getMembersIds() != null) {
            membersIdsValue = this.membersIdsConverter.getDBValue(group.getMembersIds());
        } else {
            membersIdsValue = null;
        }
        statement.bindStringOrNull(membersIdsIndex, membersIdsValue);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Group group) {
        String membersIdsValue;
        statement.bindLong(1, group.getId());
        statement.bindLong(2, group.getOrganizationId());
        if (group.getName() != null) {
            statement.bindString(3, group.getName());
        } else {
            statement.bindString(3, "");
        }
        statement.bindLong(4, group.getChangeable() ? 1L : 0L);
        statement.bindLong(5, !group.getPublik() ? 0L : 1L);
        if (group.getColor() != null) {
            statement.bindString(6, group.getColor());
        } else {
            statement.bindString(6, "");
        }
        if (group.getMembersIds() != null) {
            membersIdsValue = this.membersIdsConverter.getDBValue(group.getMembersIds());
        } else {
            membersIdsValue = null;
        }
        statement.bindStringOrNull(7, membersIdsValue);
        statement.bindLong(8, group.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Group group) {
        statement.bindLong(1, group.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Group group) {
        group.setId(cursor.getLongOrDefault("id"));
        group.setOrganizationId(cursor.getLongOrDefault("organizationId"));
        group.setName(cursor.getStringOrDefault("name", ""));
        int columnIndex = cursor.getColumnIndex("changeable");
        boolean isPublik = false;
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            group.setChangeable(cursor.getBoolean(columnIndex));
        } else {
            group.setChangeable(false);
        }
        int columnIndex2 = cursor.getColumnIndex("publik");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            isPublik = cursor.getBoolean(columnIndex2);
        }
        group.setPublik(isPublik);
        group.setColor(cursor.getStringOrDefault("color", ""));
        int columnIndex3 = cursor.getColumnIndex("membersIds");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            group.setMembersIds(this.membersIdsConverter.getModelValue(cursor.getString(columnIndex3)));
        }
        group.getKeywords();
    }

    @Override
    public final boolean exists(Group group, DatabaseWrapper wrapper) {
        // Builds a SELECT COUNT over Group filtered by the id clause below and asks DBFlow whether
        // it has data on the given wrapper.
        return SQLite.selectCountOf().from(Group.class).where(getPrimaryConditionClause(group)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Group group) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // The primary key is id alone, matching PRIMARY KEY(`id`) in the creation query, so
        // update, delete and exists all select by id.
        clause.and(id.eq(group.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Group`(`id` INTEGER, `organizationId` INTEGER, `name` TEXT, `changeable` INTEGER, `publik` INTEGER, `color` TEXT, `membersIds` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Group`(`id`,`organizationId`,`name`,`changeable`,`publik`,`color`,`membersIds`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven SET values, then the id for the WHERE clause, bound in that
        // order by bindToUpdateStatement.
        return "UPDATE `Group` SET `id`=?,`organizationId`=?,`name`=?,`changeable`=?,`publik`=?,`color`=?,`membersIds`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Group` WHERE `id`=?";
    }

    @Override
    public final Group newInstance() {
        return new Group();
    }

    @Override
    public final long insert(Group group, DatabaseWrapper wrapper) {
        // This method and the other insert, update and save overrides only delegate to
        // ModelAdapter.
        return super.insert(group, wrapper);
    }

    @Override
    public final long insert(Group group) {
        return super.insert(group);
    }

    @Override
    public final boolean update(Group group, DatabaseWrapper wrapper) {
        return super.update(group, wrapper);
    }

    @Override
    public final boolean update(Group group) {
        return super.update(group);
    }

    @Override
    public final boolean save(Group group, DatabaseWrapper wrapper) {
        return super.save(group, wrapper);
    }

    @Override
    public final boolean save(Group group) {
        return super.save(group);
    }
}
