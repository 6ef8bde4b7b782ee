/*
 * Maps MentionsHasTagFeedLocation objects to a table that links a mention id, a category id and a
 * tag id, and all three form the primary key. The query getters supply SQL with ? slots, and the
 * bind methods fill them in the same column order: mention, category, tag. Loading goes through
 * newInstance followed by loadFromCursor. Exists, delete and update locate a row only when all
 * three ids match. Adding or reordering a column therefore means changing the static properties,
 * every query string and every bind method together.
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

public final class MentionsHasTagFeedLocationAdapter extends ModelAdapter<MentionsHasTagFeedLocation> {
    public static final Property<Long> _mentionId;
    public static final Property<Long> _categoryId;
    public static final Property<Long> _tagId;
    /**
     * Holds the three column properties in the table's column order: mention first, then category,
     * then tag.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> mentionIdProperty;
        Property<Long> categoryIdProperty;
        Property<Long> tagIdProperty;
        // Each Property binds a column name to the model class, and the static fields expose them
        // for building conditions.
        mentionIdProperty = new Property<>(MentionsHasTagFeedLocation.class, "_mentionId");
        _mentionId = mentionIdProperty;
        categoryIdProperty = new Property<>(MentionsHasTagFeedLocation.class, "_categoryId");
        _categoryId = categoryIdProperty;
        tagIdProperty = new Property<>(MentionsHasTagFeedLocation.class, "_tagId");
        _tagId = tagIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{mentionIdProperty, categoryIdProperty, tagIdProperty};
    }

    public MentionsHasTagFeedLocationAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MentionsHasTagFeedLocation model) {
        // Fills three slots, one for each of the three ? marks in the delete query's WHERE clause.
        statement.bindLong(1, model.get_mentionId());
        statement.bindLong(2, model.get_categoryId());
        statement.bindLong(3, model.get_tagId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MentionsHasTagFeedLocation model, int start) {
        // start shifts all three slots; with start 0 they go to 1, 2 and 3, as in VALUES (?,?,?).
        statement.bindLong(start + 1, model.get_mentionId());
        statement.bindLong(start + 2, model.get_categoryId());
        statement.bindLong(start + 3, model.get_tagId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MentionsHasTagFeedLocation model) {
        // Slots 1 to 3 and slots 4 to 6 read the same getters, so the WHERE part matches the row
        // that already has these ids and the SET part leaves them as they are.
        statement.bindLong(1, model.get_mentionId());
        statement.bindLong(2, model.get_categoryId());
        statement.bindLong(3, model.get_tagId());
        statement.bindLong(4, model.get_mentionId());
        statement.bindLong(5, model.get_categoryId());
        statement.bindLong(6, model.get_tagId());
    }

    @Override
    public final boolean exists(MentionsHasTagFeedLocation model, DatabaseWrapper wrapper) {
        // Runs a count query filtered by the three-way key clause; hasData is true when at least
        // one row matches.
        return SQLite.selectCountOf().from(MentionsHasTagFeedLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MentionsHasTagFeedLocation model) {
        // All three equalities are joined with AND, so a row that shares only two of the ids does
        // not match.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(MentionsHasTagFeedLocationAdapter._mentionId.eq(model.get_mentionId()));
        conditionGroup.and(MentionsHasTagFeedLocationAdapter._categoryId.eq(model.get_categoryId()));
        conditionGroup.and(MentionsHasTagFeedLocationAdapter._tagId.eq(model.get_tagId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MentionsHasTagFeedLocation model) {
        // Each value is fetched by column name, so the cursor must expose these exact names.
        model.set_mentionId(cursor.getLongOrDefault("_mentionId"));
        model.set_categoryId(cursor.getLongOrDefault("_categoryId"));
        model.set_tagId(cursor.getLongOrDefault("_tagId"));
    }

    @Override
    public final MentionsHasTagFeedLocation newInstance() {
        return new MentionsHasTagFeedLocation();
    }

    @Override
    public final Class<MentionsHasTagFeedLocation> getModelClass() {
        return MentionsHasTagFeedLocation.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `MentionsHasTagFeedLocation`(`_mentionId`,`_categoryId`,`_tagId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key spans all three ids, so the same mention may be linked to many category and tag
        // pairs, but SQLite rejects an exact repeat of all three.
        return "CREATE TABLE IF NOT EXISTS `MentionsHasTagFeedLocation`(`_mentionId` INTEGER, `_categoryId` INTEGER, `_tagId` INTEGER, PRIMARY KEY(`_mentionId`, `_categoryId`, `_tagId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MentionsHasTagFeedLocation` WHERE `_mentionId`=? AND `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MentionsHasTagFeedLocation` SET `_mentionId`=?,`_categoryId`=?,`_tagId`=? WHERE `_mentionId`=? AND `_categoryId`=? AND `_tagId`=?";
    }

    @Override
    public final String getTableName() {
        return "`MentionsHasTagFeedLocation`";
    }
}
