/*
 * Moves a Location into and out of an Android Parcel, with the wrapper class serving as the
 * Parcelable that carries it. The companion's write emits an identity int followed by countryCode
 * and countryName, and read consumes them in the same order. The IdentityCollection passed along
 * means a Location repeated in one parcel is written once and resolves to a single instance on
 * reading. Field access goes through InjectionUtil by property name, so these strings must track
 * Location's property names.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Location$$Parcelable`(`object`: Location) : Parcelable, ParcelWrapper<Location> {

    private val location: Location = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(location, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Location {
        return location
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Location$$Parcelable`> =
            object : Parcelable.Creator<`Location$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `Location$$Parcelable` {
                    return `Location$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`Location$$Parcelable`?> {

                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Location {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity is one whose read has begun but not finished, so reaching it
                // again means a loop and reading stops with an exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as Location
                }
            } else {
                // Reserve the slot before reading fields so reference loops can be detected
                val reservation = identityMap.reserve()
                val location = Location()
                identityMap.put(reservation, location)
                InjectionUtil.setField(
                    Location::class.java,
                    location,
                    "countryCode",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    Location::class.java,
                    location,
                    "countryName",
                    parcel.readString()
                )
                // The instance is recorded under the identity taken from the parcel only after all
                // its fields are read, and later back-references to that identity return it.
                identityMap.put(identity, location)
                return location
            }
        }

        @JvmStatic
        fun write(location: Location, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(location)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns and returns the identity for a Location not seen before, and that
                // number is written ahead of its fields so read can register it.
                parcel.writeInt(identityMap.put(location))
                parcel.writeString(InjectionUtil.getField(String::class.java, Location::class.java, location, "countryCode"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Location::class.java, location, "countryName"))
            }
        }
    }
}
