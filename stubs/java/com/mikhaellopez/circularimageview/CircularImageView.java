/*
 * Plain stand-in for the round image widget (com.mikhaellopez:circularimageview), which no
 * registry reached here serves: an image view.
 */
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
