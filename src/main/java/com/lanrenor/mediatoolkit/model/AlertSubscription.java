/*
 * Models an alert subscription as read from and written to JSON through Gson. The SerializedName
 * keys map JSON fields onto a feed reference, a silence schedule, an optional hourly limit, a
 * delivery medium and optional e-mail details. The nested value types Feed, SilentOn and EmailInfo
 * follow the same pattern, with field-by-field equals and hashCode, so whole subscriptions compare
 * by value. Each class also has a constructor taking a bit mask that swaps selected arguments for
 * defaults; the nested classes' no-argument constructors are built on it.
 */
package com.lanrenor.mediatoolkit.model;

public final class AlertSubscription {
    /**
     * Mapped from the JSON key id.
     */
    @com.google.gson.annotations.SerializedName("id")
    private String subscriptionId;

    @com.google.gson.annotations.SerializedName("feed")
    private Feed feed;

    @com.google.gson.annotations.SerializedName("silent_on")
    private SilentOn silentOn;

    /**
     * Boxed, so an absent override can be null, which is distinct from a limit of zero.
     */
    @com.google.gson.annotations.SerializedName("limit_per_hour_override")
    private Integer limitPerHourOverride;

    @com.google.gson.annotations.SerializedName("delay_alerts_on_silence")
    private boolean delayAlertsOnSilence;

    /**
     * Delivery channel; the masked constructor defaults it to ANDROID_PUSH.
     */
    @com.google.gson.annotations.SerializedName("medium")
    private AlertMedium medium;

    @com.google.gson.annotations.SerializedName("email_info")
    private EmailInfo emailInfo;


    /**
     * Fields are stored without copying; subscriptionId (none before the server creates the
     * subscription), limitPerHourOverride and emailInfo accept null, and
     * equals, hashCode and toString all allow for it.
     */
    public AlertSubscription(String subscriptionId, Feed feed, SilentOn silentOn, Integer limitPerHourOverride, boolean delayAlertsOnSilence, AlertMedium medium, EmailInfo emailInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(silentOn, "silentOn");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(medium, "medium");
        this.subscriptionId = subscriptionId;
        this.feed = feed;
        this.silentOn = silentOn;
        this.limitPerHourOverride = limitPerHourOverride;
        this.delayAlertsOnSilence = delayAlertsOnSilence;
        this.medium = medium;
        this.emailInfo = emailInfo;
    }

    /**
     * Each mask bit selects a default: 1 sets the id to an empty string, 2 sets feed to Feed(0,
     * GROUP), 8 sets the limit to null, 16 sets the delay flag to false, 32 sets medium to
     * ANDROID_PUSH and 64 sets emailInfo to null. Bit 4 is never read, so silentOn is always taken
     * as given and must be non-null. Example: mask 97 (1+32+64) keeps the passed feed, silentOn,
     * limit and flag, but uses an empty id, ANDROID_PUSH and no email info. The marker argument is
     * ignored.
     */
    public AlertSubscription(String str, Feed feed, SilentOn silentOn, Integer num, boolean z, AlertMedium alertMedium, EmailInfo emailInfo, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? new Feed(0, null, 3, null) : feed, silentOn, (i2 & 8) != 0 ? null : num, (i2 & 16) != 0 ? false : z, (i2 & 32) != 0 ? AlertMedium.ANDROID_PUSH : alertMedium, (i2 & 64) != 0 ? null : emailInfo);
    }

    public final Feed getFeed() {
        return feed;
    }

    public final String getSubscriptionId() {
        return subscriptionId;
    }

    public final AlertMedium getMedium() {
        return medium;
    }

    /**
     * Value equality over all seven fields, using null-safe areEqual for the reference fields.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AlertSubscription) {
            AlertSubscription alertSubscription = (AlertSubscription) o;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.subscriptionId, alertSubscription.subscriptionId) && kotlin.jvm.internal.Intrinsics.areEqual(this.feed, alertSubscription.feed) && kotlin.jvm.internal.Intrinsics.areEqual(this.silentOn, alertSubscription.silentOn) && kotlin.jvm.internal.Intrinsics.areEqual(this.limitPerHourOverride, alertSubscription.limitPerHourOverride)) {
                boolean z = this.delayAlertsOnSilence;
                boolean z2 = alertSubscription.delayAlertsOnSilence;
                // Together, the two boolean tests require the flags to be equal. If this flag is
                // true and the other is false, (true || true) holds but (false || false) fails, so
                // the result is false.
                return ((z || !z2) && (!z || z2) && kotlin.jvm.internal.Intrinsics.areEqual(this.medium, alertSubscription.medium) && kotlin.jvm.internal.Intrinsics.areEqual(this.emailInfo, alertSubscription.emailInfo));
            }
        }
        return false;
    }

    /**
     * A 31-multiplier chain in declaration order, with nulls counted as 0 and the flag as 1 or 0.
     * It covers the same fields as equals, so the two stay consistent.
     */
    public int hashCode() {
        String str = this.subscriptionId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Feed feed = this.feed;
        int hashCode2 = (hashCode + (feed != null ? feed.hashCode() : 0)) * 31;
        SilentOn silentOn = this.silentOn;
        int hashCode3 = (hashCode2 + (silentOn != null ? silentOn.hashCode() : 0)) * 31;
        Integer num = this.limitPerHourOverride;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.delayAlertsOnSilence ? 1 : 0)) * 31;
        AlertMedium alertMedium = this.medium;
        int hashCode6 = (hashCode5 + (alertMedium != null ? alertMedium.hashCode() : 0)) * 31;
        EmailInfo emailInfo = this.emailInfo;
        return hashCode6 + (emailInfo != null ? emailInfo.hashCode() : 0);
    }

    public String toString() {
        // Prints the subscription id under the label id, which matches its JSON key rather than
        // the field name.
        return "AlertSubscription(id=" + this.subscriptionId + ", feed=" + this.feed + ", silentOn=" + this.silentOn + ", limitPerHourOverride=" + this.limitPerHourOverride + ", delayAlertsOnSilence=" + this.delayAlertsOnSilence + ", medium=" + this.medium + ", emailInfo=" + this.emailInfo + ")";
    }

    /**
     * Points to the feed an alert watches, by numeric id and channel kind.
     */
    public final static class Feed {
        @com.google.gson.annotations.SerializedName("id")
        private long feedId;

        @com.google.gson.annotations.SerializedName("channel_type")
        private ChannelType channelType;

        public Feed(long feedId, ChannelType channelType) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelType, "channelType");
            this.feedId = feedId;
            this.channelType = channelType;
        }

        public final ChannelType getChannelType() {
            return this.channelType;
        }

        public final long getFeedId() {
            return this.feedId;
        }

        /**
         * Mask bit 1 sets feedId to 0 and bit 2 sets channelType to GROUP. The no-argument
         * constructor passes 3 to take both defaults.
         */
        public Feed(long j, ChannelType channelType, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((i2 & 1) != 0 ? 0 : j, (i2 & 2) != 0 ? ChannelType.GROUP : channelType);
        }

        public Feed() {
            this(0, null, 3, null);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Feed) {
                Feed feed = (Feed) o;
                return this.feedId == feed.feedId && kotlin.jvm.internal.Intrinsics.areEqual(this.channelType, feed.channelType);
            }
            return false;
        }

        public int hashCode() {
            long j = this.feedId;
            ChannelType channelType = this.channelType;
            // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same scheme
            // as Long.hashCode, then mixes in the channel type.
            return (((int) (j ^ (j >>> 32))) * 31) + (channelType != null ? channelType.hashCode() : 0);
        }

        public String toString() {
            return "Feed(id=" + this.feedId + ", channelType=" + this.channelType + ")";
        }

        public enum ChannelType {
            GROUP,
            KEYWORD
        }
    }

    /**
     * Holds an optional alternative e-mail address; a null address is allowed and is compared
     * null-safely.
     */
    public final static class EmailInfo {
        @com.google.gson.annotations.SerializedName("alternativeEmail")
        private String alternativeEmail;

        public EmailInfo(String str) {
            this.alternativeEmail = str;
        }

        public EmailInfo(String str, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((i2 & 1) != 0 ? null : str);
        }

        /**
         * Mask 1 sets the address to null, so this yields an EmailInfo with no address.
         */
        public EmailInfo() {
            this(null, 1, null);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof EmailInfo) {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.alternativeEmail, ((EmailInfo) o).alternativeEmail);
            }
            return false;
        }

        public int hashCode() {
            String str = this.alternativeEmail;
            return str != null ? str.hashCode() : 0;
        }

        public String toString() {
            return "EmailInfo(alternativeEmail=" + this.alternativeEmail + ")";
        }
    }

    /**
     * Delivery channels a subscription can use; the masked constructor picks ANDROID_PUSH when
     * none is given.
     */
    public enum AlertMedium {
        EMAIL,
        ANDROID_PUSH,
        IOS_PUSH,
        SLACK_PUSH,
        HTTP_POST
    }

    /**
     * Describes when alerts are held back. silentType names the kind, and each of the three
     * optional detail objects may be null.
     */
    public final static class SilentOn {
        @com.google.gson.annotations.SerializedName("silent_type")
        private SilentType silentType;

        @com.google.gson.annotations.SerializedName("days_of_week_interval")
        private DaysOfWeekInterval daysOfWeekInterval;

        @com.google.gson.annotations.SerializedName("hours_of_day_interval")
        private HoursOfDayInterval hoursOfDayInterval;

        @com.google.gson.annotations.SerializedName("custom_silent_on")
        private CustomSilentOn customSilentOn;

        public SilentOn(SilentType silentType, DaysOfWeekInterval daysOfWeekInterval, HoursOfDayInterval hoursOfDayInterval, CustomSilentOn customSilentOn) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(silentType, "silentType");
            this.silentType = silentType;
            this.daysOfWeekInterval = daysOfWeekInterval;
            this.hoursOfDayInterval = hoursOfDayInterval;
            this.customSilentOn = customSilentOn;
        }

        /**
         * Mask bits 1, 2, 4 and 8 set silentType to NEVER and each of the three details to null.
         * The no-argument constructor passes 15, which sets all four bits, so it yields silentType
         * NEVER with no details.
         */
        public SilentOn(SilentType silentType, DaysOfWeekInterval daysOfWeekInterval, HoursOfDayInterval hoursOfDayInterval, CustomSilentOn customSilentOn, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((i2 & 1) != 0 ? SilentType.NEVER : silentType, (i2 & 2) != 0 ? null : daysOfWeekInterval, (i2 & 4) != 0 ? null : hoursOfDayInterval, (i2 & 8) != 0 ? null : customSilentOn);
        }

        public SilentOn() {
            this(null, null, null, null, 15, null);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof SilentOn) {
                SilentOn silentOn = (SilentOn) o;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.silentType, silentOn.silentType) && kotlin.jvm.internal.Intrinsics.areEqual(this.daysOfWeekInterval, silentOn.daysOfWeekInterval) && kotlin.jvm.internal.Intrinsics.areEqual(this.hoursOfDayInterval, silentOn.hoursOfDayInterval) && kotlin.jvm.internal.Intrinsics.areEqual(this.customSilentOn, silentOn.customSilentOn);
            }
            return false;
        }

        /**
         * Uses the same 31-multiplier chain as the outer class. The three detail classes declare
         * no equals or hashCode, so they add identity hashes here and compare by reference in
         * equals.
         */
        public int hashCode() {
            SilentType silentType = this.silentType;
            int hashCode = (silentType != null ? silentType.hashCode() : 0) * 31;
            DaysOfWeekInterval daysOfWeekInterval = this.daysOfWeekInterval;
            int hashCode2 = (hashCode + (daysOfWeekInterval != null ? daysOfWeekInterval.hashCode() : 0)) * 31;
            HoursOfDayInterval hoursOfDayInterval = this.hoursOfDayInterval;
            int hashCode3 = (hashCode2 + (hoursOfDayInterval != null ? hoursOfDayInterval.hashCode() : 0)) * 31;
            CustomSilentOn customSilentOn = this.customSilentOn;
            return hashCode3 + (customSilentOn != null ? customSilentOn.hashCode() : 0);
        }

        public String toString() {
            return "SilentOn(silentType=" + this.silentType + ", daysOfWeekInterval=" + this.daysOfWeekInterval + ", hoursOfDayInterval=" + this.hoursOfDayInterval + ", customSilentOn=" + this.customSilentOn + ")";
        }

        public enum SilentType {
            NEVER,
            HOURS_OF_DAY,
            DAYS_OF_WEEK,
            CUSTOM
        }

        /**
         * Declares no members, so, like the two classes after it, its instances compare by
         * identity.
         */
        public static final class DaysOfWeekInterval {
        }

        public static final class HoursOfDayInterval {
        }

        public static final class CustomSilentOn {
        }
    }


}
