/*
 * Holds the calendar picker's default colour resource ids as constants copied from R.color. Each
 * is an int resource id, not a colour value, so it must be resolved through the context's
 * resources before it can be drawn.
 */
package app.calendar.picker;

import com.istudio.mediatoolkitmobile.R;

/**
 * The calendar's default colours (R.color under another name).
 */
public final class ColorRes {
    public static final int dayTextColor = R.color.calendar_day_text;
    public static final int disabledDayTextColor = R.color.calendar_disabled_day_text;
    public static final int headerTextColor = R.color.calendar_header_text;
    public static final int selectedDayColor = R.color.calendar_selected_day;
    public static final int selectedDayTextColor = R.color.calendar_selected_day_text;
    public static final int todayColor = R.color.calendar_today;
    public static final int todayTextColor = R.color.calendar_today_text;
    public static final int weekTextColor = R.color.calendar_week_text;
}
