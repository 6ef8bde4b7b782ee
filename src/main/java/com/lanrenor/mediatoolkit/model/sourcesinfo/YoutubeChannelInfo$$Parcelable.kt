/*
 * Wraps a YoutubeChannelInfo so it can travel through an Android Parcel, writing and reading its
 * name, customData and idData fields by reflection. The companion's write and read do the work.
 * They hand customData and idData to the two nested wrappers' write and read, passing the same
 * IdentityCollection down so each object in one parcel gets one int key. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection, so keys only mean something
 * inside one parcel. read must consume values in exactly the order write produced them.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `YoutubeChannelInfo$$Parcelable` : Parcelable, ParcelWrapper<YoutubeChannelInfo> {
    private val youtubeChannelInfo: YoutubeChannelInfo?

    constructor(youtubeChannelInfo: YoutubeChannelInfo?) {
        this.youtubeChannelInfo = youtubeChannelInfo
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`YoutubeChannelInfo$$Parcelable`> =
            object : Parcelable.Creator<`YoutubeChannelInfo$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `YoutubeChannelInfo$$Parcelable` {
                    return `YoutubeChannelInfo$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`YoutubeChannelInfo$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            youtubeChannelInfo: YoutubeChannelInfo?,
            parcel: Parcel,
            flags: Int,
            parcelContext: IdentityCollection
        ) {
            // A key other than -1 means this instance was already written into this parcel, so
            // only that key goes out and the reader returns the object it already rebuilt.
            val handle = parcelContext.getKey(youtubeChannelInfo)
            if (handle != -1) {
                parcel.writeInt(handle)
            } else {
                // For a new instance the layout is its key, then name, then the customData record,
                // then the idData record. For example, a channel with fresh nested objects writes
                // int, string, int, string, int, string, string, and read relies on this same
                // order.
                parcel.writeInt(parcelContext.put(youtubeChannelInfo))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        YoutubeChannelInfo::class.java,
                        youtubeChannelInfo,
                        "name"
                    )
                )
                `YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`.write(
                    InjectionUtil.getField(
                        YoutubeChannelInfo.YoutubeChannelCustomData::class.java,
                        YoutubeChannelInfo::class.java,
                        youtubeChannelInfo,
                        "customData"
                    ), parcel, flags, parcelContext
                )
                `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.write(
                    InjectionUtil.getField(
                        YoutubeChannelInfo.YoutubeChannelIdData::class.java,
                        YoutubeChannelInfo::class.java,
                        youtubeChannelInfo,
                        "idData"
                    ), parcel, flags, parcelContext
                )
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): YoutubeChannelInfo? {
            val id = parcel.readInt()
            // A key seen before returns the instance built for it, so one object referenced twice
            // in the parcel comes back as one shared object.
            return if (parcelContext.containsKey(id)) {
                if (parcelContext.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                parcelContext.get(id) as YoutubeChannelInfo?
            } else {
                // Reserve a slot first so nested reads can detect cycles
                val reservation = parcelContext.reserve()
                // Built with default values, which the reads below then overwrite field by field
                // by name, including the private idData.
                val youtubeChannelInfo = YoutubeChannelInfo()
                parcelContext.put(reservation, youtubeChannelInfo)
                InjectionUtil.setField(YoutubeChannelInfo::class.java, youtubeChannelInfo, "name", parcel.readString())
                InjectionUtil.setField(
                    YoutubeChannelInfo::class.java,
                    youtubeChannelInfo,
                    "customData",
                    `YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`.read(parcel, parcelContext)
                )
                InjectionUtil.setField(
                    YoutubeChannelInfo::class.java,
                    youtubeChannelInfo,
                    "idData",
                    `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.read(parcel, parcelContext)
                )
                // The finished object is also stored under the key read from the parcel, so later
                // handles with that key resolve to it.
                parcelContext.put(id, youtubeChannelInfo)
                youtubeChannelInfo
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        write(youtubeChannelInfo, destination, flags, IdentityCollection())
    }

    override fun getParcel(): YoutubeChannelInfo? {
        return youtubeChannelInfo
    }
}
