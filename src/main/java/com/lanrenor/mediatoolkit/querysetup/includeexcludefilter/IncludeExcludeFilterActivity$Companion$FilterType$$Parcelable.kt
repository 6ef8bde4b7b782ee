/*
 * Carries an include/exclude filter type across a Parcel. writeToParcel stores it, and CREATOR
 * rebuilds the wrapper on the receiving side. getParcel hands back the carried value.
 */
package com.lanrenor.mediatoolkit.querysetup.includeexcludefilter

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelWrapper

/**
 * Parcels the enum constant by its name, as Parceler does for enums; null is written as null.
 */
class `IncludeExcludeFilterActivity$Companion$FilterType$$Parcelable`(`object`: IncludeExcludeFilterActivity.Companion.FilterType?) : Parcelable, ParcelWrapper<IncludeExcludeFilterActivity.Companion.FilterType?> {

    private val value: IncludeExcludeFilterActivity.Companion.FilterType? = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the constant's name rather than its position means reordering the constants does
        // not change what is read back.
        parcel.writeString(value?.name)
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): IncludeExcludeFilterActivity.Companion.FilterType? = value

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`IncludeExcludeFilterActivity$Companion$FilterType$$Parcelable`> =
            object : Parcelable.Creator<`IncludeExcludeFilterActivity$Companion$FilterType$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `IncludeExcludeFilterActivity$Companion$FilterType$$Parcelable`(parcel.readString()?.let { IncludeExcludeFilterActivity.Companion.FilterType.valueOf(it) })

                // Android fills this array itself, so it starts with every slot null.
                override fun newArray(size: Int): Array<`IncludeExcludeFilterActivity$Companion$FilterType$$Parcelable`?> = arrayOfNulls(size)
            }
    }
}
