/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor read by column name, with a default where the column is missing or null. */
public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public long getLongOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String column, Long defValue) {
        int index = present(column);
        return index != -1 ? getLong(index) : defValue;
    }

    public int getIntOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getInt(index) : 0;
    }

    public String getStringOrDefault(String column) {
        int index = present(column);
        return index != -1 ? getString(index) : null;
    }

    public String getStringOrDefault(String column, String defValue) {
        int index = present(column);
        return index != -1 ? getString(index) : defValue;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
