/*
 * Language record whose countryCode and languageName map to the JSON keys id and name and travel
 * through Parceler.
 */
package com.lanrenor.mediatoolkit.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Language(
    @SerializedName("id") var countryCode: String = "",
    @SerializedName("name") var languageName: String = ""
)
