/*
 * Maps Language objects to and from the `Language` SQLite table for DBFlow. The table has two TEXT
 * columns, with countryCode as the primary key. Each query string is paired with a bind method,
 * and every ? in the string is filled at the matching 1-based index by that method. Null strings
 * are written as empty strings, and loadFromCursor turns a missing or NULL column back into an
 * empty string, so a model read back from the table never holds null text.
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

public final class LanguageAdapter extends ModelAdapter<Language> {
  public static final Property<String> countryCodeProperty =
      new Property<>((Class<?>) Language.class, "countryCode");

  public static final Property<String> languageNameProperty =
      new Property<>((Class<?>) Language.class, "languageName");

  /**
   * The order here, countryCode then languageName, is the same as the column order of the insert
   * and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{countryCodeProperty, languageNameProperty};

  public LanguageAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Fills the one ? of the delete query; a null code is bound as "", so the row removed is the one
   * whose key is the empty string.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Language model) {
    if (model.getCountryCode() != null) {
      statement.bindString(1, model.getCountryCode());
    } else {
      statement.bindString(1, "");
    }
  }

  /**
   * start is added to every index; with start 0 the code goes to parameter 1 and the name to
   * parameter 2, the order of the insert query's column list.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Language model, int start) {
    if (model.getCountryCode() != null) {
      statement.bindString(start + 1, model.getCountryCode());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getLanguageName() != null) {
      statement.bindString(start + 2, model.getLanguageName());
    } else {
      statement.bindString(start + 2, "");
    }
  }

  /**
   * Parameters 1 and 2 fill the SET list and parameter 3 the WHERE key; both uses of the code come
   * from the same getter, so the key is written back unchanged.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Language model) {
    if (model.getCountryCode() != null) {
      statement.bindString(1, model.getCountryCode());
    } else {
      statement.bindString(1, "");
    }
    if (model.getLanguageName() != null) {
      statement.bindString(2, model.getLanguageName());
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
   * Counts the rows that match getPrimaryConditionClause and reports true when at least one
   * exists.
   */
  @Override
  public final boolean exists(Language model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Language.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Language model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();
    conditionGroup.and(countryCodeProperty.eq(model.getCountryCode()));
    return conditionGroup;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Language model) {
    // getStringOrDefault gives "" when the column is absent from the cursor or holds NULL.
    model.setCountryCode(cursor.getStringOrDefault("countryCode", ""));
    model.setLanguageName(cursor.getStringOrDefault("languageName", ""));
  }

  @Override
  public final Language newInstance() {
    Language language = new Language();
    return language;
  }

  @Override
  public final Class<Language> getModelClass() {
    return Language.class;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Language`(`countryCode`,`languageName`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without an error.
    return "CREATE TABLE IF NOT EXISTS `Language`(`countryCode` TEXT, `languageName` TEXT, PRIMARY KEY(`countryCode`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Language` WHERE `countryCode`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Language` SET `countryCode`=?,`languageName`=? WHERE `countryCode`=?";
  }

  @Override
  public final String getTableName() {
    return "`Language`";
  }
}
