/*
 * Moves a VKontakteWallInfo.VKontakteWallIdData across an Android Parcel. This happens either on
 * its own through CREATOR and writeToParcel, or nested inside the VKontakteWallInfo wrapper, which
 * calls read and write with its own IdentityCollection. The first time an instance is written, it
 * is stored as an identity int followed by vkWallName as a string and vkWallId as an int. A repeat
 * instance is written as the id alone, and read returns the stored instance for an id it already
 * knows.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`(private val vKontakteWallIdData: VKontakteWallInfo.VKontakteWallIdData) : Parcelable, ParcelWrapper<VKontakteWallInfo.VKontakteWallIdData> {

    override fun getParcel(): VKontakteWallInfo.VKontakteWallIdData {
        return vKontakteWallIdData
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing with a new collection means this object's identity numbering is independent of
        // any other parcel.
        write(vKontakteWallIdData, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`> = object : Parcelable.Creator<`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `VKontakteWallInfo$VKontakteWallIdData$$Parcelable` {
                return `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VKontakteWallInfo.VKontakteWallIdData {
            val identity = parcel.readInt()
            return if (identityMap.containsKey(identity)) {
                // A reserved id here means the stream refers to this object while its own fields
                // are still being read.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityMap.get(identity) as VKontakteWallInfo.VKontakteWallIdData
                }
            } else {
                // Registering the empty instance before reading its fields lets a back-reference
                // to it be detected instead of recursing forever.
                val reservation = identityMap.reserve()
                val vKontakteWallIdData = VKontakteWallInfo.VKontakteWallIdData()
                identityMap.put(reservation, vKontakteWallIdData)
                InjectionUtil.setField(VKontakteWallInfo.VKontakteWallIdData::class.java, vKontakteWallIdData, "vkWallName", parcel.readString())
                // readInt must come after readString to mirror the write order; swapping either
                // side shifts and corrupts every value after it.
                InjectionUtil.setField(VKontakteWallInfo.VKontakteWallIdData::class.java, vKontakteWallIdData, "vkWallId", parcel.readInt())
                identityMap.put(identity, vKontakteWallIdData)
                vKontakteWallIdData
            }
        }

        @JvmStatic
        fun write(vkontakteWallIdData: VKontakteWallInfo.VKontakteWallIdData, parcel: Parcel, parcelFlags: Int, identityMap: IdentityCollection) {
            // For an instance already written in this parcel, getKey returns its id; otherwise it
            // returns -1.
            val identity = identityMap.getKey(vkontakteWallIdData)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the next identity and records the instance, so later writes of the
                // same object emit only this id.
                parcel.writeInt(identityMap.put(vkontakteWallIdData))
                parcel.writeString(InjectionUtil.getField(String::class.java, VKontakteWallInfo.VKontakteWallIdData::class.java, vkontakteWallIdData, "vkWallName"))
                // The primitive int class is requested because vkWallId is a non-null Int backed
                // by a primitive int field on the JVM; the result is cast back to Int.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, VKontakteWallInfo.VKontakteWallIdData::class.java, vkontakteWallIdData, "vkWallId") as Int)
            }
        }
    }
}
