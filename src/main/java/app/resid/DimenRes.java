/*
 * Fixed integer IDs of the dimension resources that CalendarAttributes reads as its size defaults.
 */
package app.resid;

public final class DimenRes {
    public static final int calendarCellPadding=2131165527;

    public static final int calendarTextSize=2131165528;

    public static final int calendarHeaderSize=2131165529;
}
