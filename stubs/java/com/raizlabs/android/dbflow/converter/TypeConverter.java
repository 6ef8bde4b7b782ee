/*
 * Stand-in for DBFlow 4 (not served by any registry here): a small working replacement over
 * android.database.sqlite with only the members the app calls.
 */
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
