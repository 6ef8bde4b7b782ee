/*
 * Holds one fixed integer ID of a string resource.
 */
package app.resid;

public final class StringRes {
    public static final int calendarDefaultLabel=2131886549;
}
