/*
 * Models a digest subscription as Gson maps it: an id, a feed, a schedule and the job content. The
 * schedule nests a type with a weekly and a daily time. Each of the three classes compares, hashes
 * and prints itself by all of its fields, using null-safe equality for object fields, so two
 * instances with the same values are equal and hash alike. The constructors that take a bit mask
 * fill the chosen arguments with defaults before delegating to the main constructor.
 */
package com.lanrenor.mediatoolkit.model;

import com.lanrenor.mediatoolkit.model.AlertSubscription.Feed;
import com.lanrenor.mediatoolkit.model.api.DigestJobData;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DigestSubscription {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "feed")
    private AlertSubscription.Feed feed;
    @SerializedName(value = "digest_schedule")
    private DigestSchedule schedule;
    @SerializedName(value = "digest_job_content")
    private DigestJobData.DigestJobContent jobContent;

    /**
     * Stores every argument as given with no checks, so any of the four may be null.
     */
    public DigestSubscription(String id, Feed feed, DigestSchedule schedule, DigestJobData.DigestJobContent jobContent) {
        this.id = id;
        this.feed = feed;
        this.schedule = schedule;
        this.jobContent = jobContent;
    }

    // Bit 1 of defaultMask replaces the id with an empty string.
    public DigestSubscription(String id, Feed feed, DigestSchedule digestSchedule, DigestJobData.DigestJobContent digestJobContent, int defaultMask, DefaultConstructorMarker marker) {
        // Example: a mask of 1 gives an id of "" whatever id was passed, and a mask of 0 keeps the
        // id. The marker argument is never read.
        this((defaultMask & 1) != 0 ? "" : id, feed, digestSchedule, digestJobContent);
    }

    public final Feed getFeed() {
        return this.feed;
    }

    public final String getId() {
        return this.id;
    }

    public final DigestSchedule getSchedule() {
        return this.schedule;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DigestSubscription) {
                DigestSubscription other = (DigestSubscription) o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.feed, other.feed) && Intrinsics.areEqual(this.schedule, other.schedule) && Intrinsics.areEqual(this.jobContent, other.jobContent)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String localId = this.id;
        // Folds the four fields in order as ((h(id) * 31 + h(feed)) * 31 + h(schedule)) * 31 +
        // h(jobContent), with a null field counting as 0; int overflow simply wraps.
        int result = (localId != null ? localId.hashCode() : 0) * 31;
        Feed localFeed = this.feed;
        int result2 = (result + (localFeed != null ? localFeed.hashCode() : 0)) * 31;
        DigestSchedule localSchedule = this.schedule;
        int result3 = (result2 + (localSchedule != null ? localSchedule.hashCode() : 0)) * 31;
        DigestJobData.DigestJobContent localJobContent = this.jobContent;
        return result3 + (localJobContent != null ? localJobContent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DigestSubscription(id=" + this.id + ", feed=" + this.feed + ", schedule=" + this.schedule + ", jobContent=" + this.jobContent + ")";
    }

    /**
     * By default Gson maps schedule_type to and from these constant names.
     */
    public enum ScheduleType {
        DAILY,
        WEEKLY,
        REALTIME
    }

    /**
     * Keeps both a weekly and a daily time next to the type. The constructor stores all three as
     * given, so a schedule can carry either time, both or neither, whatever its type.
     */
    public static final class DigestSchedule {
        @SerializedName(value = "schedule_type")
        private ScheduleType scheduleType;
        @SerializedName(value = "weekly_schedule")
        private ScheduleTime weeklySchedule;
        @SerializedName(value = "daily_schedule")
        private ScheduleTime dailySchedule;

        public DigestSchedule(ScheduleType schedule, ScheduleTime weeklySchedule, ScheduleTime dailySchedule) {
            this.scheduleType = schedule;
            this.weeklySchedule = weeklySchedule;
            this.dailySchedule = dailySchedule;
        }

        public final ScheduleType getScheduleType() {
            return this.scheduleType;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DigestSchedule) {
                    DigestSchedule other = (DigestSchedule) o;
                    if (Intrinsics.areEqual(this.scheduleType, other.scheduleType) && Intrinsics.areEqual(this.weeklySchedule, other.weeklySchedule) && Intrinsics.areEqual(this.dailySchedule, other.dailySchedule)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ScheduleType localScheduleType = this.scheduleType;
            int result = (localScheduleType != null ? localScheduleType.hashCode() : 0) * 31;
            ScheduleTime localWeekly = this.weeklySchedule;
            int result2 = (result + (localWeekly != null ? localWeekly.hashCode() : 0)) * 31;
            ScheduleTime localDaily = this.dailySchedule;
            return result2 + (localDaily != null ? localDaily.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The type is printed under the label schedule rather than scheduleType.
            return "DigestSchedule(schedule=" + this.scheduleType + ", weeklySchedule=" + this.weeklySchedule + ", dailySchedule=" + this.dailySchedule + ")";
        }

        /**
         * A time given as minute of hour, hour of day and day of week, held as plain ints with no
         * range checks.
         */
        public static final class ScheduleTime {
            @SerializedName(value = "minute_of_hour")
            private int minuteOfHour;
            @SerializedName(value = "hour_of_day")
            private int hourOfDay;
            @SerializedName(value = "day_of_week")
            private int dayOfWeek;

            public ScheduleTime(int minuteOfHour, int hourOfDay, int dayOfWeek) {
                this.minuteOfHour = minuteOfHour;
                this.hourOfDay = hourOfDay;
                this.dayOfWeek = dayOfWeek;
            }

            // Bits 1, 2 and 4 of defaultMask replace the matching argument with its default.
            public ScheduleTime(int minuteOfHour, int hourOfDay, int dayOfWeek, int defaultMask, DefaultConstructorMarker marker) {
                // The defaults are 30 for minuteOfHour, 8 for hourOfDay and 1 for dayOfWeek.
                // Example: with mask 2, arguments (15, 20, 3) give minute 15, hour 8 and day 3.
                this((defaultMask & 1) != 0 ? 30 : minuteOfHour, (defaultMask & 2) != 0 ? 8 : hourOfDay, (defaultMask & 4) != 0 ? 1 : dayOfWeek);
            }

            public ScheduleTime() {
                // Mask 7 sets all three bits, so the zeros passed are ignored and the result is
                // minute 30, hour 8, day 1.
                this(0, 0, 0, 7, null);
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof ScheduleTime) {
                        ScheduleTime other = (ScheduleTime) o;
                        // Ints compare by value, so no null handling is needed here.
                        if (this.minuteOfHour == other.minuteOfHour && this.hourOfDay == other.hourOfDay && this.dayOfWeek == other.dayOfWeek) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // For minute 30, hour 8, day 1: (30 * 31 + 8) * 31 + 1 = 938 * 31 + 1 = 29079.
                return (((this.minuteOfHour * 31) + this.hourOfDay) * 31) + this.dayOfWeek;
            }

            @Override
            public String toString() {
                return "ScheduleTime(minuteOfHour=" + this.minuteOfHour + ", hourOfDay=" + this.hourOfDay + ", dayOfWeek=" + this.dayOfWeek + ")";
            }
        }
    }
}
