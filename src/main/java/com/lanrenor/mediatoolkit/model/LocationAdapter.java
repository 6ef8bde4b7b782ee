/*
 * Maps Location objects to and from the `Location` table for DBFlow, with countryCode as the TEXT
 * primary key and countryName as a second TEXT column. The insert, update and delete strings below
 * decide the parameter positions that the matching bind methods fill, so a column added to one
 * must be added to the other in the same place. Text that is null in the model is stored as "",
 * and reading a missing or NULL column also yields "".
 */
package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LocationAdapter extends ModelAdapter<Location> {
  public static final Property<String> countryCodeProperty =
      new Property<>((Class<?>) Location.class, "countryCode");

  public static final Property<String> countryNameProperty =
      new Property<>((Class<?>) Location.class, "countryName");

  /**
   * Lists both columns in the same order used by the insert and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{countryCodeProperty, countryNameProperty};

  public LocationAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * The delete query has one placeholder, the key; a null code is bound as "", not as SQL NULL.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Location model) {
    if (model.getCountryCode() != null) {
      statement.bindString(1, model.getCountryCode());
    } else {
      statement.bindString(1, "");
    }
  }

  /**
   * With start 0 the two values land at 1 and 2; a caller that binds other values first passes
   * their count as start.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Location model, int start) {
    if (model.getCountryCode() != null) {
      statement.bindString(start + 1, model.getCountryCode());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getCountryName() != null) {
      statement.bindString(start + 2, model.getCountryName());
    } else {
      statement.bindString(start + 2, "");
    }
  }

  /**
   * Three placeholders: the new code at 1, the name at 2 and, at 3, the code again as the WHERE
   * key, taken from the same getter as the new value.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Location model) {
    if (model.getCountryCode() != null) {
      statement.bindString(1, model.getCountryCode());
    } else {
      statement.bindString(1, "");
    }
    if (model.getCountryName() != null) {
      statement.bindString(2, model.getCountryName());
    } else {
      statement.bindString(2, "");
    }
    // third parameter is the key in the WHERE clause
    if (model.getCountryCode() != null) {
      statement.bindString(3, model.getCountryCode());
    } else {
      statement.bindString(3, "");
    }
  }

  /**
   * Reports whether a count query over the primary-key condition finds any row.
   */
  @Override
  public final boolean exists(Location model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Location.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Location model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();
    conditionGroup.and(countryCodeProperty.eq(model.getCountryCode()));
    return conditionGroup;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Location model) {
    // A missing or NULL column reads back as "", matching how nulls were written.
    model.setCountryCode(cursor.getStringOrDefault("countryCode", ""));
    model.setCountryName(cursor.getStringOrDefault("countryName", ""));
  }

  @Override
  public final Location newInstance() {
    Location location = new Location();
    return location;
  }

  @Override
  public final Class<Location> getModelClass() {
    return Location.class;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Location`(`countryCode`,`countryName`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // countryCode is the primary key, so a second row with the same code cannot be stored.
    return "CREATE TABLE IF NOT EXISTS `Location`(`countryCode` TEXT, `countryName` TEXT, PRIMARY KEY(`countryCode`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Location` WHERE `countryCode`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Location` SET `countryCode`=?,`countryName`=? WHERE `countryCode`=?";
  }

  @Override
  public final String getTableName() {
    return "`Location`";
  }
}
