/*
 * Maps CategoryHasTags objects to and from the CategoryHasTags table, a link table whose two long
 * columns together form the primary key. The framework reads the SQL text from the query getters
 * and fills each ? with the matching bind method, so the order of binds in each method must follow
 * the column order in its query string. Rows read back are built by newInstance and then filled by
 * loadFromCursor. Exists, delete and update locate a row only by the pair of ids.
 */
package com.lanrenor.mediatoolkit.model.manytomany;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CategoryHasTagsAdapter extends ModelAdapter<CategoryHasTags> {
    public static final Property<Long> _categoryId;
    public static final Property<Long> _tagId;
    /**
     * Holds both column properties in table column order, the same order used by the insert and
     * creation queries.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> categoryIdProperty;
        Property<Long> tagIdProperty;
        // Each Property ties a column name to the model class, so conditions such as eq can be
        // built against it.
        categoryIdProperty = new Property<>(CategoryHasTags.class, "_categoryId");
        _categoryId = categoryIdProperty;
        tagIdProperty = new Property<>(CategoryHasTags.class, "_tagId");
        _tagId = tagIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{categoryIdProperty, tagIdProperty};
    }

    public CategoryHasTagsAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CategoryHasTags model) {
        statement.bindLong(1, model.get_categoryId());
        statement.bindLong(2, model.get_tagId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CategoryHasTags model, int start) {
        // start is the offset of the first slot, so with start 0 the category id goes to slot 1
        // and the tag id to slot 2.
        statement.bindLong(start + 1, model.get_categoryId());
        statement.bindLong(start + 2, model.get_tagId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CategoryHasTags model) {
        // Both halves come from the same model, so the WHERE part only matches the row that
        // already holds these ids and the SET part writes them back unchanged.
        statement.bindLong(1, model.get_categoryId());
        statement.bindLong(2, model.get_tagId());
        statement.bindLong(3, model.get_categoryId());
        statement.bindLong(4, model.get_tagId());
    }

    @Override
    public final boolean exists(CategoryHasTags model, DatabaseWrapper wrapper) {
        // Runs a count query restricted by the key clause; hasData is true when that count is
        // above zero.
        return SQLite.selectCountOf().from(CategoryHasTags.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CategoryHasTags model) {
        // Both ids are joined with AND, so a row qualifies only if it matches the whole pair;
        // matching one id alone is not enough.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(CategoryHasTagsAdapter._categoryId.eq(model.get_categoryId()));
        conditionGroup.and(CategoryHasTagsAdapter._tagId.eq(model.get_tagId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CategoryHasTags model) {
        // Columns are looked up by name, so the cursor must carry columns with exactly these
        // names.
        model.set_categoryId(cursor.getLongOrDefault("_categoryId"));
        model.set_tagId(cursor.getLongOrDefault("_tagId"));
    }

    @Override
    public final CategoryHasTags newInstance() {
        return new CategoryHasTags();
    }

    @Override
    public final Class<CategoryHasTags> getModelClass() {
        return CategoryHasTags.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CategoryHasTags`(`_categoryId`,`_tagId`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets the statement run against an existing database without error, and the
        // composite key makes SQLite reject a second insert of the same category and tag pair.
        return "CREATE TABLE IF NOT EXISTS `CategoryHasTags`(`_categoryId` INTEGER, `_tagId` INTEGER, PRIMARY KEY(`_categoryId`, `_tagId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CategoryHasTags` WHERE `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CategoryHasTags` SET `_categoryId`=?,`_tagId`=? WHERE `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String getTableName() {
        return "`CategoryHasTags`";
    }
}
