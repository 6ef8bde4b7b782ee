/*
 * Describes an Instagram profile as a search source: a name, an id record and a custom record.
 * Gson fills each from the JSON keys given in SerializedName, and Parceler makes each parcelable.
 * The SourceItem getters read through to the nested records: image and follower count come from
 * the custom data, and getSourceName returns the id data's profile name, not the top-level name.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class InstagramProfileInfo(
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("id") var idData: InstagramProfileIdData = InstagramProfileIdData(),
    @field:SerializedName("custom") var customData: InstagramProfileCustomData = InstagramProfileCustomData()
) : SourceItem {
    override fun getImage(): String {
        return customData.image
    }
    override fun getSourceName(): String {
        return idData.instagramProfileName
    }
    override fun getUserNum(): Long {
        return customData.followerCount
    }
    // Hands out a fresh copy instead of the stored instance
    override fun getIdData(): SourceSearchData.SourceSearchValue {
        // The arguments are positional in declared order, name first and then id, so swapping them
        // would swap the values in the copy.
        return InstagramProfileIdData(idData.instagramProfileName, idData.instagramProfileId)
    }

    @Parcel
    data class InstagramProfileIdData(
        @field:SerializedName("instagram_profile_name") var instagramProfileName: String = "",
        @field:SerializedName("instagram_profile_id") var instagramProfileId: String = ""
    ) : SourceSearchData.SourceSearchValue()

    @Parcel
    data class InstagramProfileCustomData(
        @field:SerializedName("image") var image: String = "",
        @field:SerializedName("followerCount") var followerCount: Long = -100,
        @field:SerializedName("isVerified") var isVerified: Boolean = false
    )
}
