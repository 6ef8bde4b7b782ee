/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    final String query;

    public OrderBy(String column, boolean ascending) {
        this.query = column + (ascending ? " ASC" : " DESC");
    }
}
