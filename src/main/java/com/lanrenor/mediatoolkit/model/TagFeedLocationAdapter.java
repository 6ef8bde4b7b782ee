/*
 * Maps TagFeedLocation rows, each a pair of categoryId and tagId, to a DBFlow table whose primary
 * key is both columns together. The query strings and bind methods share one index order,
 * categoryId first and then tagId, so a change to one must be mirrored in the other. exists and
 * getPrimaryConditionClause match on both ids. A tag may therefore sit under many categories and a
 * category may hold many tags, but each pair only once.
 */
package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

 public final class TagFeedLocationAdapter extends ModelAdapter<TagFeedLocation> {



    public static final Property<Long> categoryIdProperty = new Property<Long>((Class<?>) TagFeedLocation.class, "categoryId");

    public static final Property<Long> tagIdProperty = new Property<Long>((Class<?>) TagFeedLocation.class, "tagId");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {categoryIdProperty,tagIdProperty};

    @Override
    public final String getTableName() {
        return "`TagFeedLocation`";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TagFeedLocation`(`categoryId` INTEGER, `tagId` INTEGER, PRIMARY KEY(`categoryId`, `tagId`))";
    }

    public TagFeedLocationAdapter(DatabaseDefinition db) {
        super(db);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TagFeedLocation model) {
      
        // Both ids are needed because neither alone identifies a row under the composite key.
        databaseStatement.bindLong(1, model.getCategoryId());
        databaseStatement.bindLong(2, model.getTagId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TagFeedLocation model, int start) {
      
        // With start offset k, categoryId fills position k+1 and tagId fills k+2.
        databaseStatement.bindLong(1 + start, model.getCategoryId());
        databaseStatement.bindLong(2 + start, model.getTagId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TagFeedLocation model) {
      
        // The table holds only its key columns, so SET takes the pair at positions 1 and 2 and
        // WHERE takes the same pair at 3 and 4; the row keeps its key after the update.
        databaseStatement.bindLong(1, model.getCategoryId());
        databaseStatement.bindLong(2, model.getTagId());
        databaseStatement.bindLong(3, model.getCategoryId());
        databaseStatement.bindLong(4, model.getTagId());
    }

    @Override
    public final boolean exists(TagFeedLocation model, DatabaseWrapper wrapper) {
        // Counts the rows that match both ids and reports whether there is any.
        return SQLite.selectCountOf().from(TagFeedLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TagFeedLocation model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Both conditions are ANDed into categoryId = ? AND tagId = ?, the same match the delete
        // and update strings use.
        clause.and(categoryIdProperty.eq(model.getCategoryId()));
        clause.and(tagIdProperty.eq(model.getTagId()));
        return clause;
    }

    @Override
    public final Class<TagFeedLocation> getModelClass() {
        return TagFeedLocation.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TagFeedLocation`(`categoryId`,`tagId`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TagFeedLocation` WHERE `categoryId`=? AND `tagId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TagFeedLocation` SET `categoryId`=?,`tagId`=? WHERE `categoryId`=? AND `tagId`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TagFeedLocation model) {
        
        model.setCategoryId(cursor.getLongOrDefault("categoryId"));
        model.setTagId(cursor.getLongOrDefault("tagId"));
    }

    @Override
    public final TagFeedLocation newInstance() {
        return new TagFeedLocation();
    }
}
