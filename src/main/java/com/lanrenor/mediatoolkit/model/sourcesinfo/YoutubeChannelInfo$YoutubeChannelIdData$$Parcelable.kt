/*
 * Wraps a YoutubeChannelIdData for parceling as two strings, youtubeChannelName then
 * youtubeChannelId, after an int identity key. The companion write and read are reached in two
 * ways. This wrapper starts a fresh IdentityCollection each time, while the YoutubeChannelInfo
 * wrapper passes its own, so an id-data object shared inside one parcel is written once. read
 * recreates the object through its default constructor and fills both fields by reflection.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable` : Parcelable,
    ParcelWrapper<YoutubeChannelInfo.YoutubeChannelIdData> {
    private val youtubeChannelIdData: YoutubeChannelInfo.YoutubeChannelIdData?

    constructor(youtubeChannelIdData: YoutubeChannelInfo.YoutubeChannelIdData?) {
        this.youtubeChannelIdData = youtubeChannelIdData
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per call keeps keys local to this one parcel.
        write(youtubeChannelIdData, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): YoutubeChannelInfo.YoutubeChannelIdData? {
        return youtubeChannelIdData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`> =
            object : Parcelable.Creator<`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`> {
                // Reading starts with an empty IdentityCollection, matching the empty one
                // writeToParcel used, so keys line up.
                override fun createFromParcel(parcel: Parcel): `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable` {
                    return `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`(read(parcel, IdentityCollection()))
                }

                // Android calls this to size arrays of the wrapper, and every slot starts null.
                override fun newArray(size: Int): Array<`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            youtubeChannelIdData: YoutubeChannelInfo.YoutubeChannelIdData?,
            parcel: Parcel,
            flags: Int,
            parcelContext: IdentityCollection
        ) {
            val handle = parcelContext.getKey(youtubeChannelIdData)
            if (handle != -1) {
                parcel.writeInt(handle)
            } else {
                // The two strings must stay in this order because read takes youtubeChannelName
                // first and youtubeChannelId second, so swapping either side alone would swap the
                // two values.
                parcel.writeInt(parcelContext.put(youtubeChannelIdData))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        YoutubeChannelInfo.YoutubeChannelIdData::class.java,
                        youtubeChannelIdData,
                        "youtubeChannelName"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        YoutubeChannelInfo.YoutubeChannelIdData::class.java,
                        youtubeChannelIdData,
                        "youtubeChannelId"
                    )
                )
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): YoutubeChannelInfo.YoutubeChannelIdData? {
            val id = parcel.readInt()
            // Seeing a key again returns the stored instance rather than reading strings, since
            // write sent only the key for a repeated object.
            return if (parcelContext.containsKey(id)) {
                if (parcelContext.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                parcelContext.get(id) as YoutubeChannelInfo.YoutubeChannelIdData?
            } else {
                // Reserve a slot first so nested reads can detect cycles
                val reservation = parcelContext.reserve()
                // Created with default empty strings, then registered under the reserved key
                // before any field is read.
                val youtubeChannelIdData = YoutubeChannelInfo.YoutubeChannelIdData()
                parcelContext.put(reservation, youtubeChannelIdData)
                InjectionUtil.setField(
                    YoutubeChannelInfo.YoutubeChannelIdData::class.java,
                    youtubeChannelIdData,
                    "youtubeChannelName",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    YoutubeChannelInfo.YoutubeChannelIdData::class.java,
                    youtubeChannelIdData,
                    "youtubeChannelId",
                    parcel.readString()
                )
                // Registering under the parcel key lets a later handle with the same key return
                // this instance.
                parcelContext.put(id, youtubeChannelIdData)
                youtubeChannelIdData
            }
        }
    }
}
