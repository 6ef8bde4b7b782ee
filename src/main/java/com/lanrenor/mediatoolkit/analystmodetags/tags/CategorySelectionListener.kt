/*
 * Callback through which the activity learns the selected tag count.
 */
package com.lanrenor.mediatoolkit.analystmodetags.tags

interface CategorySelectionListener {
    fun onSelectedCountChanged(count: Int)
}
