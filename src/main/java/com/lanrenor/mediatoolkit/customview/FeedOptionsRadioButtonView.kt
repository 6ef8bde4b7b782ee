package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.lanrenor.mediatoolkit.model.MentionsBySource

/**
 * One source row of the feed options: a radio button with the source's name and its number of
 * mentions.
 */
class FeedOptionsRadioButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val radioButton = RadioButton(context)
    private val countText = TextView(context)

    init {
        addView(radioButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(countText)
        // the row's click listener picks the source
        radioButton.isClickable = false
    }

    fun setRadioButton(source: MentionsBySource) {
        radioButton.text = source.name
        countText.text = source.mentionsNo.toString()
    }

    /** A row whose button is hidden still takes no space. */
    fun setRadioButtonVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Checks the button; with "all" as the current source every row shows as checked.
     */
    fun updateSourceSelection(selected: Boolean, currentSource: String) {
        radioButton.isChecked = selected || currentSource == "all"
    }
}
