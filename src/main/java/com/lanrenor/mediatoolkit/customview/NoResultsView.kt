/*
 * Empty-state panel. The two setContent overloads either hide the action button or show it with a
 * text and a handler, and the button starts hidden.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.extensions.setGone
import app.ui.extensions.setVisible

/**
 * The empty state of a list: a title, an explanation and, when an action is offered, a button.
 */
class NoResultsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val infoText = TextView(context)
    private val actionButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleText)
        addView(infoText)
        addView(actionButton)
        actionButton.setGone()
    }

    fun setContent(title: String, info: String) {
        titleText.text = title
        infoText.text = info
        // Drops any handler from an earlier call, so a reused view has no action left behind the
        // hidden button.
        actionButton.setOnClickListener(null)
        actionButton.setGone()
    }

    /**
     * Each call replaces the button's handler, and only the newest onButton runs.
     */
    fun setContent(title: String, info: String, buttonText: String, onButton: () -> Unit) {
        titleText.text = title
        infoText.text = info
        actionButton.text = buttonText
        actionButton.setOnClickListener { onButton() }
        actionButton.setVisible()
    }
}
