/*
 * Converts an InstagramProfileInfo to and from an Android Parcel through Parceler, carrying its
 * name plus its nested id and custom data objects. The static write and read walk the fields in
 * one fixed order and pass the two nested objects to their own wrapper classes. They share one
 * IdentityCollection across the whole tree, so an object met twice is sent once and comes back as
 * one instance. CREATOR calls read with a fresh collection, writeToParcel starts write with a
 * fresh one, and getParcel returns the wrapped profile.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `InstagramProfileInfo$$Parcelable` : Parcelable, ParcelWrapper<InstagramProfileInfo> {

    companion object {

        /**
         * JvmField makes CREATOR a real static field on the class rather than a companion
         * property, which is the form Android looks for.
         */
        @Suppress("unused") // Looked up reflectively by Android
        @JvmField val CREATOR: Parcelable.Creator<`InstagramProfileInfo$$Parcelable`> = object : Parcelable.Creator<`InstagramProfileInfo$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `InstagramProfileInfo$$Parcelable` {
                // Each top-level unparcel starts a new IdentityCollection, so ids never carry over
                // from earlier parcels.
                return `InstagramProfileInfo$$Parcelable`(`InstagramProfileInfo$$Parcelable`.read(source, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`InstagramProfileInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, org_parceler_ParcelerExistingIdsMap: IdentityCollection): InstagramProfileInfo {
            // The leading int is the id that write put first. A known id means this object was
            // already rebuilt earlier in the same parcel, so the existing instance is returned
            // without reading any fields.
            val id = parcel.readInt()
            if (org_parceler_ParcelerExistingIdsMap.containsKey(id)) {
                // A reserved id means that object is still being built higher up the call chain,
                // which Parceler treats as a loop it cannot resolve.
                if (org_parceler_ParcelerExistingIdsMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return org_parceler_ParcelerExistingIdsMap.get<InstagramProfileInfo>(id)
            }
            // The new instance is registered before its fields are read, so nested reads that
            // point back to it can find it.
            val new_id = org_parceler_ParcelerExistingIdsMap.reserve()
            val instagramProfileInfo = InstagramProfileInfo()
            org_parceler_ParcelerExistingIdsMap.put(new_id, instagramProfileInfo)
            // The read order must match write exactly: name string, then custom data, then id
            // data. Reading out of order would hand every later value to the wrong field.
            InjectionUtil.setField(InstagramProfileInfo::class.java, instagramProfileInfo, "name", parcel.readString())
            InjectionUtil.setField(InstagramProfileInfo::class.java, instagramProfileInfo, "customData", `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`.read(parcel, org_parceler_ParcelerExistingIdsMap))
            InjectionUtil.setField(InstagramProfileInfo::class.java, instagramProfileInfo, "idData", `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.read(parcel, org_parceler_ParcelerExistingIdsMap))
            // The instance is also stored under the id taken from the parcel, which later
            // back-references in this parcel use.
            org_parceler_ParcelerExistingIdsMap.put(id, instagramProfileInfo)
            return instagramProfileInfo
        }

        @JvmStatic
        fun write(instagramProfileInfo: InstagramProfileInfo, parcel: Parcel, flags: Int, org_parceler_ParcelerStartedIdsMap: IdentityCollection) {
            // getKey returns -1 for an object not yet written in this pass. Otherwise only its id
            // is written, and read turns that id back into the shared instance.
            val existingId = org_parceler_ParcelerStartedIdsMap.getKey(instagramProfileInfo)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(org_parceler_ParcelerStartedIdsMap.put(instagramProfileInfo))
                parcel.writeString(InjectionUtil.getField(String::class.java, InstagramProfileInfo::class.java, instagramProfileInfo, "name"))
                `InstagramProfileInfo$InstagramProfileCustomData$$Parcelable`.write(
                    InjectionUtil.getField(InstagramProfileInfo.InstagramProfileCustomData::class.java, InstagramProfileInfo::class.java, instagramProfileInfo, "customData"), parcel, flags, org_parceler_ParcelerStartedIdsMap)
                `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.write(InjectionUtil.getField(InstagramProfileInfo.InstagramProfileIdData::class.java, InstagramProfileInfo::class.java, instagramProfileInfo, "idData"), parcel, flags, org_parceler_ParcelerStartedIdsMap)
            }
        }
    }

    private var instagramProfileInfo: InstagramProfileInfo? = null

    constructor(instagramProfileInfo: InstagramProfileInfo) {
        this.instagramProfileInfo = instagramProfileInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The !! holds for wrappers made through the constructor, which is the only place the
        // field is set and always stores a non-null profile.
        `InstagramProfileInfo$$Parcelable`.write(instagramProfileInfo!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): InstagramProfileInfo? {
        return instagramProfileInfo
    }
}
