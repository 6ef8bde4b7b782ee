/*
 * Parcelable category-tag id pair; Gson reads snake_case keys, and both ids default to zero.
 */
package com.lanrenor.mediatoolkit.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class TagFeedLocation(
    @SerializedName("category_id") var categoryId: Long = 0L,
    @SerializedName("tag_id") var tagId: Long = 0L)
