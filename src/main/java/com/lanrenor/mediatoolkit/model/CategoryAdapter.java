/*
 * Maps Category objects to and from the SQLite table Category through DBFlow. It supplies the SQL
 * text for create, insert, update and delete, and binds model values to the matching placeholders
 * in column order. It also reads rows back from a cursor and matches rows by id for exists and
 * primary-key lookups. The save, insert and update overrides only delegate to ModelAdapter.
 */
package com.lanrenor.mediatoolkit.model;

/**
 * DBFlow model adapter for the `Category` table.
 */
public final class CategoryAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<Category> {

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> nameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(Category.class, "name");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(Category.class, "id");

    /**
     * Column handles listed in table column order, name then id.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = {nameProperty, idProperty};

    public CategoryAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, Category model) {
        // Position 1 is the only placeholder in the DELETE query, which holds the id.
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, Category model, int start) {
        // start offsets the positions so these values can follow others already bound. Positions
        // follow the INSERT column order, name then id. A null name is stored as an empty string,
        // so this adapter never writes NULL into name.
        if (model.getName() != null) {
            databaseStatement.bindString(start + 1, model.getName());
        } else {
            databaseStatement.bindString(start + 1, "");
        }
        databaseStatement.bindLong(start + 2, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement databaseStatement, Category model) {
        if (model.getName() != null) {
            databaseStatement.bindString(1, model.getName());
        } else {
            databaseStatement.bindString(1, "");
        }
        // The id is bound twice: position 2 sets the id column and position 3 fills the WHERE
        // clause. Both carry the same value, so an update never moves the row to a different key.
        databaseStatement.bindLong(2, model.getId());
        databaseStatement.bindLong(3, model.getId());
    }

    @Override
    public final boolean exists(Category model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id; any matching row means the model exists.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(Category.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Category model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final long insert(Category model) {
        return super.insert(model);
    }

    @Override
    public final long insert(Category model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.insert(model, wrapper);
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, Category model) {
        // Reads columns by name. A NULL name comes back as an empty string, the same value a null
        // name is written as.
        model.setName(cursor.getStringOrDefault("name", ""));
        model.setId(cursor.getLongOrDefault("id"));
        model.getTags();
    }

    @Override
    public final Category newInstance() {
        return new Category();
    }

    @Override
    public final Class<Category> getModelClass() {
        return Category.class;
    }

    @Override
    public final boolean save(Category model) {
        return super.save(model);
    }

    @Override
    public final boolean save(Category model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.save(model, wrapper);
    }

    @Override
    public final boolean update(Category model) {
        return super.update(model);
    }

    @Override
    public final boolean update(Category model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return super.update(model, wrapper);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Category`(`name`,`id`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key, so a plain insert with a duplicate id fails on the constraint. IF
        // NOT EXISTS makes repeated creation harmless.
        return "CREATE TABLE IF NOT EXISTS `Category`(`name` TEXT, `id` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Category` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Category` SET `name`=?,`id`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Category`";
    }
}
