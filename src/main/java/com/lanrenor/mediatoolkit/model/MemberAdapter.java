/*
 * Persists Member objects for DBFlow in a `Member` table whose only column is user_id. That column
 * is the INTEGER primary key and also a foreign key to the User table's id. Writing stores the id
 * of the member's user, or SQL NULL when there is none. Reading takes user_id from the row and
 * runs a second query to load the whole User. The role field has no column, so it is neither
 * written nor restored.
 */
package com.lanrenor.mediatoolkit.model;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MemberAdapter extends ModelAdapter<Member> {
  public static final Property<Long> userIdProperty =
      new Property<>((Class<?>) Member.class, "user_id");

  /**
   * A single column, user_id, is all this adapter maps.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userIdProperty};

  public MemberAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Binds the user's id to the delete query's one placeholder, or NULL when the member has no
   * user.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Member model) {
    if (model.getUser() != null) {
      statement.bindLong(1, model.getUser().getId());
    } else {
      statement.bindNull(1);
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Member model, int start) {
    if (model.getUser() != null) {
      statement.bindLong(start + 1, model.getUser().getId());
    } else {
      statement.bindNull(start + 1);
    }
  }

  /**
   * Parameter 1 is the new user_id and parameter 2 the WHERE key; both come from the same user, so
   * the statement matches and rewrites the row with that id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Member model) {
    if (model.getUser() != null) {
      statement.bindLong(1, model.getUser().getId());
    } else {
      statement.bindNull(1);
    }
    // second parameter is the key in the WHERE clause
    if (model.getUser() != null) {
      statement.bindLong(2, model.getUser().getId());
    } else {
      statement.bindNull(2);
    }
  }

  @Override
  public final boolean exists(Member model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Member.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * When the member has no user, the condition compares user_id with null.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Member model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();
    if (model.getUser() != null) {
      conditionGroup.and(userIdProperty.eq(model.getUser().getId()));
    } else {
      conditionGroup.and(userIdProperty.eq((Long) null));
    }
    return conditionGroup;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Member model) {
    int columnIndex = cursor.getColumnIndex("user_id");
    // getColumnIndex returns -1 when the cursor has no user_id column; that case and a NULL value
    // both leave the member with a null user.
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      // loads the referenced user by its id
      Where where = SQLite.select().from(User.class).where();
      where.and(UserAdapter.idProperty.eq(cursor.getLong(columnIndex)));
      // querySingle returns the first matching User, so every Member loaded costs one extra query
      // against the User table.
      model.setUser((User) where.querySingle());
    } else {
      model.setUser(null);
    }
  }

  @Override
  public final Member newInstance() {
    Member member = new Member();
    return member;
  }

  @Override
  public final Class<Member> getModelClass() {
    return Member.class;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Member`(`user_id`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    StringBuilder sb = new StringBuilder();
    // The User table name is taken from FlowManager when the query is built. NO ACTION on update
    // and on delete means changes to a User row do not cascade into Member rows.
    sb.append("CREATE TABLE IF NOT EXISTS `Member`(`user_id` INTEGER, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES ");
    String userTableName = FlowManager.getTableName(User.class);
    sb.append(userTableName);
    sb.append("(`id`) ON UPDATE ");
    sb.append("NO ACTION ON DELETE ");
    sb.append("NO ACTION");
    sb.append(");");
    String creationQuery = sb.toString();
    return creationQuery;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Member` WHERE `user_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Member` SET `user_id`=? WHERE `user_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Member`";
  }
}
