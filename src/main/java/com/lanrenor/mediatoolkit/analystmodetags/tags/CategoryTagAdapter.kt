/*
 * Shows categories as rows, each with a nested list of its tags, and tracks which tags are
 * checked. Each row's TagAdapter gets this adapter's selectedTags and tagIds lists, so the
 * selection and the filter result are held here rather than in any row. filterTags rewrites tagIds
 * and rebinds every row, while check changes flow back into selectedTags and out to listener as a
 * count.
 */
package com.lanrenor.mediatoolkit.analystmodetags.tags

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemListAdapter
import app.ui.extensions.setVisibleIf
import com.lanrenor.mediatoolkit.model.Category
import com.istudio.mediatoolkitmobile.R
import kotlinx.android.synthetic.main.group_name_item.view.*

class CategoryTagAdapter(private val categories: List<Category>) :
    ItemListAdapter<Category>() {

    // One pool is shared by all nested tag lists, so tag item views from one category can be
    // reused by another.
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    var selectedTags: MutableList<Category.Tag> = mutableListOf()
    private val tagIds = mutableListOf<Long>()
    private var filterActive = false
    var listener: CategorySelectionListener? = null

    init {
        // Starts with every tag id, so nothing is filtered out before the first search.
        categories.forEach { it.getTags().forEach { tag -> tagIds.add(tag.id) } }
    }

    override fun createViewHolder(itemView: View, viewType: Int): ItemViewHolder<Category> {
        return CategoryViewHolder(itemView, recycledViewPool)
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.group_name_item

    // Matching is a case-insensitive substring test on the tag name, so "Sport" keeps a tag named
    // "Motorsports". A null or blank query turns filtering off and appends every tag id to tagIds.
    fun filterTags(string: String?) {
        if (string.isNullOrBlank()) {
            filterActive = false
            categories.forEach { it.getTags().forEach { tag -> tagIds.add(tag.id) } }
        } else {
            filterActive = true
            tagIds.clear()
            categories.forEach {
                it.getTags().forEach { tag ->
                    if (tag.name.toLowerCase().contains(string.toLowerCase()))
                        tagIds.add(tag.id)
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(
        itemView: View, recycledViewPool: RecyclerView.RecycledViewPool
    ) :
        ItemListAdapter.ItemViewHolder<Category>(itemView) {

        private val tagAdapter: TagAdapter = TagAdapter()

        init {
            with(itemView) {
                // Turning off nested scrolling leaves the scrolling to the outer list. Turning off
                // motion-event splitting keeps one multi-touch gesture from reaching two tag rows
                // at once.
                tagsRV.layoutManager = LinearLayoutManager(context)
                tagsRV.adapter = tagAdapter
                tagsRV.isNestedScrollingEnabled = false
                tagsRV.setMotionEventSplittingEnabled(false)
                tagsRV.setRecycledViewPool(recycledViewPool)
            }
            tagAdapter.setSelectedTags(selectedTags)
            tagAdapter.setFilterTagIds(tagIds)
            tagAdapter.setListener(object : TagSelectionListener {
                override fun onTagSelected(item: Category.Tag?, isChecked: Boolean) {
                    // A null item is ignored and no count is reported. Checking adds a tag only if
                    // it is absent, so check A, check B, uncheck A reports 1, 2, 1.
                    item?.let {
                        if (isChecked) {
                            if (!selectedTags.contains(it)) {
                                selectedTags.add(it)
                            }
                        } else {
                            selectedTags.remove(it)
                        }
                        listener?.onSelectedCountChanged(selectedTags.size)
                    }
                }
            })
        }

        override fun bind(data: Category) {
            itemView.apply {
                groupNameTxt.text = data.name
                // Category names are hidden while a filter is active.
                groupNameTxt.setVisibleIf(!filterActive)
                tagAdapter.setItems(data.getTags())
            }
        }
    }
}
