/*
 * Fixed integer IDs of four drawable resources, kept as constants so code can refer to them by
 * name.
 */
package app.resid;

public final class DrawableRes {
    public static final int dialogBackground=2131230951;

    public static final int selectorDayBackground=2131231143;

    public static final int selectorDayPressed=2131231144;

    public static final int selectorDayToday=2131231145;
}
