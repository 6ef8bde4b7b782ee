package com.lanrenor.mediatoolkit.model;

import c.h.a.a.h.f.m;
import c.h.a.a.h.f.p;
import c.h.a.a.h.f.u.a_2;
import c.h.a.a.h.f.u.b_2;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.structure.f_2;
import com.raizlabs.android.dbflow.structure.j.g_2;
import com.raizlabs.android.dbflow.structure.j.i_2;
import com.raizlabs.android.dbflow.structure.j.j_2;

/**
 * Location rows keyed by countryCode. Binding is by position, so every binder must follow the
 * column order in F() and Q().
 */
public final class LocationAdapter extends f_2<Location> {
  public static final b_2<String> countryCodeProperty =
      new b_2<>((Class<?>) Location.class, "countryCode");

  public static final b_2<String> countryNameProperty =
      new b_2<>((Class<?>) Location.class, "countryName");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{countryCodeProperty, countryNameProperty};

  public LocationAdapter(c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Binds only the key, for the single placeholder in the DELETE from J().
   */
  @Override
  public final void a(g_2 statement, Location model) {
    if (model.getCountryCode() != null) {
      statement.b(1, model.getCountryCode());
    } else {
      statement.b(1, "");
    }
  }

  /**
   * Fills F()'s INSERT placeholders at start+1 and start+2. A null string is written as "", so two
   * models with a null code share the key "".
   */
  @Override
  public final void d(g_2 statement, Location model, int start) {
    if (model.getCountryCode() != null) {
      statement.b(start + 1, model.getCountryCode());
    } else {
      statement.b(start + 1, "");
    }
    if (model.getCountryName() != null) {
      statement.b(start + 2, model.getCountryName());
    } else {
      statement.b(start + 2, "");
    }
  }

  /**
   * Fills Q()'s three placeholders: the two SET values, then the old key again for the WHERE
   * clause.
   */
  @Override
  public final void b(g_2 statement, Location model) {
    if (model.getCountryCode() != null) {
      statement.b(1, model.getCountryCode());
    } else {
      statement.b(1, "");
    }
    if (model.getCountryName() != null) {
      statement.b(2, model.getCountryName());
    } else {
      statement.b(2, "");
    }
    // third parameter is the key in the WHERE clause
    if (model.getCountryCode() != null) {
      statement.b(3, model.getCountryCode());
    } else {
      statement.b(3, "");
    }
  }

  @Override
  public final boolean h(Location model, i_2 wrapper) {
    return p.b().a(Location.class).u(m(model)).m(wrapper);
  }

  /**
   * Matches on countryCode alone, the primary key declared in G().
   */
  @Override
  public final m m(Location model) {
    m conditionGroup = m.A();
    conditionGroup.y(countryCodeProperty.c(model.getCountryCode()));
    return conditionGroup;
  }

  /**
   * Uses "" as the fallback, the same value the binders write in place of null.
   */
  @Override
  public final void r(j_2 cursor, Location model) {
    model.setCountryCode(cursor.j0("countryCode", ""));
    model.setCountryName(cursor.j0("countryName", ""));
  }

  @Override
  public final Location u() {
    Location location = new Location();
    return location;
  }

  @Override
  public final Class<Location> j() {
    return Location.class;
  }

  @Override
  public final String F() {
    return "INSERT INTO `Location`(`countryCode`,`countryName`) VALUES (?,?)";
  }

  @Override
  public final String G() {
    return "CREATE TABLE IF NOT EXISTS `Location`(`countryCode` TEXT, `countryName` TEXT, PRIMARY KEY(`countryCode`))";
  }

  @Override
  public final String J() {
    return "DELETE FROM `Location` WHERE `countryCode`=?";
  }

  @Override
  public final String Q() {
    return "UPDATE `Location` SET `countryCode`=?,`countryName`=? WHERE `countryCode`=?";
  }

  @Override
  public final String c() {
    return "`Location`";
  }
}
