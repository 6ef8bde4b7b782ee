/*
 * Each row is bound from a SourceSwitchButtonData item. Flipping the switch writes the new state
 * into the item, rebinds the row and reports the source type to the callback set by setListener2.
 * Clicking the description reports a source-button click, but only while the row is on.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity.filters

import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.recycler.ItemListAdapter
import com.lanrenor.mediatoolkit.model.SourceSwitchButtonData
import com.istudio.mediatoolkitmobile.R

/**
 * One row per source type: a switch that turns the type on or off, and a line naming the sources
 * it is limited to, which opens the source filter.
 */
class SourceSwitchAdapter : ItemListAdapter<SourceSwitchButtonData>() {

    /**
     * With no callback set, toggles still update the item and row but report nothing.
     */
    private var callback: SourceSwitchAdapterCallback? = null

    fun setListener2(callback: SourceSwitchAdapterCallback) {
        this.callback = callback
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.source_switch_item

    override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<SourceSwitchButtonData> {
        return object : ItemViewHolder<SourceSwitchButtonData>(view) {
            override fun bind(item: SourceSwitchButtonData) {
                val switch = view.findViewById<Switch>(R.id.sourceSwitch)
                val description = view.findViewById<TextView>(R.id.sourceDescription)
                // The old listener is removed first, so setting isChecked from the item does not
                // fire it for a recycled row.
                switch.setOnCheckedChangeListener(null)
                switch.text = item.title
                switch.isChecked = item.isChecked
                // Branch order matters. Off shows offDescription; on with no sources shows
                // allOnDescription; specific sources are joined as ["A","B"] to "A, B"; other
                // sources get the prefix. With the short builder's "All except " prefix this reads
                // "All except A, B".
                description.text = when {
                    !item.isChecked -> item.offDescription
                    item.sources.isEmpty() -> item.allOnDescription
                    item.areSourcesSpecific -> item.sources.joinToString(", ")
                    else -> item.exceptPrefixDescription + item.sources.joinToString(", ")
                }
                description.isEnabled = item.isChecked
                switch.setOnCheckedChangeListener { _, isChecked ->
                    item.isChecked = isChecked
                    // The row is rebound so the description and its enabled state follow the new
                    // switch state.
                    notifyItemChanged(adapterPosition)
                    callback?.onSourceToggled(item.sourceType, isChecked)
                }
                description.setOnClickListener {
                    // Clicks on a switched-off row are ignored.
                    if (item.isChecked) callback?.onSourceButtonClick(item.sourceType)
                }
            }
        }
    }

    interface SourceSwitchAdapterCallback {
        fun onSourceToggled(sourceType: String, checked: Boolean)
        fun onSourceButtonClick(sourceType: String)
    }
}
