/*
 * Converts an InstagramProfileIdData (profile id and profile name) to and from a Parcel for
 * Parceler. The profile wrapper calls read and write with its shared IdentityCollection. CREATOR
 * and writeToParcel cover the standalone case with a fresh one. Each record is an int id followed,
 * on first appearance in a pass, by the id string and then the name string. Fields are set by name
 * through InjectionUtil, so the parcel order does not depend on the constructor's parameter order.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `InstagramProfileInfo$InstagramProfileIdData$$Parcelable` : Parcelable, ParcelWrapper<InstagramProfileInfo.InstagramProfileIdData> {

    companion object {

        @Suppress("unused") // Looked up reflectively by Android
        @JvmField val CREATOR: Parcelable.Creator<`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`> = object : Parcelable.Creator<`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `InstagramProfileInfo$InstagramProfileIdData$$Parcelable` {
                return `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`(`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.read(source, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, org_parceler_ParcelerExistingIdsMap: IdentityCollection): InstagramProfileInfo.InstagramProfileIdData {
            // If the id is already known, read returns the instance rebuilt earlier. If the id is
            // only reserved, the object is still under construction and the read fails instead of
            // looping.
            val id = parcel.readInt()
            if (org_parceler_ParcelerExistingIdsMap.containsKey(id)) {
                if (org_parceler_ParcelerExistingIdsMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return org_parceler_ParcelerExistingIdsMap.get<InstagramProfileInfo.InstagramProfileIdData>(id)
            }
            // The instance is registered before its strings are read, the same order every wrapper
            // here follows.
            val new_id = org_parceler_ParcelerExistingIdsMap.reserve()
            val instagramProfileIdData = InstagramProfileInfo.InstagramProfileIdData()
            org_parceler_ParcelerExistingIdsMap.put(new_id, instagramProfileIdData)
            // Read as id then name, matching write. The constructor lists name first, but it plays
            // no part here, so swapping either side would exchange the two strings.
            InjectionUtil.setField(InstagramProfileInfo.InstagramProfileIdData::class.java, instagramProfileIdData, "instagramProfileId", parcel.readString())
            InjectionUtil.setField(InstagramProfileInfo.InstagramProfileIdData::class.java, instagramProfileIdData, "instagramProfileName", parcel.readString())
            // Keyed under the parcel's own id for later back-references in this parcel.
            org_parceler_ParcelerExistingIdsMap.put(id, instagramProfileIdData)
            return instagramProfileIdData
        }

        @JvmStatic
        fun write(instagramProfileIdData: InstagramProfileInfo.InstagramProfileIdData, parcel: Parcel, flags: Int, org_parceler_ParcelerStartedIdsMap: IdentityCollection) {
            // A non -1 key means this object was written earlier in the pass, so only its id goes
            // out.
            val existingId = org_parceler_ParcelerStartedIdsMap.getKey(instagramProfileIdData)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(org_parceler_ParcelerStartedIdsMap.put(instagramProfileIdData))
                parcel.writeString(InjectionUtil.getField(String::class.java, InstagramProfileInfo.InstagramProfileIdData::class.java, instagramProfileIdData, "instagramProfileId"))
                parcel.writeString(InjectionUtil.getField(String::class.java, InstagramProfileInfo.InstagramProfileIdData::class.java, instagramProfileIdData, "instagramProfileName"))
            }
        }
    }

    private var instagramProfileIdData: InstagramProfileInfo.InstagramProfileIdData? = null

    constructor(instagramProfileIdData: InstagramProfileInfo.InstagramProfileIdData) {
        this.instagramProfileIdData = instagramProfileIdData
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Starts a new identity pass with an empty collection.
        `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.write(instagramProfileIdData!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): InstagramProfileInfo.InstagramProfileIdData? {
        return instagramProfileIdData
    }
}
