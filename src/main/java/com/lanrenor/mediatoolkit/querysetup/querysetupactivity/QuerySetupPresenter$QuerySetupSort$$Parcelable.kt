/*
 * Carries the query setup step order, keywords first or sources first, across a Parcel. The
 * wrapper is rebuilt on the other side by CREATOR.
 */
package com.lanrenor.mediatoolkit.querysetup.querysetupactivity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelWrapper

/**
 * Parcels the enum constant by its name, as Parceler does for enums; null is written as null.
 */
class `QuerySetupPresenter$QuerySetupSort$$Parcelable`(`object`: QuerySetupPresenter.QuerySetupSort?) : Parcelable, ParcelWrapper<QuerySetupPresenter.QuerySetupSort?> {

    private val value: QuerySetupPresenter.QuerySetupSort? = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes a null string, which createFromParcel turns back into null.
        parcel.writeString(value?.name)
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): QuerySetupPresenter.QuerySetupSort? = value

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`QuerySetupPresenter$QuerySetupSort$$Parcelable`> =
            object : Parcelable.Creator<`QuerySetupPresenter$QuerySetupSort$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `QuerySetupPresenter$QuerySetupSort$$Parcelable`(parcel.readString()?.let { QuerySetupPresenter.QuerySetupSort.valueOf(it) })

                override fun newArray(size: Int): Array<`QuerySetupPresenter$QuerySetupSort$$Parcelable`?> = arrayOfNulls(size)
            }
    }
}
