/*
 * Turns a TwitterProfileInfo into Parcel data and back, so it can be passed wherever Android
 * expects a Parcelable. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand it to the static write and read. Those encode the name themselves
 * and pass customData and idData to their own wrappers with the same collection. Every object is
 * preceded by an int id, so an instance already seen in this pass is written as its id only and
 * read back as that same object. write and read must visit fields in the same order: name,
 * customData, idData.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TwitterProfileInfo$$Parcelable`(private val twitterProfileInfo: TwitterProfileInfo) : Parcelable,
    ParcelWrapper<TwitterProfileInfo?> {
    override fun getParcel(): TwitterProfileInfo? {
        return twitterProfileInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per call means shared-instance tracking covers this one write
        // only, not separate parcels.
        write(twitterProfileInfo, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 because no file descriptors are written into the parcel.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TwitterProfileInfo$$Parcelable`> = object :
            Parcelable.Creator<`TwitterProfileInfo$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TwitterProfileInfo$$Parcelable`? {
                // Reads with its own fresh collection, matching writeToParcel, and wraps the
                // rebuilt profile.
                return `TwitterProfileInfo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TwitterProfileInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            identityMap: IdentityCollection
        ): TwitterProfileInfo {
            // Each object starts with the id int that write emits before any of its fields.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still being built further up this read, and
                // returning it would give back a half-filled instance, so the read stops with an
                // exception.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // For a completed id the earlier instance is returned, so references that were
                    // shared when written stay shared.
                    return identityMap.get(id) as TwitterProfileInfo
                }
            } else {
                // The empty profile is stored under a reservation before its fields are read, so
                // nested reads sharing identityMap can detect a loop back to it.
                val reservation = identityMap.reserve()
                val parcelableInstance = TwitterProfileInfo()
                identityMap.put(reservation, parcelableInstance)
                // Fields are set by name through reflection, so renaming name, customData or
                // idData in TwitterProfileInfo breaks this at run time without a compile error.
                InjectionUtil.setField(
                    TwitterProfileInfo::class.java,
                    parcelableInstance,
                    "name",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    TwitterProfileInfo::class.java,
                    parcelableInstance,
                    "customData",
                    `TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`.read(parcel, identityMap)
                )
                InjectionUtil.setField(
                    TwitterProfileInfo::class.java,
                    parcelableInstance,
                    "idData",
                    `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.read(parcel, identityMap)
                )
                // Registers the finished profile under the id from the parcel, so later
                // occurrences of that id resolve to it.
                identityMap.put(id, parcelableInstance)
                return parcelableInstance
            }
        }

        @JvmStatic
        fun write(
            info: TwitterProfileInfo,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // -1 means this instance has not been written in this pass; otherwise only its id is
            // written, and read returns the earlier object.
            val id = identityMap.getKey(info)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put stores the instance and returns its new id, which read then uses as the key
                // for this object.
                parcel.writeInt(identityMap.put(info))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TwitterProfileInfo::class.java,
                        info,
                        "name"
                    )
                )
                // Nested parts go through their own write with the same flags and identityMap, and
                // must stay in the order customData then idData to match read.
                `TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`.write(
                    InjectionUtil.getField(
                        TwitterProfileInfo.TwitterProfileCustomData::class.java,
                        TwitterProfileInfo::class.java,
                        info,
                        "customData"
                    ), parcel, flags, identityMap
                )
                `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.write(
                    InjectionUtil.getField(
                        TwitterProfileInfo.TwitterProfileIdData::class.java,
                        TwitterProfileInfo::class.java,
                        info,
                        "idData"
                    ), parcel, flags, identityMap
                )
            }
        }
    }
}
