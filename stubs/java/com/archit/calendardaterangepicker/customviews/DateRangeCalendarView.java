/*
 * Plain stand-in for the date-range calendar widget (com.archit.calendardaterangepicker), which no
 * registry reached here serves: a month calendar on which the first tap picks the start of the
 * range and the second tap its end.
 */
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DateRangeCalendarView extends LinearLayout {

    public interface CalendarListener {
        void onFirstDateSelected(Calendar startDate);

        void onDateRangeSelected(Calendar startDate, Calendar endDate);
    }

    private final CalendarView calendarView;
    private Calendar startDate;
    private Calendar endDate;
    private CalendarListener listener;

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendarView = new CalendarView(context);
        addView(calendarView);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            onDateTapped(picked);
        });
    }

    /** The first tap, or a tap after a whole range, starts a range; the next one ends it. */
    void onDateTapped(Calendar date) {
        if (startDate == null || endDate != null || date.before(startDate)) {
            startDate = date;
            endDate = null;
            if (listener != null) {
                listener.onFirstDateSelected(date);
            }
        } else {
            endDate = date;
            if (listener != null) {
                listener.onDateRangeSelected(startDate, endDate);
            }
        }
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setSelectedDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        calendarView.setDate(startDate.getTimeInMillis());
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setNavLeftImage(Drawable drawable) {
    }

    public void setNavRightImage(Drawable drawable) {
    }
}
