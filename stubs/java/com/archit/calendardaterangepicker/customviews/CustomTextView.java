/*
 * Plain stand-in for the calendar library's text view (com.archit.calendardaterangepicker), which
 * no registry reached here serves: a TextView.
 */
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
