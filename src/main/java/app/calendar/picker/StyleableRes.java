/*
 * Exposes the calendar's styleable attribute array and the index of each attribute in it, copied
 * from R.styleable. Code that reads the calendar's XML attributes passes the array to
 * obtainStyledAttributes and then reads the returned TypedArray at these indexes.
 */
package app.calendar.picker;

import com.istudio.mediatoolkitmobile.R;

/**
 * The calendar's styleable attributes and their indexes (R.styleable under another name).
 */
public final class StyleableRes {
    /**
     * The attribute id array passed to obtainStyledAttributes. The TypedArray it returns is read
     * with the index fields below.
     */
    public static final int[] calendarAttrs = R.styleable.CalendarAttributes;
    /**
     * Each field from here down is a position in calendarAttrs, not an attribute id. Using one
     * with a TypedArray obtained from a different array would read the wrong attribute.
     */
    public static final int selectedDayColor = R.styleable.CalendarAttributes_selectedDayColor;
    public static final int dayBackground = R.styleable.CalendarAttributes_dayBackground;
    public static final int todayColor = R.styleable.CalendarAttributes_todayColor;
    public static final int dayTextColor = R.styleable.CalendarAttributes_dayTextColor;
    public static final int disabledDayTextColor = R.styleable.CalendarAttributes_disabledDayTextColor;
    public static final int weekTextBold = R.styleable.CalendarAttributes_weekTextBold;
    public static final int dayBold = R.styleable.CalendarAttributes_dayBold;
    public static final int showDayNumbers = R.styleable.CalendarAttributes_showDayNumbers;
    public static final int calendarTextSize = R.styleable.CalendarAttributes_calendarTextSize;
    public static final int calendarHeaderSize = R.styleable.CalendarAttributes_calendarHeaderSize;
    public static final int calendarCellPadding = R.styleable.CalendarAttributes_calendarCellPadding;
    public static final int selectedDayTextColor = R.styleable.CalendarAttributes_selectedDayTextColor;
    public static final int weekTextColor = R.styleable.CalendarAttributes_weekTextColor;
    public static final int todayTextColor = R.styleable.CalendarAttributes_todayTextColor;
    public static final int headerTextColor = R.styleable.CalendarAttributes_headerTextColor;
    public static final int weekOffset = R.styleable.CalendarAttributes_weekOffset;
}
