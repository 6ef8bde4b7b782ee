package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for Material RangeBar, which no registry serves: a bar with two pins on whole-number
 * ticks from 0 to 10. Only the members InfluenceScoreActivity calls. Moving the pins tells the
 * listener the new indices and their values as text, as the widget does.
 */
public class RangeBar extends View {

    private static final int TICK_START = 0;

    private OnRangeBarChangeListener listener;
    private int leftIndex;
    private int rightIndex = 10;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex,
                    String.valueOf(TICK_START + leftIndex), String.valueOf(TICK_START + rightIndex));
        }
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }
}
