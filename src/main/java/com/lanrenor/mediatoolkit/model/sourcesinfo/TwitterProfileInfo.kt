package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName

/**
 * This class holds information for each
 * twitter data source
 * along with unique identifying data
 */
class TwitterProfileInfo(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("id")
    var idData: TwitterProfileIdData = TwitterProfileIdData(),

    @SerializedName("custom")
    var customData: TwitterProfileCustomData = TwitterProfileCustomData()
) : SourceItem {

    /**
     * This class holds IdData for each source
     * from Twitter
     */
    data class TwitterProfileIdData(
        @SerializedName("twitter_profile_name")
        var twitterProfileName: String = "",
        @SerializedName("twitter_profile_id")
        var twitterProfileId: String = ""
    ) : SourceSearchData.SourceSearchValue()

    /**
     * This class hold all the misc data for each source
     * from Twitter,other than unique IdData
     */
    data class TwitterProfileCustomData(
        @SerializedName("image")
        var image: String = "",
        @SerializedName("friendsCount")
        var friendsCount: Long = -100,
        @SerializedName("isVerified")
        var isVerified: Boolean = false
    )

    override fun getImage() = this.customData.image

    /**
     * The source name comes from idData's twitterProfileName, not from the top-level name field.
     */
    override fun getSourceName() = this.idData.twitterProfileName

    /**
     * Reports friendsCount as the user number. It stays -100 when the field was never set.
     */
    override fun getUserNum() = this.customData.friendsCount


    /**
     * Returns a new copy of the id data, so changes a caller makes to it do not reach this
     * profile's idData.
     */
    override fun getIdData(): SourceSearchData.SourceSearchValue {
        return TwitterProfileIdData(
            this.idData.twitterProfileName,
            this.idData.twitterProfileId
        )
    }

}
