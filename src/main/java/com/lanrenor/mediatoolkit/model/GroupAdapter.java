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

/**
 * DBFlow adapter between Group and the `Group` table. Parameters are bound by position, so the
 * column order in allFields, G(), F(), Q() and the binding methods must stay the same.
 */
public final class GroupAdapter extends ModelAdapter<Group> {
    public static final Property<Long> id = new Property<>(Group.class, "id");
    public static final Property<Long> organizationId = new Property<>(Group.class, "organizationId");
    public static final Property<String> name = new Property<>(Group.class, "name");
    public static final Property<Boolean> changeable = new Property<>(Group.class, "changeable");
    public static final Property<Boolean> publik = new Property<>(Group.class, "publik");
    public static final Property<String> color = new Property<>(Group.class, "color");
    /**
     * The getter casts the looked-up adapter to GroupAdapter and returns its membersIdsConverter.
     * This keeps the property on the same LongList conversion used for binding and loading.
     */
    public static final TypeConvertedProperty<String, LongList> membersIds = new TypeConvertedProperty<>(Group.class, "membersIds", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((GroupAdapter) FlowManager.f(modelClass)).membersIdsConverter;
        }
    });
    /**
     * Order matches the column order of the table definition in G().
     */
    public static final IProperty[] allFields = {id, organizationId, name, changeable, publik, color, membersIds};
    private final LongList.LongListConverter membersIdsConverter = new LongList.LongListConverter();

    @Override
    public final Class<Group> getModelClass() {
        return Group.class;
    }

    public GroupAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String c() {
        return "`Group`";
    }

    @Override
    public final void d(DatabaseStatement statement, Group group, int start) {
        String membersIdsValue;
        statement.bindLong(1 + start, group.getId());
        statement.bindLong(start + 2, group.getOrganizationId());
        // A null name is stored as "" rather than NULL. loadFromCursor also falls back to "", so a
        // null name never comes back.
        if (group.getName() != null) {
            statement.b(start + 3, group.getName());
        } else {
            statement.b(start + 3, "");
        }
        // Booleans are stored as 1 or 0 in INTEGER columns.
        statement.bindLong(start + 4, group.getChangeable() ? 1L : 0L);
        statement.bindLong(start + 5, !group.getPublik() ? 0L : 1L);
        if (group.getColor() != null) {
            statement.b(start + 6, group.getColor());
        } else {
            statement.b(start + 6, "");
        }
        int membersIdsIndex = start + 7;
        // Unlike the text columns, a null membersIds list is passed on as null instead of "".
        if (group.getMembersIds() != null) {
            membersIdsValue = this.membersIdsConverter.toDatabaseValue(group.getMembersIds());
        } else {
            membersIdsValue = null;
        }
        statement.d(membersIdsIndex, membersIdsValue);
    }

    @Override
    public final void b(DatabaseStatement statement, Group group) {
        String membersIdsValue;
        statement.bindLong(1, group.getId());
        statement.bindLong(2, group.getOrganizationId());
        if (group.getName() != null) {
            statement.b(3, group.getName());
        } else {
            statement.b(3, "");
        }
        statement.bindLong(4, group.getChangeable() ? 1L : 0L);
        statement.bindLong(5, !group.getPublik() ? 0L : 1L);
        if (group.getColor() != null) {
            statement.b(6, group.getColor());
        } else {
            statement.b(6, "");
        }
        if (group.getMembersIds() != null) {
            membersIdsValue = this.membersIdsConverter.toDatabaseValue(group.getMembersIds());
        } else {
            membersIdsValue = null;
        }
        statement.d(7, membersIdsValue);
        statement.bindLong(8, group.getId());
    }

    @Override
    public final void a(DatabaseStatement statement, Group group) {
        statement.bindLong(1, group.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Group group) {
        group.setId(cursor.Z("id"));
        group.setOrganizationId(cursor.Z("organizationId"));
        group.setName(cursor.getStringOrDefault("name", ""));
        int columnIndex = cursor.getColumnIndex("changeable");
        boolean isPublik = false;
        // A missing column or a NULL value reads as false, matching the 0 written for false.
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            group.setChangeable(cursor.h(columnIndex));
        } else {
            group.setChangeable(false);
        }
        int columnIndex2 = cursor.getColumnIndex("publik");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            isPublik = cursor.h(columnIndex2);
        }
        group.setPublik(isPublik);
        group.setColor(cursor.getStringOrDefault("color", ""));
        int columnIndex3 = cursor.getColumnIndex("membersIds");
        // When the column is missing or NULL, the Group's membersIds is left untouched rather than
        // cleared.
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            group.setMembersIds(this.membersIdsConverter.fromJson(cursor.getString(columnIndex3)));
        }
        group.getKeywords();
    }

    @Override
    public final boolean h(Group group, DatabaseWrapper wrapper) {
        return SQLite.b().a(Group.class).u(getPrimaryConditionClause(group)).m(wrapper);
    }

    @Override
    public final c.h.a.a.h.f.m getPrimaryConditionClause(Group group) {
        // The condition is on id alone, matching PRIMARY KEY(`id`).
        c.h.a.a.h.f.m clause = c.h.a.a.h.f.m.A();
        clause.y(id.c(group.getId()));
        return clause;
    }

    @Override
    public final String G() {
        return "CREATE TABLE IF NOT EXISTS `Group`(`id` INTEGER, `organizationId` INTEGER, `name` TEXT, `changeable` INTEGER, `publik` INTEGER, `color` TEXT, `membersIds` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String F() {
        return "INSERT INTO `Group`(`id`,`organizationId`,`name`,`changeable`,`publik`,`color`,`membersIds`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String Q() {
        return "UPDATE `Group` SET `id`=?,`organizationId`=?,`name`=?,`changeable`=?,`publik`=?,`color`=?,`membersIds`=? WHERE `id`=?";
    }

    @Override
    public final String J() {
        return "DELETE FROM `Group` WHERE `id`=?";
    }

    @Override
    public final Group newInstance() {
        return new Group();
    }

    @Override
    public final long insert(Group group, DatabaseWrapper wrapper) {
        return super.insert(group, wrapper);
    }

    @Override
    public final long insert(Group group) {
        return super.insert(group);
    }

    @Override
    public final boolean Y(Group group, DatabaseWrapper wrapper) {
        return super.Y(group, wrapper);
    }

    @Override
    public final boolean X(Group group) {
        return super.X(group);
    }

    @Override
    public final boolean U(Group group, DatabaseWrapper wrapper) {
        return super.U(group, wrapper);
    }

    @Override
    public final boolean T(Group group) {
        return super.T(group);
    }
}
