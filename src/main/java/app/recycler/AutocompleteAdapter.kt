/*
 * Backs an autocomplete list with a master list of items and a separate filtered list that is
 * shown. The filter copies the master list under its lock and keeps only items for which matches
 * returns true. It then passes them through postFilter and publishes them into filteredItems,
 * which alone drives getCount, getItem and getView. addItem and removeItem change only the master
 * list, so their effect shows after the next filter pass, while setItems replaces both lists at
 * once. The last constraint is kept in currentFilter and handed to bindView.
 */
package app.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

abstract class AutocompleteAdapter<T>(context: Context, resource: Int = 0) : ArrayAdapter<T>(context, resource),
        Filterable {

    private var currentFilter = ""
    /**
     * Every access shown here locks on this list because filtering reads it off the main thread;
     * filteredItems is not locked.
     */
    private val allItems = mutableListOf<T>()
    private val filteredItems = mutableListOf<T>()

    private val filterLazy: Lazy<ItemFilter> = lazy { ItemFilter() }

    protected abstract fun bindView(view: View, item: T, filter: String)
    protected abstract fun getLayoutResId(viewType: Int): Int
    protected abstract fun onItemClick(view: View, item: T)
    /**
     * A null result counts as no match, since filtering keeps an item only when this returns true.
     */
    protected abstract fun matches(item: T, filter: String): Boolean?
    protected abstract fun postFilter(items: ArrayList<T>): List<T>

    open fun addItem(o: T) {
        synchronized(allItems) { allItems += o }
    }

    protected val allItemsView: List<T>
        get() = allItems

    override fun getCount(): Int = filteredItems.size

    override fun getFilter(): Filter = itemFilter

    override fun getItem(position: Int): T? = filteredItems[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
                getLayoutResId(getItemViewType(position)), parent, false)

        // The listener is set on every bind, so a recycled view gets a listener for its current
        // position.
        view?.setOnClickListener { view -> onItemClick(view, filteredItems[position]) }

        bindView(view, filteredItems[position], currentFilter)

        return view
    }

    open fun removeItem(o: T) {
        synchronized(allItems) {
            // With duplicates, -= removes only the first equal element.
            if (allItems.contains(o))
                allItems -= o
        }
    }

    /**
     * Both lists show all items at once, even while a constraint is active, until the filter runs
     * again.
     */
    open fun setItems(items: List<T>) {
        synchronized(allItems) {
            allItems.clear()
            allItems += items
        }

        filteredItems.clear()
        filteredItems += items
        notifyDataSetChanged()
    }

    private val itemFilter: ItemFilter
        get() = filterLazy.value

    private inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val results = FilterResults()

            currentFilter = constraint?.toString() ?: ""

            // A null or empty constraint republishes all items.
            if (constraint != null && constraint.isNotEmpty()) {
                val matches = arrayListOf<T>()
                // Matching works on this copy without holding the lock, so items added during the
                // pass don't affect it.
                val items = synchronized(allItems) { allItems.toList() }

                for (i in items.indices) {
                    if (matches(items[i], constraint.toString()) == true)
                        matches += items[i]
                }

                results.count = matches.size
                results.values = postFilter(matches)
            } else {
                synchronized(allItems) {
                    results.count = allItems.size
                    results.values = allItems.toList()
                }
            }

            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filteredItems.clear()
            filteredItems += filterResults?.values as List<T>
            notifyDataSetChanged()
        }
    }
}
