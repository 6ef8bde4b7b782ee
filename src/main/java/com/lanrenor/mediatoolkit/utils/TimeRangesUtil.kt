/*
 * Computes calendar-based time intervals for a fixed set of range kinds, using Calendar instances
 * in the default time zone and locale, and wraps each one in a named, parcelable TimeRange.
 * getTimeRanges looks up each label in string resources, asks computeInterval for that kind's
 * bounds at that moment, and refills one shared list. findTimeRange rebuilds that list and picks
 * out the entry of a given kind. Bounds are epoch milliseconds that start at local midnight and,
 * apart from Custom, end at 23:59:59.999. They stay as they were when computed until the next
 * rebuild.
 */
package com.lanrenor.mediatoolkit.utils

import android.content.Context
import com.istudio.mediatoolkitmobile.R
import org.parceler.Parcel
import java.util.Calendar

object TimeRangesUtil {
    /**
     * A named range identified by its id, with its bounds held in a mutable TimeInterval. The
     * default interval is computed when the object is built, so a range created without one gets
     * the Last30Days bounds as of that moment.
     */
    @Parcel
    data class TimeRange constructor(
        var name: String = "Time range",
        var timeInterval: TimeInterval = computeInterval(TimeRangeType.Last30Days),
        val custom: Boolean = false,
        val id: Int = 0,
        val type: TimeRangeType = TimeRangeType.Last30Days
    ) {
        /**
         * Reads and writes go straight to the fields of timeInterval, so setting fromTimeMillis
         * also changes that TimeInterval object for anyone else holding it.
         */
        var fromTimeMillis: Long
            get() = timeInterval.fromTime
            set(value) {
                timeInterval.fromTime = value
            }
        var toTimeMillis: Long
            get() = timeInterval.toTime
            set(value) {
                timeInterval.toTime = value
            }

        /**
         * Equality and hashing use id alone instead of the data-class default over all fields. Two
         * ranges with id 3 are equal even when their names or bounds differ, so sets and maps
         * treat them as one entry.
         */
        override fun equals(other: Any?): Boolean {
            return other is TimeRange && id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * A pair of epoch-millisecond bounds, both mutable. Built with no arguments, it spans from 0
     * to the moment of construction.
     */
    @Parcel
    data class TimeInterval constructor(
        var fromTime: Long = 0L,
        var toTime: Long = System.currentTimeMillis()
    )

    /**
     * Each kind has its own branch in computeInterval and exactly one entry, with a fixed id, in
     * getTimeRanges.
     */
    enum class TimeRangeType {
        Last30Days,
        LastMonth,
        ThisMonth,
        Last7Days,
        Today,
        Yesterday,
        LastWeek,
        Custom
    }

    /**
     * Reads the clock on every call, so the same type gives different bounds on different days.
     * Start calendars clear the time of day to midnight, and end calendars push it to the last
     * millisecond of the day, except in the Custom branch.
     */
    fun computeInterval(timeRangeType: TimeRangeType): TimeInterval {
        return when (timeRangeType) {
            // The start is midnight 30 days back and the end is today, so the range covers 31
            // calendar dates. The day shift is applied before the time is cleared.
            TimeRangeType.Last30Days -> {
                val startCalendar = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_MONTH, -30)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val start = startCalendar.timeInMillis
                // End times fall at 23:59:59.999 because seconds and milliseconds are set to their
                // maximum, so the day's final minute is included. For example, on 31 May the range runs
                // from 1 May 00:00 to 31 May 23:59:59.999.
                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            TimeRangeType.LastMonth -> {
                // Moving back one month and then setting the day to its minimum, 1, gives the
                // first of the previous month. On 15 March the start is 1 February 00:00.
                val startCalendar = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(
                        Calendar.DAY_OF_MONTH,
                        getActualMinimum(Calendar.DAY_OF_MONTH)
                    )
                }
                val start = startCalendar.timeInMillis

                val endCalendar: Calendar = Calendar.getInstance().apply {
                    // On 31 March the month shift clamps to the last day of February. The day is
                    // then set to February's maximum, so the end is 28 or 29 February at 23:59:59.999.
                    add(Calendar.MONTH, -1)
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    set(
                        Calendar.DAY_OF_MONTH,
                        getActualMaximum(Calendar.DAY_OF_MONTH)
                    )
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            // The range runs from the first of the current month to the end of today, not to the
            // month's end. On 15 March it is 1 March 00:00 to 15 March 23:59:59.999.
            TimeRangeType.ThisMonth -> {
                val startCalendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(
                        Calendar.DAY_OF_MONTH,
                        getActualMinimum(Calendar.DAY_OF_MONTH)
                    )
                }
                val start = startCalendar.timeInMillis
                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            // Here the time is cleared before the seven-day shift. On 10 June the range is 3 June
            // 00:00 to 10 June 23:59:59.999, which spans eight calendar dates.
            TimeRangeType.Last7Days -> {
                val startCalendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    add(Calendar.DAY_OF_MONTH, -7)
                }
                val start = startCalendar.timeInMillis

                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            TimeRangeType.Today -> {
                val startCalendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val start = startCalendar.timeInMillis

                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            // Both calendars move back one day, so on 10 June the range is 9 June 00:00 to 9 June
            // 23:59:59.999.
            TimeRangeType.Yesterday -> {
                val startCalendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    add(Calendar.DAY_OF_MONTH, -1)
                }
                val start = startCalendar.timeInMillis

                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    // The day shift changes only the date, and the time fields set around it stay
                    // at their maximums, so the end is the last millisecond of yesterday.
                    add(Calendar.DAY_OF_MONTH, -1)
                    val maxHour = getActualMaximum(Calendar.HOUR_OF_DAY)
                    set(Calendar.HOUR_OF_DAY, maxHour)
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            TimeRangeType.LastWeek -> {
                val startCalendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    // The week starts on the locale's first day (Sunday or Monday), so the range
                    // runs from that day to the sixth day after it.
                    add(Calendar.WEEK_OF_MONTH, -1)
                    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                }
                val start = startCalendar.timeInMillis

                // As in the other cases, the end sets its seconds and milliseconds to their maximum,
                // so it falls at 23:59:59.999.
                val endCalendar: Calendar = Calendar.getInstance().apply {
                    set(Calendar.SECOND, getActualMaximum(Calendar.SECOND))
                    set(Calendar.MILLISECOND, getActualMaximum(Calendar.MILLISECOND))
                    set(Calendar.HOUR_OF_DAY, getActualMaximum(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, getActualMaximum(Calendar.MINUTE))

                    // This calendar repeats the start's one-week shift and snap to firstDayOfWeek,
                    // so both bounds resolve to the same week. The six-day advance then reaches
                    // the last day of that week and keeps the time of day already set.
                    add(Calendar.WEEK_OF_MONTH, -1)
                    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                    add(Calendar.DAY_OF_MONTH, 6)
                }
                val end = endCalendar.timeInMillis
                TimeInterval(start, end)
            }
            TimeRangeType.Custom -> {
                // Default custom range covers the last 24 hours
                val startTime = Calendar.getInstance().timeInMillis - (1000 * 60 * 60 * 24)
                // The end comes from a second Calendar read, so the bounds are at least 86,400,000
                // ms (1000 × 60 × 60 × 24) apart, plus whatever time passes between the two reads.
                val currentTime = Calendar.getInstance().timeInMillis
                TimeInterval(startTime, currentTime)
            }
        }
    }

    /**
     * Rebuilds the shared list through getTimeRanges and returns the first entry whose type
     * matches. Since all eight types are added there, any argument finds a match and the lateinit
     * variable is set before it is read. The object returned is the one held in the shared list.
     */
    fun findTimeRange(context: Context, timeRangeType: TimeRangeType): TimeRange {
        val getTimeRanges = getTimeRanges(context)
        lateinit var mTimeRange: TimeRange
        for (item in getTimeRanges) {
            if (item.type == timeRangeType) {
                mTimeRange = item
                break
            }
        }
        return mTimeRange
    }

    /**
     * A single list shared by every caller of this object. Each getTimeRanges call empties and
     * refills it, so any list reference handed out earlier then holds the new entries, while the
     * TimeRange objects removed from it keep their old bounds.
     */
    private val timeRanges = mutableListOf<TimeRange>()

    /**
     * Returns the shared list itself, refilled with eight ranges in id order 0 to 7, each with a
     * freshly computed interval and a label from string resources. Because clear() runs first, the
     * block below runs on every call and all bounds are recomputed.
     */
    fun getTimeRanges(context: Context): MutableList<TimeRange> {
        timeRanges.clear()
        if(timeRanges.isEmpty()) {
            run {
                val name = context.getString(R.string.last_30_days)
                val type = TimeRangeType.Last30Days
                val timeInterval = computeInterval(type)
                // Each range is built inside run so the local names can repeat. also appends it
                // right away, which keeps each entry's list position equal to its id.
                TimeRange(name, timeInterval, custom = false, id = 0, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.last_month)
                val type = TimeRangeType.LastMonth
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 1, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.this_month)
                val type = TimeRangeType.ThisMonth
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 2, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.last_7_days)
                val type = TimeRangeType.Last7Days
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 3, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.today)
                val type = TimeRangeType.Today
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 4, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.yesterday)
                val type = TimeRangeType.Yesterday
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 5, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.last_week)
                val type = TimeRangeType.LastWeek
                val timeInterval = computeInterval(type)
                TimeRange(name, timeInterval, custom = false, id = 6, type = type)
            }.also { timeRanges.add(it) }
            run {
                val name = context.getString(R.string.custom_range)
                val type = TimeRangeType.Custom
                val timeInterval = computeInterval(type)
                // This is the only entry marked custom. Its interval is the last-24-hours default
                // from computeInterval until a caller changes it through the mutable bounds.
                TimeRange(name, timeInterval, custom = true, id = 7, type = type)
            }.also { timeRanges.add(it) }
        }
        return timeRanges
    }
}
