/*
 * Maps User objects to the SQLite table User through DBFlow, with columns id, name, email and
 * mtId, and id as the primary key. It provides the SQL text for each operation and binds model
 * values in column order. On the way in, a null name or email becomes an empty string; on the way
 * out, rows are read back by column name. Lookups for exists and primary conditions match on id
 * alone, and the save, insert and update overrides delegate to ModelAdapter.
 */
package com.lanrenor.mediatoolkit.model;

/**
 * DBFlow model adapter for the `User` table.
 */
public final class UserAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<User> {

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(User.class, "id");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> nameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(User.class, "name");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> emailProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(User.class, "email");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> mtIdProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(User.class, "mtId");

    /**
     * Column handles in the same order as the table columns and the INSERT placeholders.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = {idProperty, nameProperty, emailProperty, mtIdProperty};

    public UserAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, User model) {
        // Fills the only placeholder of the DELETE query, which is the id.
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, User model, int start) {
        // Positions start+1 to start+4 match the INSERT column list id, name, email, mtId; start
        // lets these follow values already bound.
        databaseStatement.bindLong(start + 1, model.getId());
        // Null strings become empty strings, so these two columns are never written as NULL by
        // this adapter.
        if (model.getName() != null) {
            databaseStatement.bindString(start + 2, model.getName());
        } else {
            databaseStatement.bindString(start + 2, "");
        }
        if (model.getEmail() != null) {
            databaseStatement.bindString(start + 3, model.getEmail());
        } else {
            databaseStatement.bindString(start + 3, "");
        }
        databaseStatement.bindLong(start + 4, model.getMtid());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, User model) {
        // Positions 1 to 4 fill the SET list in column order and position 5 fills the WHERE id.
        // For a User with id 7, positions 1 and 5 are both 7, so the statement rewrites row 7 in
        // place and the row keeps its key.
        databaseStatement.bindLong(1, model.getId());
        if (model.getName() != null) {
            databaseStatement.bindString(2, model.getName());
        } else {
            databaseStatement.bindString(2, "");
        }
        if (model.getEmail() != null) {
            databaseStatement.bindString(3, model.getEmail());
        } else {
            databaseStatement.bindString(3, "");
        }
        databaseStatement.bindLong(4, model.getMtid());
        databaseStatement.bindLong(5, model.getId());
    }

    @Override
    public final boolean exists(User model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Counts rows that match getPrimaryConditionClause. A row with the same id means the user
        // exists, whatever its other columns hold.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(User model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final long insert(User model) {
        return super.insert(model);
    }

    @Override
    public final long insert(User model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.insert(model, wrapper);
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, User model) {
        // Columns are read by name, not position. A NULL name or email comes back as an empty
        // string, mirroring how nulls are written.
        model.setId(cursor.getLongOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name", ""));
        model.setEmail(cursor.getStringOrDefault("email", ""));
        model.setMtid(cursor.getLongOrDefault("mtId"));
        model.getOrganizations();
    }

    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final boolean save(User model) {
        return super.save(model);
    }

    @Override
    public final boolean save(User model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.save(model, wrapper);
    }

    @Override
    public final boolean update(User model) {
        return super.update(model);
    }

    @Override
    public final boolean update(User model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.update(model, wrapper);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `User`(`id`,`name`,`email`,`mtId`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key, and IF NOT EXISTS leaves an existing table and its rows
        // unchanged.
        return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER, `name` TEXT, `email` TEXT, `mtId` INTEGER,"
                + " PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `User` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `User` SET `id`=?,`name`=?,`email`=?,`mtId`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`User`";
    }
}
