/*
 * Shows one string of a list at a time and, once startCycle is called, moves to the next one every
 * SWAP_INTERVAL_MS on the main-thread handler until stopCycle is called. Every change goes through
 * showText, which stores the position in index and then sets the text and its colour.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that cycles through its texts, one at a time, with each text's colour taken in turn
 * from its colours.
 */
class SwapTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var texts: List<String> = emptyList()
    private var colors: List<Int> = emptyList()
    private var index = 0
    private val handler = Handler(Looper.getMainLooper())
    private val swap = object : Runnable {
        override fun run() {
            // Wraps back to the start, so with 3 texts index 2 goes to 0. coerceAtLeast(1) keeps
            // an empty list from dividing by zero, and the text is then left unchanged.
            showText((index + 1) % texts.size.coerceAtLeast(1))
            handler.postDelayed(this, SWAP_INTERVAL_MS)
        }
    }

    fun setTexts(texts: List<String>) {
        this.texts = texts
        showText(0)
    }

    fun setTextColors(colors: List<Int>) {
        this.colors = colors
        showText(index)
    }

    fun applyTypeface(typeface: Typeface, style: Int) {
        setTypeface(typeface, style)
    }

    fun startCycle() {
        // Removing any pending post first keeps repeated starts from stacking two loops.
        handler.removeCallbacks(swap)
        handler.postDelayed(swap, SWAP_INTERVAL_MS)
    }

    fun stopCycle() {
        handler.removeCallbacks(swap)
    }

    private fun showText(position: Int) {
        index = position
        texts.getOrNull(position)?.let { text = it }
        if (colors.isNotEmpty()) setTextColor(colors[position % colors.size])
    }

    companion object {
        const val SWAP_INTERVAL_MS = 3300L
    }
}
