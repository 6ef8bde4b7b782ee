/*
 * Models one page entry as a SourceItem whose fields Gson fills from the JSON keys given in
 * SerializedName. The SourceItem overrides read image and fan count from customData, and the
 * display name from idData rather than from name.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName

data class FacebookPageInfo(
    @SerializedName("name") var name: String = "",
    @SerializedName("id") var idData: FacebookPageIdData = FacebookPageIdData(),
    @SerializedName("custom") var customData: FacebookPageCustomData = FacebookPageCustomData()
) : SourceItem {

    data class FacebookPageIdData(
        @SerializedName("facebook_page_name") var facebookPageName: String = "",
        @SerializedName("facebook_page_id") var facebookPageId: String = ""
    ) : SourceSearchData.SourceSearchValue()

    data class FacebookPageCustomData(
        @SerializedName("image") var image: String = "",
        @SerializedName("fanCount") var fanCount: Long = -100,
        @SerializedName("isVerified") var isVerified: Boolean = false
    )

    override fun getImage(): String {
        return customData.image
    }

    override fun getSourceName(): String {
        return idData.facebookPageName
    }

    override fun getUserNum(): Long {
        return customData.fanCount
    }

    /**
     * Returns a new FacebookPageIdData holding the same two strings, so a caller that changes the
     * result leaves this entry's idData untouched.
     */
    override fun getIdData(): SourceSearchData.SourceSearchValue {
        return FacebookPageIdData(
            facebookPageName = idData.facebookPageName,
            facebookPageId = idData.facebookPageId
        )
    }

    override fun toString(): String {
        return "FacebookPageInfo(name=$name, idData=$idData, customData=$customData)"
    }
}
