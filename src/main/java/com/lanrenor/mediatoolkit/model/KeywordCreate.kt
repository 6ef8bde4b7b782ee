/*
 * Pairs a name with a keyword definition; Gson and the parcel wrapper both leave out the transient
 * id.
 */
package com.lanrenor.mediatoolkit.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class KeywordCreate(
    @SerializedName("name") var name: String = "",
    @SerializedName("keyword") var keywordData: Keyword.Definition = Keyword.Definition(),
    @Transient var id: Long = 0
)
