/*
 * Holds a country code and name, marked @Parcel so Location$$Parcelable can write both to a
 * Parcel.
 */
package com.lanrenor.mediatoolkit.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Location(
    @SerializedName(value = "") var countryCode: String = "",
    @SerializedName(value = "") var countryName: String = ""
)
