/*
 * Maps SourceHasMentions objects to a table keyed by group id, keyword id and mention id, where
 * the keyword id may be null. Query getters provide the SQL, and the bind methods fill its ? slots
 * in column order, using bindNumberOrNull for the keyword so a null is stored as SQL NULL. Rows
 * are located by all three ids. The condition clause switches to IS NULL for a null keyword, and
 * the delete and update strings compare the keyword with IS so that a null slot matches a null
 * column.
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

public final class SourceHasMentionsAdapter extends ModelAdapter<SourceHasMentions> {
    public static final Property<Long> _groupId;
    public static final Property<Long> _keywordId;
    public static final Property<Long> _mentionId;
    /**
     * Holds the column properties in table order: group, keyword, mention.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> groupIdProperty;
        Property<Long> keywordIdProperty;
        Property<Long> mentionIdProperty;
        groupIdProperty = new Property<>(SourceHasMentions.class, "_groupId");
        _groupId = groupIdProperty;
        keywordIdProperty = new Property<>(SourceHasMentions.class, "_keywordId");
        _keywordId = keywordIdProperty;
        mentionIdProperty = new Property<>(SourceHasMentions.class, "_mentionId");
        _mentionId = mentionIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{groupIdProperty, keywordIdProperty, mentionIdProperty};
    }

    public SourceHasMentionsAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SourceHasMentions model) {
        statement.bindLong(1, model.getGroupId());
        // bindNumberOrNull writes NULL when getKeywordId returns null and writes the number
        // otherwise.
        statement.bindNumberOrNull(2, model.getKeywordId());
        statement.bindLong(3, model.getMentionId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SourceHasMentions model, int start) {
        statement.bindLong(start + 1, model.getGroupId());
        // With start 0, the three values land in slots 1, 2 and 3, as in VALUES (?,?,?).
        statement.bindNumberOrNull(start + 2, model.getKeywordId());
        statement.bindLong(start + 3, model.getMentionId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SourceHasMentions model) {
        // Slots 1 to 3 and slots 4 to 6 repeat the same getters, so the update finds the row
        // already holding these values and writes them back unchanged.
        statement.bindLong(1, model.getGroupId());
        statement.bindNumberOrNull(2, model.getKeywordId());
        statement.bindLong(3, model.getMentionId());
        statement.bindLong(4, model.getGroupId());
        statement.bindNumberOrNull(5, model.getKeywordId());
        statement.bindLong(6, model.getMentionId());
    }

    @Override
    public final boolean exists(SourceHasMentions model, DatabaseWrapper wrapper) {
        // Runs a count query over the key clause; hasData is true when some row matches.
        return SQLite.selectCountOf().from(SourceHasMentions.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SourceHasMentions model) {
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(SourceHasMentionsAdapter._groupId.eq(model.getGroupId()));
        // SQL's = never matches NULL, so a null keyword needs isNull. For keyword 5 the clause is
        // _keywordId = 5, and for null it is _keywordId IS NULL.
        conditionGroup.and(model.getKeywordId() == null ? SourceHasMentionsAdapter._keywordId.isNull() : SourceHasMentionsAdapter._keywordId.eq(model.getKeywordId()));
        conditionGroup.and(SourceHasMentionsAdapter._mentionId.eq(model.getMentionId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SourceHasMentions model) {
        model.setGroupId(cursor.getLongOrDefault("_groupId"));
        // The two-argument form with a null default keeps a null keyword as null instead of
        // turning it into a number.
        model.setKeywordId(cursor.getLongOrDefault("_keywordId", (Long) null));
        model.setMentionId(cursor.getLongOrDefault("_mentionId"));
    }

    @Override
    public final SourceHasMentions newInstance() {
        return new SourceHasMentions();
    }

    @Override
    public final Class<SourceHasMentions> getModelClass() {
        return SourceHasMentions.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SourceHasMentions`(`_groupId`,`_keywordId`,`_mentionId`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // No key column is declared NOT NULL, so SQLite accepts a row whose _keywordId is null.
        return "CREATE TABLE IF NOT EXISTS `SourceHasMentions`(`_groupId` INTEGER, `_keywordId` INTEGER, `_mentionId` INTEGER, PRIMARY KEY(`_groupId`, `_keywordId`, `_mentionId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // IS ? acts like = for two numbers, but it also matches when both sides are NULL, which =
        // would not.
        return "DELETE FROM `SourceHasMentions` WHERE `_groupId`=? AND `_keywordId` IS ? AND `_mentionId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SourceHasMentions` SET `_groupId`=?,`_keywordId`=?,`_mentionId`=? WHERE `_groupId`=? AND `_keywordId` IS ? AND `_mentionId`=?";
    }

    @Override
    public final String getTableName() {
        return "`SourceHasMentions`";
    }
}
