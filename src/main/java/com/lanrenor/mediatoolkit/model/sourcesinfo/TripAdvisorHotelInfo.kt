/*
 * Holds one TripAdvisor hotel as parsed by Gson and exposed as a SourceItem, with the searchable
 * name and id kept in the nested TripAdvisorHotelIdData. @Parcel lets the generated wrappers carry
 * both across a Parcel.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import com.lanrenor.mediatoolkit.model.api.SourceSearchData
import com.lanrenor.mediatoolkit.querysetup.sourcesincludeexcludefilter.autocomplete.SourceItem
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class TripAdvisorHotelInfo(

    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    var idData: TripAdvisorHotelIdData = TripAdvisorHotelIdData()

) : SourceItem {
    /**
     * Returns the nested hotel name, not the top-level name field.
     */
    override fun getSourceName(): String = idData.tripAdvisorHotelName

    /**
     * Builds a new copy each call, so changes to the result leave idData untouched.
     */
    override fun getIdData(): SourceSearchData.SourceSearchValue = TripAdvisorHotelIdData(idData.tripAdvisorHotelName, idData.tripAdvisorHotelId)

    override fun getImage(): String = ""

    override fun getUserNum(): Long = -1L

    @Parcel
    data class TripAdvisorHotelIdData(
        @SerializedName("trip_advisor_hotel_name")
        var tripAdvisorHotelName: String = "",
        @SerializedName("trip_advisor_hotel_id")
        var tripAdvisorHotelId: String = ""
    ): SourceSearchData.SourceSearchValue()
}
