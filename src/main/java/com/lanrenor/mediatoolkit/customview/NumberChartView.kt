package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.Locale

/**
 * A single figure of a report: its title, the total in the given colour, the change against the
 * previous period in percent, and the sources it covers.
 */
class NumberChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val totalText = TextView(context)
    private val changeText = TextView(context)
    private val sourcesText = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(totalText)
        addView(changeText)
        addView(sourcesText)
    }

    fun bindChart(title: String, sources: List<String>, total: Long, changePercent: Float, @ColorInt color: Int) {
        titleText.text = title
        totalText.text = String.format(Locale.getDefault(), "%,d", total)
        totalText.setTextColor(color)
        changeText.text = String.format(Locale.getDefault(), "%+.1f%%", changePercent)
        sourcesText.text = sources.joinToString(", ")
    }
}
