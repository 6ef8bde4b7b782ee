/*
 * ArrayList of Long whose Object-typed contains, indexOf, lastIndexOf and remove return false or
 * -1 for non-Long arguments and otherwise delegate to Long-typed overloads that call ArrayList.
 * The nested converter stores the list in DBFlow as a JSON string through the shared Gson
 * instance.
 */
package com.lanrenor.mediatoolkit.model.typeconverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import app.dialog.GsonHolder;

import java.util.ArrayList;

public final class LongList extends ArrayList<Long> {
    public boolean contains(Long l) {
        return super.contains(l);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(Long l) {
        return super.indexOf(l);
    }

    public int lastIndexOf(Long l) {
        return super.lastIndexOf(l);
    }

    /**
     * Index removal goes through removeAt to super.remove(int), kept apart from remove(Long),
     * which removes by value.
     */
    public final Long remove(int index) {
        return removeAt(index);
    }

    public boolean remove(Long l) {
        return super.remove(l);
    }

    public Long removeAt(int index) {
        return super.remove(index);
    }

    public final int size() {
        return getSize();
    }

    public final boolean contains(Object obj) {
        if (!(obj instanceof Long)) {
            return false;
        }
        // The cast selects the Long overload, so this method does not call itself; for example,
        // contains(5) with an Integer returns false, while contains(5L) searches the list.
        return contains((Long) obj);
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof Long)) {
            return -1;
        }
        return indexOf((Long) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Long)) {
            return -1;
        }
        return lastIndexOf((Long) obj);
    }

    public final boolean remove(Object obj) {
        if (!(obj instanceof Long)) {
            return false;
        }
        return remove((Long) obj);
    }

    public static final class LongListConverter extends TypeConverter<String, LongList> {
        public String getDBValue(LongList longList) {
            String json = GsonHolder.INSTANCE.getGson().toJson(longList);
            return json;
        }

        public LongList getModelValue(String str) {
            Object model = GsonHolder.INSTANCE.getGson().fromJson(str, LongList.class);
            return (LongList) model;
        }
    }
}
