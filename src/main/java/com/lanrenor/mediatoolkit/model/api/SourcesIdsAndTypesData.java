/*
 * Wraps a list of source entries, each pairing a SourcesFilterPresenter.SourceFilterType with a
 * value of any class. Gson serializes the list under "values", with "type" and "value" for each
 * entry. equals and hashCode cover all fields, and the no-argument constructor yields an empty
 * list.
 */
package com.lanrenor.mediatoolkit.model.api;

import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterPresenter;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class SourcesIdsAndTypesData {
    @SerializedName("values")
    private List<SourceIdDataAndType> values;

    @Override
    public String toString() {
        return "SourcesIdsAndTypesData(values=" + values + ")";
    }

    @Override
    public int hashCode() {
        List list = values;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        // List.equals compares elements in order, so the same entries in a different order are
        // unequal.
        return this == other || other instanceof SourcesIdsAndTypesData && kotlin.jvm.internal.Intrinsics.areEqual(values, ((SourcesIdsAndTypesData) other).values);
    }

    public SourcesIdsAndTypesData(List<SourceIdDataAndType> values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        this.values = values;
    }

    // Default-argument constructor: bit 1 of mask replaces values with an empty list
    public SourcesIdsAndTypesData(List values, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : values);
    }

    public SourcesIdsAndTypesData() {
        // Mask 1 selects the empty-list default, so the null argument is dropped before the
        // non-null check.
        this((List) null, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public static final class SourceIdDataAndType {
        @SerializedName("type")
        private SourcesFilterPresenter.SourceFilterType type;
        /**
         * Declared as Object, so equality and hash depend on whatever runtime type is stored. The
         * constructor and toString call it idData, while the JSON key is "value".
         */
        @SerializedName("value")
        private Object value;

        @Override
        public String toString() {
            return "SourceIdDataAndType(type=" + type + ", idData=" + value + ")";
        }

        @Override
        public int hashCode() {
            SourcesFilterPresenter.SourceFilterType filterType = type;
            int result = (filterType != null ? filterType.hashCode() : 0) * 31;
            Object data = value;
            return result + (data != null ? data.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof SourceIdDataAndType && kotlin.jvm.internal.Intrinsics.areEqual(type, ((SourceIdDataAndType) other).type) && kotlin.jvm.internal.Intrinsics.areEqual(value, ((SourceIdDataAndType) other).value);
        }

        public SourceIdDataAndType(com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.SourcesFilterPresenter.SourceFilterType type, Object idData) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
            // Both parts are required non-null at construction.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idData, "idData");
            this.type = type;
            this.value = idData;
        }
    }
}
