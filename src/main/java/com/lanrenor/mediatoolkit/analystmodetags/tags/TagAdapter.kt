/*
 * Binds each tag row from two lists that the caller hands in as shared instances, not copies. One
 * list decides whether the box is checked and the other whether the row is visible. Check changes
 * go to a TagSelectionListener.
 */
package com.lanrenor.mediatoolkit.analystmodetags.tags

import android.view.View
import android.widget.CheckBox
import app.recycler.ItemListAdapter
import app.ui.extensions.setVisibleIf
import com.istudio.mediatoolkitmobile.R
import com.lanrenor.mediatoolkit.model.Category

/**
 * A category's tags with a check box each: checked are the selected ones, and a tag left out by
 * the filter is hidden.
 */
class TagAdapter : ItemListAdapter<Category.Tag>() {

    /**
     * Compared with contains, so a tag counts as selected when it equals an entry here.
     */
    private var selectedTags: MutableList<Category.Tag> = mutableListOf()
    /**
     * Holds tag ids. Each row passes setVisibleIf whether its id is in this list, so an empty list
     * passes false for every tag.
     */
    private var filterTagIds: MutableList<Long> = mutableListOf()
    private var listener: TagSelectionListener? = null

    fun setSelectedTags(selectedTags: MutableList<Category.Tag>) {
        this.selectedTags = selectedTags
    }

    fun setFilterTagIds(filterTagIds: MutableList<Long>) {
        this.filterTagIds = filterTagIds
    }

    fun setListener(listener: TagSelectionListener) {
        this.listener = listener
    }

    override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<Category.Tag> = TagViewHolder(view)

    override fun getLayoutResId(viewType: Int): Int = R.layout.analyst_tag_item

    inner class TagViewHolder(itemView: View) : ItemViewHolder<Category.Tag>(itemView) {
        override fun bind(item: Category.Tag) {
            val checkBox = itemView.findViewById<CheckBox>(R.id.tagCB)
            itemView.setVisibleIf(filterTagIds.contains(item.id))
            // Cleared before isChecked is set, so binding a recycled row does not report its new
            // state as a user selection.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = item.name
            checkBox.isChecked = selectedTags.contains(item)
            checkBox.setOnCheckedChangeListener { _, isChecked -> listener?.onTagSelected(item, isChecked) }
        }
    }
}
