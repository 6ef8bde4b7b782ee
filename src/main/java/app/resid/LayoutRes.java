/*
 * Fixed integer IDs of layout resources; TimePickerDialog inflates timePickerDialogLayout.
 */
package app.resid;

public final class LayoutRes {
    public static final int timePickerDialogLayout=2131492952;

    public static final int calendarViewLayout=2131493076;

    public static final int calendarDayLayout=2131493079;

    public static final int calendarHeaderLayout=2131493083;
}
