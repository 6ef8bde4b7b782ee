/*
 * Holds a search request made of a type, a free-text query and the values currently selected,
 * which Gson serializes under "type", "query" and "currentValues". The element type T is bounded
 * by the empty SourceSearchValue base, so any subclass of it can be carried. The no-argument
 * constructor routes through the mask constructor with every default selected.
 */
package com.lanrenor.mediatoolkit.model.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class SourceSearchData<T extends SourceSearchData.SourceSearchValue> {
    @SerializedName("type")
    private String type;
    @SerializedName("query")
    private String query;
    @SerializedName("currentValues")
    private List<? extends T> currentValues;

    @Override
    public String toString() {
        return "SourceSearchData(type=" + type + ", query=" + query + ", currentValues=" + currentValues + ")";
    }

    @Override
    public int hashCode() {
        String text = type;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = query;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List values = currentValues;
        return result + (values != null ? values.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The raw instanceof test means T is not compared: two instances with different element
        // types are equal when type, query and the lists match.
        return this == other || (other instanceof SourceSearchData && kotlin.jvm.internal.Intrinsics.areEqual(type, ((SourceSearchData) other).type) && kotlin.jvm.internal.Intrinsics.areEqual(query, ((SourceSearchData) other).query) && kotlin.jvm.internal.Intrinsics.areEqual(currentValues, ((SourceSearchData) other).currentValues));
    }

    public SourceSearchData(String type, String query, List<? extends T> currentValues) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentValues, "currentValues");
        this.type = type;
        this.query = query;
        this.currentValues = currentValues;
    }

    // Default-argument constructor: set bits in mask replace the matching arguments with defaults
    public SourceSearchData(String type, String query, List currentValues, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 select defaults for type, query and currentValues respectively; for
        // example, mask 2 keeps type and currentValues but uses an empty query.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : query, (mask & 4) != 0 ? kotlin.collections.CollectionsKt.emptyList() : currentValues);
    }

    public SourceSearchData() {
        // Mask 7 sets all three bits, so the result has an empty type, an empty query and an empty
        // list, and the null arguments never reach the non-null checks.
        this((String) null, (String) null, (List) null, 7, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public abstract static class SourceSearchValue {
    }
}
