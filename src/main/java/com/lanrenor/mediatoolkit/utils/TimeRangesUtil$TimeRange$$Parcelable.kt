/*
 * Wraps a TimeRangesUtil.TimeRange so it can travel in a Parcel in the form Parceler's runtime
 * expects. writeToParcel and CREATOR delegate to the static write and read, and each call shares
 * one IdentityCollection for the whole pass. Through that collection, an instance that was already
 * written goes out as its identity number alone and is read back as the same object. The fields go
 * out in a fixed order, and read has to take them in exactly that order.
 */
package com.lanrenor.mediatoolkit.utils

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TimeRangesUtil$TimeRange$$Parcelable`(`object`: TimeRangesUtil.TimeRange) : Parcelable,
    ParcelWrapper<TimeRangesUtil.TimeRange> {

    private val timeRange: TimeRangesUtil.TimeRange = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(timeRange, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): TimeRangesUtil.TimeRange = timeRange

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`TimeRangesUtil$TimeRange$$Parcelable`> =
            object : Parcelable.Creator<`TimeRangesUtil$TimeRange$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `TimeRangesUtil$TimeRange$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`TimeRangesUtil$TimeRange$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): TimeRangesUtil.TimeRange {
            // The first int is always the identity, both for a full record and for a
            // back-reference.
            val identity = parcel.readInt()
            // A known identity means this instance was already met in this parcel, so it is
            // returned rather than read again. A reserved entry means it is still being built,
            // which only a loop could reach.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as TimeRangesUtil.TimeRange
            }
            // The slot is reserved before the fields are read, so a nested read that reached this
            // unfinished instance would throw rather than recurse.
            val reservation = identityMap.reserve()
            // Read in the order write uses: name, interval, custom, id, type.
            val timeRange = TimeRangesUtil.TimeRange(
                parcel.readString() ?: "",
                TimeRangesUtil.TimeInterval(parcel.readLong(), parcel.readLong()),
                parcel.readInt() == 1,
                parcel.readInt(),
                TimeRangesUtil.TimeRangeType.valueOf(parcel.readString()!!)
            )
            // The finished instance fills the reservation and is also stored under the written
            // identity, so later back-references resolve to it.
            identityMap.put(reservation, timeRange)
            identityMap.put(identity, timeRange)
            return timeRange
        }

        @JvmStatic
        fun write(timeRange: TimeRangesUtil.TimeRange, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance that has not been written in this pass.
            val identity = identityMap.getKey(timeRange)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a new identity, and it is written ahead of the fields, which is the
                // int that read takes first.
                parcel.writeInt(identityMap.put(timeRange))
                parcel.writeString(timeRange.name)
                parcel.writeLong(timeRange.timeInterval.fromTime)
                parcel.writeLong(timeRange.timeInterval.toTime)
                // The boolean travels as 1 or 0 and is read back as "== 1".
                parcel.writeInt(if (timeRange.custom) 1 else 0)
                parcel.writeInt(timeRange.id)
                // The type goes by its enum name, and valueOf on the read side throws for a name
                // that is not a constant.
                parcel.writeString(timeRange.type.name)
            }
        }
    }
}
