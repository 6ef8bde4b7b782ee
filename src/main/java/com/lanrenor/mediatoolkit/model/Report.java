/*
 * Holds a report parsed from JSON: a total value and a list of entries. Each Entry can nest
 * further entries under its own entries key, so the data forms a tree. Entry declares no
 * constructor, so Gson fills its fields by reflection, and only entries, key and value have
 * getters. Both classes compare, hash and print all their fields, so nested trees compare by
 * content.
 */
package com.lanrenor.mediatoolkit.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Report {
    @SerializedName("total_value")
    private final long totalValue;
    @SerializedName("entries")
    private final List<Entry> entries;

    public Report(long totalValue, List<Entry> entries) {
        this.totalValue = totalValue;
        this.entries = entries;
    }

    public final List<Entry> getEntries() {
        return this.entries;
    }

    public final long getTotalValue() {
        return this.totalValue;
    }

    public static final class Entry {
        @SerializedName("key_type")
        private String keyType;
        @SerializedName("value")
        private int value;
        /**
         * Declared as Object, so Gson gives it whatever type the JSON value has, and callers must
         * check its runtime type.
         */
        @SerializedName("key")
        private Object key;
        /**
         * Child entries of the same shape. The field is null when the JSON has no entries key, and
         * equals and hashCode treat that as an ordinary value.
         */
        @SerializedName("entries")
        private List<Entry> entries;

        public final List<Entry> getEntries() {
            return entries;
        }

        public final Object getKey() {
            return this.key;
        }

        public final int getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Entry)) return false;
            Entry that = (Entry) other;
            // Recurses into the child lists through List.equals, so deep trees are compared
            // element by element.
            return Intrinsics.areEqual(this.keyType, that.keyType) &&
                    this.value == that.value &&
                    Intrinsics.areEqual(this.key, that.key) &&
                    Intrinsics.areEqual(this.entries, that.entries);
        }

        @Override
        public int hashCode() {
            int result = this.keyType != null ? this.keyType.hashCode() : 0;
            result = 31 * result + this.value;
            result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
            result = 31 * result + (this.entries != null ? this.entries.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Entry(keyType=" + this.keyType + ", value=" + this.value + ", key=" + this.key + ", entries=" + this.entries + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Report)) return false;
        Report that = (Report) other;
        return this.totalValue == that.totalValue &&
                Intrinsics.areEqual(this.entries, that.entries);
    }

    @Override
    public int hashCode() {
        long value = this.totalValue;
        // Folds the long total into an int by XORing its high and low halves.
        int result = (int) (value ^ (value >>> 32));
        result = 31 * result + (this.entries != null ? this.entries.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Report(totalValue=" + this.totalValue + ", entries=" + this.entries + ")";
    }
}
