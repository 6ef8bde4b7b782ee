/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: SQL text with a '?' for each value in args. */
public interface SQLOperator {
    String getQuery();

    List<Object> getArgs();
}
