/*
 * Holds the display settings of a calendar view: colours, text and header sizes, cell padding,
 * bold flags, a day-number flag, an optional typeface and day background, and the first day of the
 * week. The constructor loads resource defaults first and then applies any values styled in the
 * supplied attribute set. Because of that order, each styled colour or size that is absent falls
 * back to its resource default. After construction, the setters change single values and the
 * getters return them.
 */
package app.calendar.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.calendar.picker.ColorRes;
import app.resid.DimenRes;
import app.calendar.picker.StyleableRes;

public class CalendarAttributes {
    public CalendarAttributes(Context context, AttributeSet attrs) {
        setDefaultValues(context);
        readAttributes(context, attrs);
    }

    private int selectedDayColor;

    /**
     * Stays null unless the styled attributes define a day background; setDefaultValues gives it
     * no default.
     */
    private Drawable dayBackground;

    private int todayColor;

    /**
     * Colour ints in ARGB form. setDefaultValues fills each one from a colour resource before
     * readAttributes can override it.
     */
    private int weekTextColor, headerTextColor, todayTextColor, dayTextColor, disabledDayTextColor, selectedDayTextColor;

    /**
     * Only setTypeface assigns this, so it is null after construction.
     */
    private Typeface typeface;

    /**
     * When the attribute set is non-null, readAttributes resets these three flags to false, false
     * and true for any absent attribute, instead of keeping the current field value.
     */
    private boolean weekTextBold = false, dayBold = false, showDayNumbers = true;

    /**
     * Pixel values: Resources.getDimension and TypedArray.getDimension both return dimensions
     * already converted to pixels for the current display.
     */
    private float calendarTextSize, calendarHeaderSize, calendarCellPadding;

    /**
     * First day of the week, kept within 0 to 6 by setWeekOffset. The exception text maps 0 to
     * Sunday and 6 to Saturday.
     */
    private int weekOffset = 0;

    public void setCalendarCellPadding(float size) {
        this.calendarCellPadding = size;
    }

    public void setCalendarHeaderSize(float size) {
        this.calendarHeaderSize = size;
    }

    public void setCalendarTextSize(float size) {
        this.calendarTextSize = size;
    }

    public void setSelectedDayColor(int color) {
        this.selectedDayColor = color;
    }

    public void setSelectedDayTextColor(int color) {
        this.selectedDayTextColor = color;
    }

    public void setTodayColor(int color) {
        this.todayColor = color;
    }

    /**
     * Rejects anything outside 0..6 with a RuntimeException and leaves the field unchanged. For
     * example, 7 or -1 throws, while 6 is stored.
     */
    public void setWeekOffset(int weekOffset) {
        if (weekOffset < 0 || weekOffset > 6)
            throw new RuntimeException("Week offset can only be between 0 to 6. 0->Sun, 1->Mon, 2->Tue, 3->Wed, 4->Thu, 5->Fri, 6->Sat");
        this.weekOffset = weekOffset;
    }

    public float getCalendarCellPadding() {
        return this.calendarCellPadding;
    }

    public float getCalendarHeaderSize() {
        return this.calendarHeaderSize;
    }

    public float getCalendarTextSize() {
        return this.calendarTextSize;
    }

    public Drawable getDayBackground() {
        return this.dayBackground;
    }

    public int getDayTextColor() {
        return this.dayTextColor;
    }

    public int getDisabledDayTextColor() {
        return this.disabledDayTextColor;
    }

    public int getHeaderTextColor() {
        return this.headerTextColor;
    }

    public int getSelectedDayColor() {
        return this.selectedDayColor;
    }

    public int getSelectedDayTextColor() {
        return this.selectedDayTextColor;
    }

    public int getTodayColor() {
        return this.todayColor;
    }

    public int getTodayTextColor() {
        return this.todayTextColor;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public int getWeekTextColor() {
        return this.weekTextColor;
    }

    public int getWeekOffset() {
        return this.weekOffset;
    }

    public boolean isDayBold() {
        return this.dayBold;
    }

    public boolean isShowDayNumbers() {
        return this.showDayNumbers;
    }

    public boolean isWeekTextBold() {
        return this.weekTextBold;
    }

    /**
     * A null attribute set changes nothing. Otherwise each colour and size lookup uses the current
     * field as its fallback, so running after setDefaultValues keeps the resource default for
     * every unstyled attribute. For instance, an unstyled todayColor keeps the value read from
     * ColorRes.todayColor.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.calendarAttrs, 0, 0);
            try {
                this.selectedDayColor = typedArray.getColor(StyleableRes.selectedDayColor, this.selectedDayColor);
                // No fallback is given here, so an unstyled day background sets the field to null.
                this.dayBackground = typedArray.getDrawable(StyleableRes.dayBackground);
                this.todayColor = typedArray.getColor(StyleableRes.todayColor, this.todayColor);
                this.dayTextColor = typedArray.getColor(StyleableRes.dayTextColor, this.dayTextColor);
                this.disabledDayTextColor = typedArray.getColor(StyleableRes.disabledDayTextColor, this.disabledDayTextColor);
                this.weekTextBold = typedArray.getBoolean(StyleableRes.weekTextBold, false);
                this.dayBold = typedArray.getBoolean(StyleableRes.dayBold, false);
                this.showDayNumbers = typedArray.getBoolean(StyleableRes.showDayNumbers, true);
                this.calendarTextSize = typedArray.getDimension(StyleableRes.calendarTextSize, this.calendarTextSize);
                this.calendarHeaderSize = typedArray.getDimension(StyleableRes.calendarHeaderSize, this.calendarHeaderSize);
                this.calendarCellPadding = typedArray.getDimension(StyleableRes.calendarCellPadding, this.calendarCellPadding);
                this.selectedDayTextColor = typedArray.getColor(StyleableRes.selectedDayTextColor, this.selectedDayTextColor);
                this.weekTextColor = typedArray.getColor(StyleableRes.weekTextColor, this.weekTextColor);
                this.todayTextColor = typedArray.getColor(StyleableRes.todayTextColor, this.todayTextColor);
                this.headerTextColor = typedArray.getColor(StyleableRes.headerTextColor, this.headerTextColor);
                int i = typedArray.getColor(StyleableRes.weekOffset, 0);
                // Going through the setter means a value outside 0..6 throws here, and the finally
                // block below still recycles the array.
                setWeekOffset(i);
            } finally {
                // TypedArray is a pooled object and must be recycled once read, even when a lookup
                // or setWeekOffset throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Sets sizes from dimension resources and colours through androidx.core.content.ContextCompat.d. Typeface, day
     * background and the boolean flags keep their field values.
     */
    public void setDefaultValues(Context context) {
        // Runs before readAttributes in the constructor. Calling it again later overwrites any
        // styled or set value for these eleven properties.
        setCalendarTextSize(context.getResources().getDimension(DimenRes.calendarTextSize));
        setCalendarHeaderSize(context.getResources().getDimension(DimenRes.calendarHeaderSize));
        setCalendarCellPadding(context.getResources().getDimension(DimenRes.calendarCellPadding));
        setSelectedDayColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.selectedDayColor));
        setTodayColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.todayColor));
        setDayTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.dayTextColor));
        setDisabledDayTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.disabledDayTextColor));
        setSelectedDayTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.selectedDayTextColor));
        setWeekTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.weekTextColor));
        setTodayTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.todayTextColor));
        setHeaderTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.headerTextColor));
    }

    public void setDayTextColor(int color) {
        this.dayTextColor = color;
    }

    public void setDisabledDayTextColor(int color) {
        this.disabledDayTextColor = color;
    }

    public void setHeaderTextColor(int color) {
        this.headerTextColor = color;
    }

    public void setShowDayNumbers(boolean showDayNumbers) {
        this.showDayNumbers = showDayNumbers;
    }

    public void setTodayTextColor(int color) {
        this.todayTextColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setWeekTextColor(int color) {
        this.weekTextColor = color;
    }
}
