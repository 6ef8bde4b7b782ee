/*
 * Describes a VKontakte wall as a SourceItem, with Gson mapping the JSON keys name and id, the
 * latter an object holding vk_wall_name and vk_wall_id.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName

data class VKontakteWallInfo(@SerializedName("name") var name: String = "",
                             @SerializedName("id") var idData: VKontakteWallIdData = VKontakteWallIdData()): SourceItem {

    /**
     * The displayed source name is the wall name inside idData, not the top-level name field.
     */
    override fun getSourceName(): String
        = idData.vkWallName

    // Returns a copy of the wall's id data
    override fun getIdData(): SourceSearchData.SourceSearchValue {
        return VKontakteWallIdData(idData.vkWallName, idData.vkWallId)
    }

    /**
     * There is no image for this source, so an empty string is returned.
     */
    override fun getImage(): String
        = ""

    /**
     * This source reports a fixed -1 rather than a user count.
     */
    override fun getUserNum(): Long
        = -1L

    data class VKontakteWallIdData (@SerializedName("vk_wall_name") var vkWallName: String = "",
                               @SerializedName("vk_wall_id") var vkWallId: Int = 0): SourceSearchData.SourceSearchValue()
}
