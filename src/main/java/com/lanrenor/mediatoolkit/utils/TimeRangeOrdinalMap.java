/*
 * Holds a table indexed by TimeRangeType ordinal that gives each listed constant a fixed case
 * number from 1 to 8. A switch can use these numbers in place of raw ordinals.
 */
package com.lanrenor.mediatoolkit.utils;

/**
 * Maps time range ordinals to the case indexes used when switching over a time range.
 */
public final class TimeRangeOrdinalMap {
    /**
     * The array is sized to values().length, so every ordinal is a valid index. Constants that are
     * never assigned keep 0.
     */
    public static final int[] $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange = new int[TimeRangesUtil.TimeRangeType.values().length];

    static {
        // For example, Last30Days maps to 1 and Custom to 8. The numbers do not depend on
        // declaration order, so reordering the enum leaves them unchanged.
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.Last30Days.ordinal()] = 1;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.LastMonth.ordinal()] = 2;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.ThisMonth.ordinal()] = 3;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.Last7Days.ordinal()] = 4;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.Today.ordinal()] = 5;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.Yesterday.ordinal()] = 6;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.LastWeek.ordinal()] = 7;
        $SwitchMap$com$lanrenor$mediatoolkit$utils$TimeRangesUtil$TimeRange[TimeRangesUtil.TimeRangeType.Custom.ordinal()] = 8;
    }
}
