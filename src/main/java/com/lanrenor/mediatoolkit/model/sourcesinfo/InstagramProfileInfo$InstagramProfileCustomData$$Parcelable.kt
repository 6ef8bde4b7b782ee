/*
 * Converts an InstagramProfileCustomData (image, verified flag, follower count) to and from a
 * Parcel for Parceler. The profile wrapper calls read and write directly and passes in its own
 * IdentityCollection. CREATOR and writeToParcel use a fresh collection when this object is
 * parcelled on its own. Each record starts with an int id. That id is followed by nothing when the
 * object was already written in this pass, or else by the image string, the flag as an int and the
 * count as a long.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable` : Parcelable, ParcelWrapper<InstagramProfileInfo.InstagramProfileCustomData> {

    companion object {

        @Suppress("unused") // Looked up reflectively by Android
        @JvmField val CREATOR: Parcelable.Creator<`InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`> = object : Parcelable.Creator<`InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable` {
                return `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`(`InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`.read(source, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, org_parceler_ParcelerExistingIdsMap: IdentityCollection): InstagramProfileInfo.InstagramProfileCustomData {
            // A known id is returned as the shared instance. A reserved one means the object is
            // still under construction, and reading stops with an exception.
            val id = parcel.readInt()
            if (org_parceler_ParcelerExistingIdsMap.containsKey(id)) {
                if (org_parceler_ParcelerExistingIdsMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return org_parceler_ParcelerExistingIdsMap.get<InstagramProfileInfo.InstagramProfileCustomData>(id)
            }
            // The instance is registered before its fields are read, so any reference back to it
            // during those reads finds it.
            val new_id = org_parceler_ParcelerExistingIdsMap.reserve()
            val instagramProfileCustomData = InstagramProfileInfo.InstagramProfileCustomData()
            org_parceler_ParcelerExistingIdsMap.put(new_id, instagramProfileCustomData)
            InjectionUtil.setField(InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "image", parcel.readString())
            // The flag arrives as an int: 1 reads back as true, and any other value, including the
            // 0 that write emits for false, reads back as false.
            InjectionUtil.setField(InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "isVerified", if (parcel.readInt() == 1) true else false)
            // This must be readLong to match writeLong in write. An int read here would leave the
            // parcel position four bytes off for everything that follows.
            InjectionUtil.setField(InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "followerCount", parcel.readLong())
            // Stored again under the id from the parcel, so later records in the same parcel that
            // carry only this id resolve to this object.
            org_parceler_ParcelerExistingIdsMap.put(id, instagramProfileCustomData)
            return instagramProfileCustomData
        }

        @JvmStatic
        fun write(instagramProfileCustomData: InstagramProfileInfo.InstagramProfileCustomData, parcel: Parcel, flags: Int, org_parceler_ParcelerStartedIdsMap: IdentityCollection) {
            // -1 means not yet written in this pass. A repeat writes just the id and skips the
            // fields.
            val existingId = org_parceler_ParcelerStartedIdsMap.getKey(instagramProfileCustomData)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                // put assigns the id that read consumes first. The fields then follow in the order
                // image, flag, count.
                parcel.writeInt(org_parceler_ParcelerStartedIdsMap.put(instagramProfileCustomData))
                parcel.writeString(InjectionUtil.getField(String::class.java, InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "image"))
                // Parcel is given the flag as an int, true as 1 and false as 0, which mirrors the
                // check in read.
                parcel.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "isVerified")) 1 else 0)
                // java.lang.Long.TYPE requests the primitive long field that backs the non-null
                // Kotlin Long property.
                parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, InstagramProfileInfo.InstagramProfileCustomData::class.java, instagramProfileCustomData, "followerCount"))
            }
        }
    }

    private var instagramProfileCustomData: InstagramProfileInfo.InstagramProfileCustomData? = null

    constructor(instagramProfileCustomData: InstagramProfileInfo.InstagramProfileCustomData) {
        this.instagramProfileCustomData = instagramProfileCustomData
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection, so ids restart for a standalone write.
        `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`.write(instagramProfileCustomData!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): InstagramProfileInfo.InstagramProfileCustomData? {
        return instagramProfileCustomData
    }
}
