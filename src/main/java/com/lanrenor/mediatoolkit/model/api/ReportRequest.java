/*
 * Describes the JSON body of a report query as nested immutable value types that Gson maps by
 * their @SerializedName keys. ReportRequest wraps one ReportDataRequest under "data_request". That
 * request holds the source feeds, a ReportValue, a time window, a resolution string and up to two
 * Dimension objects, each with a Sort and an optional TrimOption list. Every type fixes its fields
 * in the constructor, rejects null for required ones through Intrinsics.checkNotNullParameter, and
 * builds equals, hashCode and toString from all its fields, so requests built from equal parts
 * compare equal. The mask constructors let callers leave out trailing optional fields, which then
 * become null.
 */
package com.lanrenor.mediatoolkit.model.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ReportRequest {
    /**
     * Written as the single top-level key "data_request"; the constructor refuses null here.
     */
    @SerializedName("data_request")
    private final ReportDataRequest dataRequest;

    public ReportRequest(final ReportDataRequest dataRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRequest, "dataRequest");
        this.dataRequest = dataRequest;
    }

    @Override
    public boolean equals(Object other) {
        // Delegates to ReportDataRequest.equals through Intrinsics.areEqual, which treats two
        // nulls as equal and never calls equals on a null receiver.
        return this == other || (other instanceof ReportRequest && kotlin.jvm.internal.Intrinsics.areEqual(dataRequest, ((ReportRequest) other).dataRequest));
    }

    @Override
    public int hashCode() {
        ReportDataRequest request = dataRequest;
        // The null branch matters only for instances created without running the constructor, for
        // example by reflection; it keeps hashCode consistent with equals, where two null fields
        // count as equal.
        return request != null ? request.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ReportRequest(dataRequest=" + dataRequest + ")";
    }

    /**
     * Carries every report parameter: sourceFeeds, reportValue and timeResolution are required,
     * while dimension and subDimension may be null.
     */
    public static final class ReportDataRequest {
        @SerializedName("source_feeds")
        private final List<SourceFeed> sourceFeeds;
        @SerializedName("report_value")
        private final ReportValue reportValue;
        /**
         * Both times are primitive longs sent as plain JSON numbers, so equals compares them with
         * == instead of areEqual.
         */
        @SerializedName("from_time")
        private final long fromTime;
        @SerializedName("to_time")
        private final long toTime;
        @SerializedName("time_resolution")
        private final String timeResolution;
        /**
         * First dimension of the report; it becomes null when the mask constructor gets bit 0x20,
         * while subDimension below is cleared by bit 0x40.
         */
        @SerializedName("dimension")
        private final com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension dimension;
        @SerializedName("sub_dimension")
        private final com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension subDimension;

        @Override
        public String toString() {
            return "ReportDataRequest(sourceFeeds=" + sourceFeeds + ", reportValue=" + reportValue + ", fromTime=" + fromTime + ", toTime=" + toTime + ", timeResolution=" + timeResolution + ", dimension=" + dimension + ", subDimension=" + subDimension + ")";
        }

        @Override
        public int hashCode() {
            List feeds = sourceFeeds;
            // Each field, in declaration order, is added and the sum multiplied by 31, so
            // reordering the fields changes every hash. Long.hashCode folds a 64-bit time into an
            // int by XOR of its upper and lower halves, so fromTime 5 contributes 5.
            int result = (feeds != null ? feeds.hashCode() : 0) * 31;
            ReportValue value = reportValue;
            int partial = (((result + (value != null ? value.hashCode() : 0)) * 31 + Long.hashCode(fromTime)) * 31 + Long.hashCode(toTime)) * 31;
            String resolution = timeResolution;
            result = (partial + (resolution != null ? resolution.hashCode() : 0)) * 31;
            com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension dim = dimension;
            result = (result + (dim != null ? dim.hashCode() : 0)) * 31;
            dim = subDimension;
            // The last field is added without a final multiply, ending the 31-based chain.
            return result + (dim != null ? dim.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Compares the same seven fields that hashCode uses, so equal objects hash alike; the
            // list fields compare element by element through List.equals.
            return this == other || (other instanceof ReportDataRequest && kotlin.jvm.internal.Intrinsics.areEqual(sourceFeeds, ((ReportDataRequest) other).sourceFeeds) && kotlin.jvm.internal.Intrinsics.areEqual(reportValue, ((ReportDataRequest) other).reportValue) && fromTime == ((ReportDataRequest) other).fromTime && toTime == ((ReportDataRequest) other).toTime && kotlin.jvm.internal.Intrinsics.areEqual(timeResolution, ((ReportDataRequest) other).timeResolution) && kotlin.jvm.internal.Intrinsics.areEqual(dimension, ((ReportDataRequest) other).dimension) && kotlin.jvm.internal.Intrinsics.areEqual(subDimension, ((ReportDataRequest) other).subDimension));
        }

        public ReportDataRequest(List<SourceFeed> sourceFeeds, ReportValue reportValue, long fromTime, long toTime, String timeResolution, com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension dimension, com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension subDimension) {
            // Only these three references are checked; the two Dimension arguments may be null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceFeeds, "sourceFeeds");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportValue, "reportValue");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeResolution, "timeResolution");
            this.sourceFeeds = sourceFeeds;
            this.reportValue = reportValue;
            this.fromTime = fromTime;
            this.toTime = toTime;
            this.timeResolution = timeResolution;
            this.dimension = dimension;
            this.subDimension = subDimension;
        }

        // Default-argument constructor: set bits in mask replace the matching arguments with null
        public ReportDataRequest(List sourceFeeds, ReportValue reportValue, long fromTime, long toTime, String timeResolution, com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension dimension, com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension subDimension, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Only bits 0x20 and 0x40 are read: mask 0x60 passes null for both dimensions whatever
            // was given. Other bits and the marker are ignored, so the required arguments must
            // still be non-null.
            this(sourceFeeds, reportValue, fromTime, toTime, timeResolution, (mask & 0x20) != 0 ? null : dimension, (mask & 0x40) != 0 ? null : subDimension);
        }

        public static final class ReportValue {
            @SerializedName("value_type")
            private final String valueType;
            @SerializedName("merge_operator")
            private final String mergeOperator;

            @Override
            public String toString() {
                return "ReportValue(valueType=" + valueType + ", mergeOperator=" + mergeOperator + ")";
            }

            @Override
            public int hashCode() {
                String text = valueType;
                // Worked example: valueType "a" and mergeOperator "b" give 97 * 31 + 98 = 3105.
                int result = (text != null ? text.hashCode() : 0) * 31;
                text = mergeOperator;
                return result + (text != null ? text.hashCode() : 0);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof ReportValue && kotlin.jvm.internal.Intrinsics.areEqual(valueType, ((ReportValue) other).valueType) && kotlin.jvm.internal.Intrinsics.areEqual(mergeOperator, ((ReportValue) other).mergeOperator));
            }

            public ReportValue(String valueType, String mergeOperator) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueType, "valueType");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mergeOperator, "mergeOperator");
                this.valueType = valueType;
                this.mergeOperator = mergeOperator;
            }
        }

        /**
         * One dimension of the report: a required type and Sort, plus an optional list of
         * TrimOption entries serialized under "trim_options".
         */
        public static final class Dimension {
            @SerializedName("dimension_type")
            private final String dimensionType;
            /**
             * The JSON key is the plural "dimensions_sort" while the field name is singular;
             * renaming either side breaks the mapping.
             */
            @SerializedName("dimensions_sort")
            private final Sort dimensionSort;
            @SerializedName("trim_options")
            private final List<com.lanrenor.mediatoolkit.model.api.ReportRequest.ReportDataRequest.Dimension.TrimOption> trimOptions;

            @Override
            public String toString() {
                return "Dimension(dimensionType=" + dimensionType + ", dimensionSort=" + dimensionSort + ", trimOptions=" + trimOptions + ")";
            }

            @Override
            public int hashCode() {
                String type = dimensionType;
                int result = (type != null ? type.hashCode() : 0) * 31;
                Sort sort = dimensionSort;
                result = (result + (sort != null ? sort.hashCode() : 0)) * 31;
                List options = trimOptions;
                return result + (options != null ? options.hashCode() : 0);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof Dimension && kotlin.jvm.internal.Intrinsics.areEqual(dimensionType, ((Dimension) other).dimensionType) && kotlin.jvm.internal.Intrinsics.areEqual(dimensionSort, ((Dimension) other).dimensionSort) && kotlin.jvm.internal.Intrinsics.areEqual(trimOptions, ((Dimension) other).trimOptions));
            }

            /**
             * trimType is required, while trimRejected and trimLimit may be null; trimLimit is a
             * boxed Integer, so it can be null instead of defaulting to 0.
             */
            public static final class TrimOption {
                @SerializedName("trim_type")
                private final String trimType;
                @SerializedName("trim_rejected")
                private final List<String> trimRejected;
                @SerializedName("trim_limit")
                private final Integer trimLimit;

                @Override
                public String toString() {
                    return "TrimOption(trimType=" + trimType + ", trimRejected=" + trimRejected + ", trimLimit=" + trimLimit + ")";
                }

                @Override
                public int hashCode() {
                    String type = trimType;
                    int result = (type != null ? type.hashCode() : 0) * 31;
                    List rejected = trimRejected;
                    result = (result + (rejected != null ? rejected.hashCode() : 0)) * 31;
                    Integer limit = trimLimit;
                    // A null trimLimit hashes as 0, the same as Integer 0, but equals still tells
                    // the two apart.
                    return result + (limit != null ? limit.hashCode() : 0);
                }

                @Override
                public boolean equals(Object other) {
                    return this == other || (other instanceof TrimOption && kotlin.jvm.internal.Intrinsics.areEqual(trimType, ((TrimOption) other).trimType) && kotlin.jvm.internal.Intrinsics.areEqual(trimRejected, ((TrimOption) other).trimRejected) && kotlin.jvm.internal.Intrinsics.areEqual(trimLimit, ((TrimOption) other).trimLimit));
                }

                public TrimOption(String trimType, List<String> trimRejected, Integer trimLimit) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trimType, "trimType");
                    this.trimType = trimType;
                    this.trimRejected = trimRejected;
                    this.trimLimit = trimLimit;
                }

                // Default-argument constructor: set bits in mask replace the matching arguments with null
                public TrimOption(String trimType, List trimRejected, Integer trimLimit, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
                    // Bit 2 nulls trimRejected and bit 4 nulls trimLimit. Bit 1 is not read, so
                    // trimType always comes from the argument and must be non-null; for example,
                    // mask 6 keeps only trimType.
                    this(trimType, (mask & 2) != 0 ? null : trimRejected, (mask & 4) != 0 ? null : trimLimit);
                }
            }

            /**
             * Sort order for a Dimension; both strings are required.
             */
            public static final class Sort {
                @SerializedName("sort_direction")
                private final String sortDirection;
                @SerializedName("sort_by")
                private final String sortBy;

                @Override
                public String toString() {
                    return "Sort(sortDirection=" + sortDirection + ", sortBy=" + sortBy + ")";
                }

                @Override
                public int hashCode() {
                    String text = sortDirection;
                    int result = (text != null ? text.hashCode() : 0) * 31;
                    text = sortBy;
                    return result + (text != null ? text.hashCode() : 0);
                }

                @Override
                public boolean equals(Object other) {
                    return this == other || (other instanceof Sort && kotlin.jvm.internal.Intrinsics.areEqual(sortDirection, ((Sort) other).sortDirection) && kotlin.jvm.internal.Intrinsics.areEqual(sortBy, ((Sort) other).sortBy));
                }

                public Sort(String sortDirection, String sortBy) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortDirection, "sortDirection");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortBy, "sortBy");
                    this.sortDirection = sortDirection;
                    this.sortBy = sortBy;
                }
            }

            public Dimension(String dimensionType, Sort dimensionSort, List<TrimOption> trimOptions) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionType, "dimensionType");
                // dimensionSort is mandatory, unlike trimOptions, which may be null and then
                // equals only another null list.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionSort, "dimensionSort");
                this.dimensionType = dimensionType;
                this.dimensionSort = dimensionSort;
                this.trimOptions = trimOptions;
            }

            // Default-argument constructor: bit 4 of mask replaces trimOptions with null
            public Dimension(String dimensionType, Sort dimensionSort, List trimOptions, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
                // Bits other than 4 are ignored, so dimensionType and dimensionSort still go
                // through the primary constructor's non-null checks.
                this(dimensionType, dimensionSort, (mask & 4) != 0 ? null : trimOptions);
            }
        }
    }
}
