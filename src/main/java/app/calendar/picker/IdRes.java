package app.calendar.picker;

import com.istudio.mediatoolkitmobile.R;

/**
 * The view ids of the time picker dialog (R.id under another name).
 */
public final class IdRes {
    public static final int titleText = R.id.titleText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int cancelButton = R.id.cancelButton;
    public static final int timePicker = R.id.timePicker;
}
