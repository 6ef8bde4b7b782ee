/*
 * Shows a full-width dialog anchored to the bottom edge, holding a title, a time picker, and
 * confirm and cancel buttons, and reports the outcome to a TimeSelectedListener. The constructor
 * builds everything in order: window setup, content views, button handlers, then window size.
 * Confirm passes the picker's current hour and minute to the listener and dismisses; cancel calls
 * onCancelled and dismisses.
 */
package app.calendar.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TimePicker;

import app.calendar.picker.IdRes;
import app.resid.LayoutRes;

import com.archit.calendardaterangepicker.customviews.CustomTextView;

import java.util.Calendar;

public class TimePickerDialog
        extends Dialog {
    /**
     * Shown in the title view; it is read once, in setupViews.
     */
    private String title;

    private int selectedHour;

    private int selectedMinute;

    private TimeSelectedListener listener;

    private CustomTextView titleView;

    private CustomTextView confirmView;

    private CustomTextView cancelView;

    private TimePicker timePicker;

    public TimePickerDialog(Context context, String title, TimeSelectedListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        // The title bar must be removed before setContentView runs in setupViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog sits at the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        // A back press can still cancel the dialog, and that path does not reach onCancelled.
        setCanceledOnTouchOutside(false);
        // setupViews must run first, because setupButtons uses the views it looks up.
        setupViews();
        setupButtons();
        // Window size is set after setContentView. Copying the current attributes first means only
        // the width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Full width, with the height fitted to the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void setupViews() {
        setContentView(LayoutRes.timePickerDialogLayout);
        titleView = (CustomTextView) findViewById(IdRes.titleText);
        confirmView = (CustomTextView) findViewById(IdRes.confirmButton);
        cancelView = (CustomTextView) findViewById(IdRes.cancelButton);
        timePicker = (TimePicker) findViewById(IdRes.timePicker);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                                                @Override
                                                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                                                    // Only picker changes update these fields.
                                                    // Confirming reads the time shown by the picker.
                                                    selectedHour = hourOfDay;
                                                    selectedMinute = minute;
                                                }
                                            }
        );
        titleView.setText(this.title);
    }

    private void setupButtons() {
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null listener is allowed; the dialog still dismisses.
                if (listener != null)
                    listener.onCancelled();
                TimePickerDialog.this.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null)
                    listener.onTimeSelected(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                dismiss();
            }
        });
    }

    /**
     * Sets the picker to the device's current local hour and minute before showing, for example 14
     * and 5 at 14:05.
     */
    public void showWithCurrentTime() {
        timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
        show();
    }

    /**
     * Called from the button click handlers on the UI thread, each time just before dismiss.
     */
    public interface TimeSelectedListener {
        void onCancelled();

        void onTimeSelected(int hour, int minute);
    }
}
