/*
 * Binds social-media source suggestions into autocomplete rows. matches tests each item's name
 * against the query, and postFilter sorts a list of items by name. bindView fills a row's title,
 * an optional count line and an optional image, and the wording of the count depends on the source
 * subtype. A row click is passed to the SourceSelectListener registered through setListener, the
 * only state the adapter keeps.
 */
package com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.recycler.AutocompleteAdapter
import app.ui.extensions.gone
import app.ui.extensions.loadUrlWithOptions
import app.ui.extensions.visibleIf
import com.lanrenor.mediatoolkit.ViewIds
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.istudio.mediatoolkitmobile.R
import java.util.Locale

class SourceAutocompleteAdapter(context: Context) : AutocompleteAdapter<SourceItem>(context) {

    private var listener: SourceSelectListener? = null

    override fun postFilter(dataList: ArrayList<SourceItem>): List<SourceItem> {
        // SourceNameComparator uses natural String order, which is case-sensitive, so "Zebra"
        // sorts before "apple".
        return dataList.sortedWith(SourceNameComparator())
    }

    override fun bindView(itemView: View, data: SourceItem, query: String) {
        itemView.findViewById<TextView>(ViewIds.titleAC).text = data.sourceName
        with(itemView.findViewById<TextView>(ViewIds.infoAC)) {
            // A negative userNum hides the count line, and the type switch below can still hide it
            // for sources that show no count.
            visibleIf(data.userNum >= 0)
        }
        with(itemView.findViewById<ImageView>(ViewIds.imageAC)) {
            visibleIf(!data.image.isNullOrEmpty())

            // The URL is loaded only when one is present, so rows without an image skip the load.
            if (!data.image.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(ViewIds.imageAC).loadUrlWithOptions(data.image)
            }
        }

        // Each listed subtype picks its own count label. For a SubredditInfo with userNum 12345,
        // the "%,d" format adds grouping separators, giving "12,345" in an English locale.
        when (data) {
            is FacebookPageInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).text = context.getString(R.string.fan_count, data.userNum)
            is InstagramProfileInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).text = context.getString(R.string.follower_count, data.userNum)
            is TwitterProfileInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).text = context.getString(R.string.friends_count, data.userNum)
            is TripAdvisorHotelInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).gone()
            is VKontakteWallInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).gone()
            is SubredditInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).text = String.format("%,d", data.userNum)
            is YoutubeChannelInfo -> itemView.findViewById<TextView>(ViewIds.infoAC).gone()
        }
    }

    // Case-insensitive substring match on the source name; null when there is no query.
    override fun matches(data: SourceItem, query: String) =
        query?.lowercase(Locale.getDefault())?.let { data.sourceName.lowercase(Locale.getDefault()).contains(it) }

    override fun getLayoutResId(viewType: Int) = R.layout.source_page_profile_autocomplete_item

    override fun onItemClick(view: View, data: SourceItem) {
        // Does nothing until a listener has been set.
        listener?.onSourceSelected(data)
    }

    fun setListener(listener: SourceSelectListener?) {
        // Passing null detaches the current listener.
        this.listener = listener
    }

    class SourceNameComparator : Comparator<SourceItem> {
        override fun compare(o1: SourceItem, o2: SourceItem) = compareValues(o1.sourceName, o2.sourceName)
    }

    interface SourceSelectListener {
        fun onSourceSelected(data: SourceItem)
    }
}
