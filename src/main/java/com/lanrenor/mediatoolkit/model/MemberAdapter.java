package com.lanrenor.mediatoolkit.model;

import c.h.a.a.h.f.m;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.s;
import c.h.a.a.h.f.u.a_2;
import c.h.a.a.h.f.u.b_2;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.f_2;
import com.raizlabs.android.dbflow.structure.j.g_2;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.j_2;

/**
 * Only the user's id is stored. Role has no column, so r never restores it.
 */
public final class MemberAdapter extends f_2<Member> {
  public static final b_2<Long> userIdProperty =
      new b_2<>((Class<?>) Member.class, "user_id");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{userIdProperty};

  public MemberAdapter(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * A missing user goes through f instead of a substitute id, unlike the empty strings written by
   * the string adapters.
   */
  @Override
  public final void a(g_2 statement, Member model) {
    if (model.getUser() != null) {
      statement.g(1, model.getUser().getId());
    } else {
      statement.f(1);
    }
  }

  @Override
  public final void d(g_2 statement, Member model, int start) {
    if (model.getUser() != null) {
      statement.g(start + 1, model.getUser().getId());
    } else {
      statement.f(start + 1);
    }
  }

  /**
   * The id is bound twice, once for the SET value and once for the WHERE clause in Q().
   */
  @Override
  public final void b(g_2 statement, Member model) {
    if (model.getUser() != null) {
      statement.g(1, model.getUser().getId());
    } else {
      statement.f(1);
    }
    // second parameter is the key in the WHERE clause
    if (model.getUser() != null) {
      statement.g(2, model.getUser().getId());
    } else {
      statement.f(2);
    }
  }

  @Override
  public final boolean h(Member model, i_2 wrapper) {
    return p.b().a(Member.class).u(m(model)).m(wrapper);
  }

  /**
   * A null user still produces a condition, built with b(null) instead of c.
   */
  @Override
  public final m m(Member model) {
    m conditionGroup = m.A();
    if (model.getUser() != null) {
      conditionGroup.y(userIdProperty.c(model.getUser().getId()));
    } else {
      conditionGroup.y(userIdProperty.b(null));
    }
    return conditionGroup;
  }

  @Override
  public final void r(j_2 cursor, Member model) {
    // Each row with a user_id runs one more query for its User, so loading n members costs n extra
    // lookups.
    int columnIndex = cursor.getColumnIndex("user_id");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      // loads the referenced user by its id
      s where = p.a().a(User.class).u();
      where.t(UserAdapter.idProperty.c(cursor.getLong(columnIndex)));
      model.setUser((User) where.e());
    } else {
      model.setUser(null);
    }
  }

  @Override
  public final Member u() {
    Member member = new Member();
    return member;
  }

  @Override
  public final Class<Member> j() {
    return Member.class;
  }

  @Override
  public final String F() {
    return "INSERT INTO `Member`(`user_id`) VALUES (?)";
  }

  @Override
  public final String G() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE IF NOT EXISTS `Member`(`user_id` INTEGER, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES ");
    // The referenced table name is looked up for User.class instead of being written out here.
    String userTableName = FlowManager.l(User.class);
    sb.append(userTableName);
    sb.append("(`id`) ON UPDATE ");
    // NO ACTION on both update and delete, so changes to a User row are not carried over to Member
    // rows.
    sb.append("NO ACTION ON DELETE ");
    sb.append("NO ACTION");
    sb.append(");");
    String creationQuery = sb.toString();
    return creationQuery;
  }

  @Override
  public final String J() {
    return "DELETE FROM `Member` WHERE `user_id`=?";
  }

  @Override
  public final String Q() {
    return "UPDATE `Member` SET `user_id`=? WHERE `user_id`=?";
  }

  @Override
  public final String c() {
    return "`Member`";
  }
}
