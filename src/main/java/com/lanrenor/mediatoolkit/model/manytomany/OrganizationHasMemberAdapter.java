/*
 * Maps OrganizationHasMember objects to the OrganizationHasMember table, a link table whose
 * primary key is the organization id together with the member id. The SQL strings come from the
 * query getters, and the framework then calls the matching bind method to fill the ? slots. Bind
 * order must therefore stay in step with the column order written in each query. New objects come
 * from newInstance and are filled by loadFromCursor, while exists, delete and update find rows
 * only by both ids together.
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

public final class OrganizationHasMemberAdapter extends ModelAdapter<OrganizationHasMember> {
    public static final Property<Long> _organizationId;
    public static final Property<Long> _memberId;
    /**
     * Holds the two properties in the table's column order, organization before member.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties;

    static {
        Property<Long> organizationIdProperty;
        Property<Long> memberIdProperty;
        // Each Property ties a column name to the model class so that operators like eq can be
        // applied in getPrimaryConditionClause.
        organizationIdProperty = new Property<>(OrganizationHasMember.class, "_organizationId");
        _organizationId = organizationIdProperty;
        memberIdProperty = new Property<>(OrganizationHasMember.class, "_memberId");
        _memberId = memberIdProperty;
        allProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{organizationIdProperty, memberIdProperty};
    }

    public OrganizationHasMemberAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OrganizationHasMember model) {
        // The organization id fills the first ? of the delete query and the member id fills the
        // second.
        statement.bindLong(1, model.get_organizationId());
        statement.bindLong(2, model.get_memberId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OrganizationHasMember model, int start) {
        // Slots are offset by start; start 0 puts the organization id at 1 and the member id at 2.
        statement.bindLong(start + 1, model.get_organizationId());
        statement.bindLong(start + 2, model.get_memberId());
    }

    // SET values first, then the same keys again for the WHERE clause
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OrganizationHasMember model) {
        // All four values come from the same object, so the WHERE part selects the row that
        // already has this pair and the SET part rewrites it with the same values.
        statement.bindLong(1, model.get_organizationId());
        statement.bindLong(2, model.get_memberId());
        statement.bindLong(3, model.get_organizationId());
        statement.bindLong(4, model.get_memberId());
    }

    @Override
    public final boolean exists(OrganizationHasMember model, DatabaseWrapper wrapper) {
        // Runs a count query narrowed by the key clause; hasData yields true when the count is
        // greater than zero.
        return SQLite.selectCountOf().from(OrganizationHasMember.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OrganizationHasMember model) {
        // The conditions are joined with AND, so a row must match both the organization id and the
        // member id.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(OrganizationHasMemberAdapter._organizationId.eq(model.get_organizationId()));
        conditionGroup.and(OrganizationHasMemberAdapter._memberId.eq(model.get_memberId()));
        return conditionGroup;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OrganizationHasMember model) {
        // Values are read by column name, so these strings must match the names in the creation
        // query.
        model.set_organizationId(cursor.getLongOrDefault("_organizationId"));
        model.set_memberId(cursor.getLongOrDefault("_memberId"));
    }

    @Override
    public final OrganizationHasMember newInstance() {
        return new OrganizationHasMember();
    }

    @Override
    public final Class<OrganizationHasMember> getModelClass() {
        return OrganizationHasMember.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `OrganizationHasMember`(`_organizationId`,`_memberId`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the statement a no-op when the table is present, and the composite
        // key makes SQLite reject inserting the same organization and member pair twice.
        return "CREATE TABLE IF NOT EXISTS `OrganizationHasMember`(`_organizationId` INTEGER, `_memberId` INTEGER, PRIMARY KEY(`_organizationId`, `_memberId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OrganizationHasMember` WHERE `_organizationId`=? AND `_memberId`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OrganizationHasMember` SET `_organizationId`=?,`_memberId`=? WHERE `_organizationId`=? AND `_memberId`=?";
    }

    @Override
    public final String getTableName() {
        return "`OrganizationHasMember`";
    }
}
