/*
 * Describes a YouTube channel as a source item. Gson maps the JSON keys name, id and custom onto
 * the display name, id data and custom data, and the SourceItem overrides read image, source name
 * and id data from those nested objects.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName

data class YoutubeChannelInfo(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    private var idData: YoutubeChannelIdData = YoutubeChannelIdData(),
    @SerializedName("custom")
    var customData: YoutubeChannelCustomData = YoutubeChannelCustomData()
) : SourceItem {

    /**
     * Returns the stored object itself, so changes made through it change this channel, unlike
     * getIdData.
     */
    fun getChannelIdData(): YoutubeChannelIdData {
        return idData
    }

    fun setIdData(idData: YoutubeChannelIdData) {
        this.idData = idData
    }

    override fun getImage(): String? {
        return customData.image
    }

    /**
     * The source name comes from the id data's youtubeChannelName, not from the top-level name
     * property.
     */
    override fun getSourceName(): String {
        return idData.youtubeChannelName
    }

    // Hands out a fresh copy so callers cannot change this channel's id data
    override fun getIdData(): SourceSearchData.SourceSearchValue? {
        return YoutubeChannelIdData(
            idData.youtubeChannelName,
            idData.youtubeChannelId
        )
    }

    override fun getUserNum(): Long {
        return -1L
    }

    data class YoutubeChannelIdData(
        @SerializedName("youtube_channel_name")
        var youtubeChannelName: String = "",
        @SerializedName("youtube_channel_id")
        var youtubeChannelId: String = ""
    ): SourceSearchData.SourceSearchValue()

    data class YoutubeChannelCustomData(
        @SerializedName("image")
        var image: String = ""
    )
}
