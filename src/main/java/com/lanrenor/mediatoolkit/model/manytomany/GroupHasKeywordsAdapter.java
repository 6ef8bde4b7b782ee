/*
 * Maps GroupHasKeywords objects to the GroupHasKeywords link table, whose primary key is the pair
 * of group id and keyword id. The framework takes the SQL strings from the query getters and calls
 * the bind methods to fill their ? slots in order, so each bind sequence must follow the column
 * order of its query. Reads create a blank object with newInstance and populate it with
 * loadFromCursor. Exists, delete and update all find a row by both ids together.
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

public final class GroupHasKeywordsAdapter extends ModelAdapter<GroupHasKeywords> {
    public static final Property<Long> _groupId;
    public static final Property<Long> _keywordId;
    /**
     * Lists the two column properties in the order the table declares its columns.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> groupIdProperty;
        Property<Long> keywordIdProperty;
        // Each Property pairs the model class with a column name so that typed conditions can be
        // built on it, as getPrimaryConditionClause does.
        groupIdProperty = new Property<>(GroupHasKeywords.class, "_groupId");
        _groupId = groupIdProperty;
        keywordIdProperty = new Property<>(GroupHasKeywords.class, "_keywordId");
        _keywordId = keywordIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{groupIdProperty, keywordIdProperty};
    }

    public GroupHasKeywordsAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, GroupHasKeywords model) {
        // Slots 1 and 2 line up with the two ? marks of the delete query, group id then keyword
        // id.
        statement.bindLong(1, model.getGroupId());
        statement.bindLong(2, model.getKeywordId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, GroupHasKeywords model, int start) {
        // Slots are shifted by start; with start 0 they land at 1 and 2, matching the insert
        // query's VALUES (?,?).
        statement.bindLong(start + 1, model.getGroupId());
        statement.bindLong(start + 2, model.getKeywordId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, GroupHasKeywords model) {
        // Old and new keys are read from the same object, so the row found is the one already
        // holding these ids, and its values stay the same.
        statement.bindLong(1, model.getGroupId());
        statement.bindLong(2, model.getKeywordId());
        statement.bindLong(3, model.getGroupId());
        statement.bindLong(4, model.getKeywordId());
    }

    @Override
    public final boolean exists(GroupHasKeywords model, DatabaseWrapper wrapper) {
        // Counts rows that satisfy the key clause; hasData reports true once the count exceeds
        // zero.
        return SQLite.selectCountOf().from(GroupHasKeywords.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(GroupHasKeywords model) {
        // Both conditions are joined with AND, so a row needs the same group id and the same
        // keyword id to match.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(GroupHasKeywordsAdapter._groupId.eq(model.getGroupId()));
        conditionGroup.and(GroupHasKeywordsAdapter._keywordId.eq(model.getKeywordId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, GroupHasKeywords model) {
        // Lookup is by column name, so renaming a column in the creation query also requires
        // changing these strings.
        model.setGroupId(cursor.getLongOrDefault("_groupId"));
        model.setKeywordId(cursor.getLongOrDefault("_keywordId"));
    }

    @Override
    public final GroupHasKeywords newInstance() {
        return new GroupHasKeywords();
    }

    @Override
    public final Class<GroupHasKeywords> getModelClass() {
        return GroupHasKeywords.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `GroupHasKeywords`(`_groupId`,`_keywordId`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With IF NOT EXISTS the statement does nothing on an existing table, and the two-column
        // key makes SQLite refuse a duplicate group and keyword pair.
        return "CREATE TABLE IF NOT EXISTS `GroupHasKeywords`(`_groupId` INTEGER, `_keywordId` INTEGER, PRIMARY KEY(`_groupId`, `_keywordId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GroupHasKeywords` WHERE `_groupId`=? AND `_keywordId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `GroupHasKeywords` SET `_groupId`=?,`_keywordId`=? WHERE `_groupId`=? AND `_keywordId`=?";
    }

    @Override
    public final String getTableName() {
        return "`GroupHasKeywords`";
    }
}
