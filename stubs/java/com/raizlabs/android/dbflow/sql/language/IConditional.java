/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

/** A column that another column's condition can name. */
public interface IConditional {
    String getQuery();
}
