/*
 * Receives a tag and its new checked state from TagAdapter rows.
 */
package com.lanrenor.mediatoolkit.analystmodetags.tags

import com.lanrenor.mediatoolkit.model.Category

interface TagSelectionListener {
    fun onTagSelected(item: Category.Tag?, isChecked: Boolean)
}
