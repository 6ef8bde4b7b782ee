/*
 * Maps Category.Tag objects to the Tag table for DBFlow, which has an integer id primary key and a
 * text name. DBFlow runs the insert, update and delete query strings here and calls the matching
 * bind methods to fill their question marks, so each bind index must follow the column order of
 * its query string. loadFromCursor reads a row back into an instance from newInstance. exists and
 * getPrimaryConditionClause look rows up by id alone.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.Category.Tag;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

 public final class TagAdapter extends ModelAdapter<Category.Tag> {



    /**
     * Typed column handles for building conditions on id and name, as getPrimaryConditionClause
     * does.
     */
    public static final Property<Long> idProperty = new Property<Long>((Class<?>) Tag.class, "id");

    public static final Property<String> nameProperty = new Property<String>((Class<?>) Tag.class, "name");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {idProperty,nameProperty};

    @Override
    public final String getTableName() {
        return "`Tag`";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Tag`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
    }

    public TagAdapter(DatabaseDefinition db) {
        super(db);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Tag model) {
      
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Tag model, int start) {
      
        // The start offset shifts both indexes when the tag's columns begin later in a statement;
        // with start 0, id fills the first ? and name the second.
        databaseStatement.bindLong(1 + start, model.getId());
        // A null name is written as the empty string, the same default loadFromCursor uses, so
        // this path never binds name as NULL.
        if (model.getName() != null) {
            databaseStatement.bindString(2 + start, model.getName());
        } else {
            databaseStatement.bindString(2 + start, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Tag model) {
      
        databaseStatement.bindLong(1, model.getId());
        if (model.getName() != null) {
            databaseStatement.bindString(2, model.getName());
        } else {
            databaseStatement.bindString(2, "");
        }
        // The third ? is the WHERE id, bound to the same id as the SET, so an update finds the row
        // by the tag's current id.
        databaseStatement.bindLong(3, model.getId());
    }

    @Override
    public final boolean exists(Tag model, DatabaseWrapper wrapper) {
        // Counts the rows that match the id clause and reports whether there is any.
        return SQLite.selectCountOf().from(Tag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Tag model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final Class<Tag> getModelClass() {
        return Tag.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Tag`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Tag` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Tag` SET `id`=?,`name`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Tag model) {
        
        model.setId(cursor.getLongOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name", ""));
    }

    @Override
    public final Tag newInstance() {
        return new Tag();
    }
}
