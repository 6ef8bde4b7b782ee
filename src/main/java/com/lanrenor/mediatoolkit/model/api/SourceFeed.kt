/*
 * Holds a feed source with Gson JSON names for its type and ids; by default it is a group feed
 * with null ids, an empty name and a preset hex color.
 */
package com.lanrenor.mediatoolkit.model.api

import com.google.gson.annotations.SerializedName

data class SourceFeed (@SerializedName("feed_type") val feedType: FeedType = FeedType.group, @SerializedName("group_id") val groupId: Long? = null, @SerializedName("keyword_id") val keywordId: Long? = null, val sourceName : String = "", val sourceHexColor : String = "43c0ab", val groupEmpty : Boolean = false){
    enum class FeedType{
        keyword,
        group
    }
}
