/*
 * Carries a TripAdvisorHotelIdData across a Parcel, for use on its own or nested inside
 * TripAdvisorHotelInfo's wrapper, which calls read and write here directly with its own
 * IdentityCollection. Each record is an identity int followed by tripAdvisorHotelName and then
 * tripAdvisorHotelId. When the identity has been seen before, only the int appears and the earlier
 * instance is reused. The read and write sides must list the two strings in the same order.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Class name follows Parceler's "$$Parcelable" naming, by which the wrapper is looked up at runtime
class `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`(
    private val data: TripAdvisorHotelInfo.TripAdvisorHotelIdData
) : Parcelable, ParcelWrapper<TripAdvisorHotelInfo.TripAdvisorHotelIdData> {

    override fun getParcel(): TripAdvisorHotelInfo.TripAdvisorHotelIdData {
        return data
    }

    override fun describeContents(): Int {
        // Nothing beyond plain strings and ints is written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        // A standalone write starts identity tracking from empty, unlike a nested write, which
        // inherits the parent's context.
        `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.write(data, parcel, parcelFlags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<`TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable` {
                // Unparcelling a standalone record likewise starts with an empty context that
                // matches the write side.
                return `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`?> {
                return kotlin.arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): TripAdvisorHotelInfo.TripAdvisorHotelIdData {
            // Reads the key written first by write: either a repeat of an earlier object or a new
            // one whose fields follow.
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // Seeing a reserved but unfinished key means the object is referenced while it is
                // still being constructed, which cannot be resolved.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // A completed earlier instance is returned without reading more, because write
                // emitted nothing after the key for repeats.
                return context.get(identity) as TripAdvisorHotelInfo.TripAdvisorHotelIdData
            } else {
                // The empty object is registered under a reservation before its fields are read,
                // then recorded under the parcel's key once they are filled.
                val reservation = context.reserve()
                val data = TripAdvisorHotelInfo.TripAdvisorHotelIdData()
                context.put(reservation, data)
                // Both fields are Strings, so swapping these two reads would not fail. For
                // example, writing ("Hotel A", "123") and reading in the wrong order would
                // silently yield name "123" and id "Hotel A".
                InjectionUtil.setField(
                    TripAdvisorHotelInfo.TripAdvisorHotelIdData::class.java,
                    data, "tripAdvisorHotelName",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    TripAdvisorHotelInfo.TripAdvisorHotelIdData::class.java,
                    data, "tripAdvisorHotelId",
                    parcel.readString()
                )
                context.put(identity, data)
                return data
            }
        }

        @JvmStatic
        fun write(data: TripAdvisorHotelInfo.TripAdvisorHotelIdData, parcel: Parcel, parcelFlags: Int, context: IdentityCollection) {
            // The value -1 signals that this instance has not been written in this context yet.
            val identity = context.getKey(data)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns and returns the new key, and read later stores the rebuilt object
                // under this same key.
                parcel.writeInt(context.put(data))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TripAdvisorHotelInfo.TripAdvisorHotelIdData::class.java, data, "tripAdvisorHotelName"
                    )
                )
                // Written second to match the second read in read; the field-name strings must
                // stay in step with the property names.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TripAdvisorHotelInfo.TripAdvisorHotelIdData::class.java, data, "tripAdvisorHotelId"
                    )
                )
            }
        }
    }
}
