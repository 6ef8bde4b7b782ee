/*
 * Holds one subreddit as parsed from JSON by Gson field names and presents it as a SourceItem. The
 * image and subscriber count come from the nested custom data, and the search value from the id.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName

data class SubredditInfo(
    @SerializedName("name") var name: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("custom") var subredditCustomData: SubredditCustomData = SubredditCustomData()
) : SourceItem {
    override fun getIdData(): SourceSearchData.SourceSearchValue {
        return SubredditIdData(id)
    }

    override fun getSourceName(): String {
        // A blank name, such as "" or "  ", falls back to the id.
        return if (!name.isBlank()) name else id
    }

    override fun getImage(): String? {
        return subredditCustomData.image
    }

    override fun getUserNum(): Long {
        return subredditCustomData.subscribersCount
    }

    data class SubredditIdData(var id: String = "") : SourceSearchData.SourceSearchValue()

    data class SubredditCustomData(
        @SerializedName("image") var image: String = "",
        @SerializedName("subscribers") var subscribersCount: Long = -100
    )
}
