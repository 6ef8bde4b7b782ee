/*
 * Carries a TripAdvisorHotelInfo across an Android Parcel through Parceler's wrapper contract.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the companion
 * write and read. Both walk the same order: an identity int, then name, then the nested idData
 * through its own wrapper with the same context. An object met twice is therefore sent once and
 * rebuilt as one shared instance.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Class name follows Parceler's "$$Parcelable" naming, by which the wrapper is looked up at runtime
class `TripAdvisorHotelInfo$$Parcelable`(
    private val info: TripAdvisorHotelInfo
) : Parcelable, ParcelWrapper<TripAdvisorHotelInfo> {

    override fun getParcel(): TripAdvisorHotelInfo {
        return info
    }

    /**
     * Zero flags no special contents, such as file descriptors, in what this wrapper writes.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        // Each top-level write gets its own IdentityCollection, so identity sharing spans only
        // this one write call tree.
        `TripAdvisorHotelInfo$$Parcelable`.write(info, parcel, parcelFlags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<`TripAdvisorHotelInfo$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TripAdvisorHotelInfo$$Parcelable` {
                return `TripAdvisorHotelInfo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TripAdvisorHotelInfo$$Parcelable`?> {
                // Creator arrays start empty, filled with nulls as Parcelable.Creator expects.
                return kotlin.arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): TripAdvisorHotelInfo {
            // The first int is always the identity key that write emitted, whether the object was
            // new or repeated.
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // A key that is still only reserved belongs to an object that is being built
                // further up this same read, so a cycle was reached.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // The key is already filled, so the instance built earlier is returned and shared
                // references stay shared.
                return context.get(identity) as TripAdvisorHotelInfo
            } else {
                val reservation = context.reserve()
                // Relies on the no-argument constructor that Kotlin generates because every
                // property of TripAdvisorHotelInfo has a default.
                val info = TripAdvisorHotelInfo()
                context.put(reservation, info)
                // Fields are set reflectively by name, so renaming a property without changing
                // these strings fails at runtime. The reads must also follow write's order
                // exactly.
                InjectionUtil.setField(
                    TripAdvisorHotelInfo::class.java,
                    info, "name",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    TripAdvisorHotelInfo::class.java,
                    info, "idData",
                    `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.read(
                        parcel,
                        context
                    )
                )
                context.put(identity, info)
                return info
            }
        }

        @JvmStatic
        fun write(info: TripAdvisorHotelInfo, parcel: Parcel, parcelFlags: Int, context: IdentityCollection) {
            // The value -1 means this object has not yet been written in this context.
            val identity = context.getKey(info)
            if (identity != -1) {
                // A repeated reference writes only the key it was given the first time, and read
                // then returns the object already built for that key.
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(context.put(info))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TripAdvisorHotelInfo::class.java, info, "name"
                    )
                )
                // Passing the same context lets an idData shared between objects be written once
                // across both wrappers.
                `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.write(
                    InjectionUtil.getField(
                        TripAdvisorHotelInfo.TripAdvisorHotelIdData::class.java,
                        TripAdvisorHotelInfo::class.java, info, "idData"
                    ),
                    parcel,
                    parcelFlags,
                    context
                )
            }
        }
    }
}
