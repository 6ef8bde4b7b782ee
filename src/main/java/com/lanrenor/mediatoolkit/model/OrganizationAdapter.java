/*
 * Maps Organization objects to the DBFlow `Organization` table. It holds the SQL text for create,
 * insert, update and delete, binds model fields to statement parameters in column order, and reads
 * rows back from cursors. The plan column is stored as text through a StringPlanConverter owned by
 * the adapter instance. The static PLAN property finds that converter by looking up the registered
 * adapter. Rows are identified by id, the primary key.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.typeconverter.StringPlan;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OrganizationAdapter extends ModelAdapter<Organization> {

    /**
     * Converts a StringPlan to and from the TEXT stored in the plan column.
     */
    private final StringPlan.StringPlanConverter planConverter;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> ID;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NAME;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> NUM_OF_KEYWORDS;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> NUM_OF_USED_MENTIONS;
    /**
     * Typed so that queries comparing against plan go through the converter returned by the getter
     * in the static block.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, StringPlan> PLAN;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES;

    @Override
    public final String getTableName() {
        return "`Organization`";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement wrapper, Organization model) {
        // Binds only the id, matching the single placeholder in getDeleteStatementQuery.
        wrapper.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement wrapper, Organization model, int start) {
        // start offsets every index so the same binding can fill placeholders that begin past
        // position 1. Positions 1 to 5 follow the column order of getInsertStatementQuery.
        wrapper.bindLong(1 + start, model.getId());
        // A null name is stored as an empty string, not as SQL NULL.
        if (model.getName() != null) {
            wrapper.bindString(2 + start, model.getName());
        } else {
            wrapper.bindString(2 + start, "");
        }

        wrapper.bindLong(3 + start, model.getNumOfKeywords());
        wrapper.bindLong(4 + start, model.getNumOfUsedMentions());
        // A null plan is bound as NULL; any other plan is turned into its text form by the
        // converter.
        wrapper.bindStringOrNull(5 + start, model.getPlan() != null ? this.planConverter.getDBValue(model.getPlan()) : (String) null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, Organization model) {
        // Positions 1 to 5 fill the SET list, and position 6 binds id again for the WHERE clause,
        // so the row is matched by the same id it is set to.
        wrapper.bindLong(1, model.getId());
        if (model.getName() != null) {
            wrapper.bindString(2, model.getName());
        } else {
            wrapper.bindString(2, "");
        }
        wrapper.bindLong(3, model.getNumOfKeywords());
        wrapper.bindLong(4, model.getNumOfUsedMentions());
        wrapper.bindStringOrNull(5, model.getPlan() != null ? this.planConverter.getDBValue(model.getPlan()) : (String) null);
        wrapper.bindLong(6, model.getId());
    }

    @Override
    public final boolean exists(Organization model, DatabaseWrapper wrapper) {
        // Counts rows matching the id clause and returns true when at least one exists.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(Organization.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Organization model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        clause.and(ID.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Organization model) {
        // Missing or NULL columns fall back to 0 or an empty string through the OrDefault readers.
        model.setId(cursor.getLongOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name", ""));
        model.setNumOfKeywords(cursor.getIntOrDefault("numOfKeywords"));
        model.setNumOfUsedMentions(cursor.getIntOrDefault("numOfUsedMentions"));
        int index = cursor.getColumnIndex("plan");
        // A missing or NULL plan column leaves the model's existing plan unchanged; newInstance
        // sets that to a new StringPlan.
        if (index != -1 && !cursor.isNull(index)) {
            model.setPlan(this.planConverter.getModelValue(cursor.getString(index)));
        }

    }

    @Override
    public final Organization newInstance() {
        return new Organization();
    }

    @Override
    public final Class<Organization> getModelClass() {
        return Organization.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Organization`(`id`,`name`,`numOfKeywords`,`numOfUsedMentions`,`plan`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Organization`(`id` INTEGER, `name` TEXT, `numOfKeywords` INTEGER, `numOfUsedMentions` INTEGER, `plan` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Organization` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Organization` SET `id`=?,`name`=?,`numOfKeywords`=?,`numOfUsedMentions`=?,`plan`=? WHERE `id`=?";
    }

    public OrganizationAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.planConverter = new StringPlan.StringPlanConverter();
    }

    static {
        ID = new com.raizlabs.android.dbflow.sql.language.property.Property(Organization.class, "id");
        NAME = new com.raizlabs.android.dbflow.sql.language.property.Property(Organization.class, "name");
        NUM_OF_KEYWORDS = new com.raizlabs.android.dbflow.sql.language.property.Property(Organization.class, "numOfKeywords");
        NUM_OF_USED_MENTIONS = new com.raizlabs.android.dbflow.sql.language.property.Property(Organization.class, "numOfUsedMentions");
        // The converter is fetched lazily from the adapter that FlowManager has registered for the
        // table, so this static property uses that instance's planConverter.
        PLAN = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(Organization.class, "plan", true, new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> table) {
                return ((OrganizationAdapter) FlowManager.getInstanceAdapter(table)).planConverter;
            }
        });
        // Lists the five columns in the same order as the table definition.
        ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{ID, NAME, NUM_OF_KEYWORDS, NUM_OF_USED_MENTIONS, PLAN};
    }
}
