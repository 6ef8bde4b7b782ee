/*
 * Provides the list and autocomplete adapters used to pick languages, locations and plain strings
 * in an include/exclude filter. The list adapters show chosen items, each with a remove icon; a
 * click removes that row from the adapter and, for languages and locations, reports it to a
 * FilterListener. The autocomplete adapters keep suggestions whose name contains the typed text,
 * ignoring case, sort the results by name, and report a picked suggestion to the same listener.
 * Location rows load a country flag through Glide, from a URL built with a string resource, the
 * country code and a size.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter.autocomplete

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.model.Language
import com.lanrenor.mediatoolkit.model.Location
import app.recycler.AutocompleteAdapter
import app.recycler.ItemListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.istudio.mediatoolkitmobile.R

class AutocompleteAdapters {

    companion object {
        /**
         * Loads a center-cropped flag into imageView. The URL comes from the url_country_flag
         * format resource filled with the country code and size; callers pass 64 for chosen rows
         * and 32 for suggestions.
         */
        private fun loadImage(context: Context, imageView: ImageView, countryCode: String?, size: Int) {
            val options = RequestOptions().centerCrop()
            context.let {
                Glide.with(it)
                    .load(context.getString(R.string.url_country_flag, countryCode, size))
                    .apply(options)
                    .into(imageView)
            }

        }
    }

    /**
     * Callbacks for the host screen. The AutocompleteSelected methods fire when a suggestion is
     * picked; the ItemClicked methods fire after a chosen row has been removed through its remove
     * icon.
     */
    interface FilterListener {
        fun onLanguageAutocompleteSelected(language: Language)
        fun onLanguageItemClicked(language: Language)
        fun onLocationAutocompleteSelected(location: Location)
        fun onLocationItemClicked(location: Location)
    }

    /**
     * Shows the chosen languages. Each row's remove icon deletes that language from the adapter
     * and then tells the listener.
     */
    class LanguageAdapter : ItemListAdapter<Language>() {
        var listener: FilterListener? = null
        override fun getLayoutResId(position: Int): Int = R.layout.language_item

        override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<Language> {
            val holder = LanguageViewHolder(view)
            with(holder.itemView) {
                // The click handler is set once per holder, so it reads adapterPosition at click
                // time rather than capturing a position, which would go stale as rows are removed.
                findViewById<ImageView>(ViewIds.languageRemoveIcon).setOnClickListener {
                    // The row has no current position, so
                    // the click is ignored.
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                    val data = getItem(holder.adapterPosition)
                    // The item is removed before the listener is called, so the listener already
                    // sees the adapter without it.
                    removeItem(data)

                    listener?.onLanguageItemClicked(data)
                }
            }
            return holder
        }

        inner class LanguageViewHolder(itemView: View): ItemViewHolder<Language>(itemView) {
            override fun bind(data: Language) {
                with(itemView) {
                    findViewById<TextView>(ViewIds.name).text = data.languageName
                }
            }
        }
    }

    /**
     * Suggests languages; the filtered matches are sorted by languageName before they are shown.
     */
    class LanguageAutocompleteAdapter(context: Context) : AutocompleteAdapter<Language>(context) {
        var listener: FilterListener? = null
        override fun getLayoutResId(position: Int): Int = R.layout.language_autocomplete_item

        /**
         * sortedBy is stable, so languages with equal names keep the order they had after
         * filtering.
         */
        override fun postFilter(dataList: ArrayList<Language>): List<Language> = dataList.asSequence().sortedBy { it.languageName }.toList()

        override fun bindView(itemView: View, data: Language, prefix: String) {
            with(itemView) {
                findViewById<TextView>(ViewIds.languageTitle).text = data.languageName
            }
        }

        /**
         * The typed text may match anywhere in the name, and case is ignored. For example, "AN"
         * matches both "German" and "Spanish", which postFilter then shows in that order.
         */
        override fun matches(data: Language, prefix: String): Boolean? {
            return prefix?.let { data.languageName.toLowerCase().contains(it.toLowerCase()) }
        }

        /**
         * Picking a suggestion only notifies the listener; this adapter does not add the item to
         * any list itself.
         */
        override fun onItemClick(view: View, data: Language) {
            listener?.onLanguageAutocompleteSelected(data)
        }

    }

    /**
     * Works like LanguageAdapter but for locations, and keeps the context so that bound rows can
     * load their flags.
     */
    class LocationAdapter(private val context: Context) : ItemListAdapter<Location>() {
        var listener: FilterListener? = null

        override fun getLayoutResId(position: Int): Int = R.layout.location_item

        override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<Location> {
            val holder = LocationViewHolder(view)
            with(holder.itemView) {
                findViewById<ImageView>(ViewIds.locationRemoveIcon).setOnClickListener {
                    // The same stale-position guard as in the language rows.
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                    val data = getItem(holder.adapterPosition)
                    removeItem(data)
                    listener?.onLocationItemClicked(data)
                }
            }
            return holder
        }

        inner class LocationViewHolder(itemView: View): ItemViewHolder<Location>(itemView) {
            override fun bind(data: Location) {
                with(itemView) {
                    findViewById<TextView>(ViewIds.locationName).text = data.countryName

                    findViewById<ImageView>(ViewIds.countryIcon).let { flag ->
                        loadImage(this@LocationAdapter.context, flag, data.countryCode, 64)
                    }
                }
            }
        }
    }

    /**
     * Suggests locations by country name, each with a flag requested at size 32.
     */
    class LocationAutocompleteAdapter(context: Context) : AutocompleteAdapter<Location>(context) {
        var listener: FilterListener? = null
        override fun getLayoutResId(position: Int): Int = R.layout.location_autocomplete_item

        /**
         * Sorted alphabetically by countryName; equal names keep their filtered order.
         */
        override fun postFilter(dataList: ArrayList<Location>): List<Location> = dataList.asSequence().sortedBy { it.countryName }.toList()

        override fun bindView(itemView: View, data: Location, prefix: String) {
            with(itemView) {
                findViewById<TextView>(ViewIds.locationTitle).text = data.countryName

                findViewById<ImageView>(ViewIds.locationIcon).let { flag ->
                    loadImage(this@LocationAutocompleteAdapter.context, flag, data.countryCode, 32)
                }
            }
        }

        override fun matches(data: Location, prefix: String): Boolean? {
            // Case-insensitive substring match on the country name, as for languages.
            return prefix?.let { data.countryName.toLowerCase().contains(it.toLowerCase()) }
        }

        /**
         * Only notifies the listener, as the language suggestions do.
         */
        override fun onItemClick(view: View, data: Location) {
            listener?.onLocationAutocompleteSelected(data)
        }

    }

    /**
     * Reuses the language row layout and its view ids to show plain strings. The remove icon
     * deletes the row, and no listener is told.
     */
    class StringAdapter : ItemListAdapter<String>() {
        override fun getLayoutResId(position: Int): Int = R.layout.language_item

        override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<String> {
            val holder = StringViewHolder(view)
            with(holder.itemView) {
                findViewById<ImageView>(ViewIds.languageRemoveIcon).setOnClickListener {
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                    val data = getItem(holder.adapterPosition)
                    removeItem(data)
                }
            }
            return holder
        }



        inner class StringViewHolder(itemView: View): ItemViewHolder<String>(itemView) {
            override fun bind(data: String) {
                with(itemView) {
                    // The string itself is the row's text.
                    findViewById<TextView>(ViewIds.name).text = data
                }
            }
        }
    }
}
