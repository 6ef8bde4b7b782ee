/*
 * Moves a VKontakteWallInfo across an Android Parcel: the wrapper holds the instance, and its
 * companion's write and read stream the name field and then hand idData to the VKontakteWallIdData
 * wrapper, passing the same IdentityCollection along. Each object is preceded by an identity int.
 * An instance already in the collection is written as that id alone and is returned from the
 * collection on read. Read must consume the fields in exactly the order write produced them.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `VKontakteWallInfo$$Parcelable`(private val vKontakteWallInfo: VKontakteWallInfo) : Parcelable, ParcelWrapper<VKontakteWallInfo> {

    override fun getParcel(): VKontakteWallInfo {
        return vKontakteWallInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection for each top-level write means identities are shared only
        // among the objects inside this one parcel.
        write(vKontakteWallInfo, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`VKontakteWallInfo$$Parcelable`> = object : Parcelable.Creator<`VKontakteWallInfo$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `VKontakteWallInfo$$Parcelable` {
                // Reading also starts from an empty collection, so ids are resolved only against
                // objects already read from this same parcel.
                return `VKontakteWallInfo$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VKontakteWallInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VKontakteWallInfo {
            val identity = parcel.readInt()
            return if (identityMap.containsKey(identity)) {
                // A reserved but unfinished identity means the parcel points back to an object
                // whose fields are still being read, which cannot be resolved.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityMap.get(identity) as VKontakteWallInfo
                }
            } else {
                // The instance is registered before any field is read, so a nested read that meets
                // this identity finds it in the collection.
                val reservation = identityMap.reserve()
                val vKontakteWallInfo = VKontakteWallInfo()
                identityMap.put(reservation, vKontakteWallInfo)
                // Fields are set by name through reflection, so renaming name or idData in
                // VKontakteWallInfo breaks this without a compile error.
                InjectionUtil.setField(VKontakteWallInfo::class.java, vKontakteWallInfo, "name", parcel.readString())
                InjectionUtil.setField(VKontakteWallInfo::class.java, vKontakteWallInfo, "idData",
                        `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.read(parcel, identityMap))
                identityMap.put(identity, vKontakteWallInfo)
                vKontakteWallInfo
            }
        }

        @JvmStatic
        fun write(vkontakteWallInfo: VKontakteWallInfo, parcel: Parcel, parcelFlags: Int, identityMap: IdentityCollection) {
            // A result of -1 means the instance has not yet been written to this parcel, so its
            // full fields must follow.
            val identity = identityMap.getKey(vkontakteWallInfo)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The new identity is written ahead of the fields, matching the order in which
                // read consumes them.
                parcel.writeInt(identityMap.put(vkontakteWallInfo))
                parcel.writeString(InjectionUtil.getField(String::class.java, VKontakteWallInfo::class.java, vkontakteWallInfo, "name"))
                `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.write(InjectionUtil.getField(VKontakteWallInfo.VKontakteWallIdData::class.java, VKontakteWallInfo::class.java, vkontakteWallInfo, "idData") as VKontakteWallInfo.VKontakteWallIdData, parcel, parcelFlags, identityMap)
            }
        }
    }
}
