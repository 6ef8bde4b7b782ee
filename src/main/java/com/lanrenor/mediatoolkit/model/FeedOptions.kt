/*
 * FeedOptions holds a feed's time range, sort order, source and display flags, and toMap turns
 * them into string query parameters.
 */
package com.lanrenor.mediatoolkit.model

import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil.TimeRange
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil.TimeRangeType

data class FeedOptions(

    var timeRange: TimeRange = TimeRange(),
    var sortBy: SortOrder = SortOrder.Time,
    var source: String = "all",
    var similarGroupMentions: Boolean = false,
    var showImages: Boolean = false,
    private val _type: String = ""
) {

    /**
     * Converts these options to query parameters, with the times given in seconds.
     */
    fun toMap(): HashMap<String, String> {

        // For any type other than Custom, the interval is recomputed from the type, which also
        // overwrites timeRange.timeInterval on this object.
        if (timeRange.type != TimeRangeType.Custom)
            timeRange.timeInterval = TimeRangesUtil.computeInterval(timeRange.type)

        // Dividing by 1000 turns milliseconds into seconds, so 90000 becomes 90.
        val toTime = timeRange.timeInterval.toTime / 1000
        val fromTime = timeRange.timeInterval.fromTime / 1000

        val sourceString = source.toLowerCase()
        // Enum names are lowercased, so Reach is sent as "reach" and Time as "time".
        val sortString = sortBy.name.toLowerCase()

        return hashMapOf(
            "to_time" to toTime.toString(), "from_time" to fromTime.toString(),
            "type" to sourceString, "sort" to sortString,
            "group_similar" to similarGroupMentions.toString()
        )
    }

    override fun toString(): String =
        "Showing feed for $source in ${timeRange.name} timerangeIdentifier, sorted by $sortBy."

    enum class SortOrder {
        Time,
        Reach
    }
}
