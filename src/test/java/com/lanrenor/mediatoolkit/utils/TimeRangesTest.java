/*
 * Checks the preset ranges from TimeRangesUtil: last week must span exactly seven days and start
 * on the default locale's first weekday, and the last 30 days must end on a minute's final
 * millisecond. The week test changes the default locale, so it is put back after each test.
 */
package com.lanrenor.mediatoolkit.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The preset ranges the feed options and reports rest on. */
public class TimeRangesTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private static void assertLastWeekIsAWholeWeek(Locale locale) {
        Locale.setDefault(locale);
        TimeRangesUtil.TimeInterval week = TimeRangesUtil.INSTANCE.computeInterval(TimeRangesUtil.TimeRangeType.LastWeek);
        // The end is inclusive, so seven days are 604,800,000 ms minus one, which is 604,799,999.
        assertEquals(TimeUnit.DAYS.toMillis(7) - 1, week.getToTime() - week.getFromTime());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(week.getFromTime());
        // The first weekday follows the locale set above: Sunday for the US, Monday for Germany.
        assertEquals(Calendar.getInstance().getFirstDayOfWeek(), start.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void lastWeekRunsFromTheLocalesFirstDayToItsLast() {
        assertLastWeekIsAWholeWeek(Locale.US);
        assertLastWeekIsAWholeWeek(Locale.GERMANY);
    }

    @Test
    public void theLast30DaysTakeInTodaysLastMinute() {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(TimeRangesUtil.INSTANCE.computeInterval(TimeRangesUtil.TimeRangeType.Last30Days).getToTime());
        assertEquals(59, end.get(Calendar.SECOND));
        assertEquals(999, end.get(Calendar.MILLISECOND));
    }
}
