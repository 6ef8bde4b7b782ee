/*
 * ArrayList of String whose Object-typed contains, indexOf, lastIndexOf and remove return false or
 * -1 for non-String arguments and otherwise pass to String-typed overloads that call ArrayList.
 * size goes through getSize to super.size(), and remove(int) goes through removeAt. The nested
 * converter stores the list in DBFlow as a JSON string via the shared Gson instance.
 */
package com.lanrenor.mediatoolkit.model.typeconverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import app.dialog.GsonHolder;

import java.util.ArrayList;

public final class StringList extends ArrayList<String> {
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        // The cast picks contains(String), not this method, so there is no recursion;
        // contains(null) returns false because null is not an instance of String.
        return contains((String) obj);
    }

    public int getSize() {
        return super.size();
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return indexOf((String) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return lastIndexOf((String) obj);
    }

    public final String remove(int index) {
        return removeAt(index);
    }

    public String removeAt(int index) {
        return super.remove(index);
    }

    public final int size() {
        return getSize();
    }

    public boolean contains(String str) {
        return super.contains(str);
    }

    public int indexOf(String str) {
        return super.indexOf(str);
    }

    public int lastIndexOf(String str) {
        return super.lastIndexOf(str);
    }

    public final boolean remove(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return remove((String) obj);
    }

    public boolean remove(String str) {
        return super.remove(str);
    }

    public static final class StringListConverter extends TypeConverter<String, StringList> {
        public String getDBValue(StringList stringList) {
            String json = GsonHolder.INSTANCE.getGson().toJson(stringList);
            return json;
        }

        public StringList getModelValue(String str) {
            // Gson's fromJson returns null for a null input string, so a null column value gives a
            // null list.
            Object model = GsonHolder.INSTANCE.getGson().fromJson(str, StringList.class);
            return (StringList) model;
        }
    }
}
