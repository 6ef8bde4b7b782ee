/*
 * Maps OrganizationHasUser objects to the OrganizationHasUser link table, keyed by the
 * organization id and user id together. The framework obtains SQL from the query getters and fills
 * the ? slots through the bind methods, so each bind sequence must follow the column order of its
 * query. Reading builds an empty object with newInstance and fills it in loadFromCursor. Exists,
 * delete and update all match on both ids at once.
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

public final class OrganizationHasUserAdapter extends ModelAdapter<OrganizationHasUser> {
    public static final Property<Long> _organizationId;
    public static final Property<Long> _userId;
    /**
     * Holds the column properties in declared table order, organization first and user second.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> organizationIdProperty;
        Property<Long> userIdProperty;
        // Each Property binds a column name to the model class so that eq conditions can be built
        // in getPrimaryConditionClause.
        organizationIdProperty = new Property<>(OrganizationHasUser.class, "_organizationId");
        _organizationId = organizationIdProperty;
        userIdProperty = new Property<>(OrganizationHasUser.class, "_userId");
        _userId = userIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{organizationIdProperty, userIdProperty};
    }

    public OrganizationHasUserAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OrganizationHasUser model) {
        // The two slots match the delete query's WHERE order: organization id, then user id.
        statement.bindLong(1, model.getOrganizationId());
        statement.bindLong(2, model.getUserId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OrganizationHasUser model, int start) {
        // With start 0, the organization id goes to slot 1 and the user id to slot 2, following
        // the insert query's column list.
        statement.bindLong(start + 1, model.getOrganizationId());
        statement.bindLong(start + 2, model.getUserId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OrganizationHasUser model) {
        // The SET and WHERE values are read from the same object, so only the row already holding
        // this pair is touched, and it keeps the same values.
        statement.bindLong(1, model.getOrganizationId());
        statement.bindLong(2, model.getUserId());
        statement.bindLong(3, model.getOrganizationId());
        statement.bindLong(4, model.getUserId());
    }

    @Override
    public final boolean exists(OrganizationHasUser model, DatabaseWrapper wrapper) {
        // Runs a count query restricted to the key clause; hasData is true when the count is
        // positive.
        return SQLite.selectCountOf().from(OrganizationHasUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OrganizationHasUser model) {
        // The two equalities are combined with AND, so a row sharing only the organization id or
        // only the user id is not matched.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(OrganizationHasUserAdapter._organizationId.eq(model.getOrganizationId()));
        conditionGroup.and(OrganizationHasUserAdapter._userId.eq(model.getUserId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OrganizationHasUser model) {
        // Columns are found by name, so these strings have to agree with the creation query.
        model.setOrganizationId(cursor.getLongOrDefault("_organizationId"));
        model.setUserId(cursor.getLongOrDefault("_userId"));
    }

    @Override
    public final OrganizationHasUser newInstance() {
        return new OrganizationHasUser();
    }

    @Override
    public final Class<OrganizationHasUser> getModelClass() {
        return OrganizationHasUser.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `OrganizationHasUser`(`_organizationId`,`_userId`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS avoids an error when the table already exists, and the two-column key
        // makes SQLite reject a repeated organization and user pair.
        return "CREATE TABLE IF NOT EXISTS `OrganizationHasUser`(`_organizationId` INTEGER, `_userId` INTEGER, PRIMARY KEY(`_organizationId`, `_userId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OrganizationHasUser` WHERE `_organizationId`=? AND `_userId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OrganizationHasUser` SET `_organizationId`=?,`_userId`=? WHERE `_organizationId`=? AND `_userId`=?";
    }

    @Override
    public final String getTableName() {
        return "`OrganizationHasUser`";
    }
}
