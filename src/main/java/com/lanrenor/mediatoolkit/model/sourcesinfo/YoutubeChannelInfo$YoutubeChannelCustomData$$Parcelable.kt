/*
 * Wraps a YoutubeChannelCustomData for parceling, carrying only its image string. Its write and
 * read are also called by the YoutubeChannelInfo wrapper with that wrapper's IdentityCollection,
 * so a custom-data object shared in one parcel is written once and read back as one instance. When
 * used alone, writeToParcel and createFromParcel each begin with an empty IdentityCollection. The
 * record is an int key followed, for a new instance, by the image string.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable` : Parcelable,
    ParcelWrapper<YoutubeChannelInfo.YoutubeChannelCustomData> {
    private val youtubeChannelCustomData: YoutubeChannelInfo.YoutubeChannelCustomData?

    constructor(youtubeChannelCustomData: YoutubeChannelInfo.YoutubeChannelCustomData?) {
        this.youtubeChannelCustomData = youtubeChannelCustomData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`> =
            object : Parcelable.Creator<`YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable` {
                    return `YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`YoutubeChannelInfo$YoutubeChannelCustomData$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            youtubeChannelCustomData: YoutubeChannelInfo.YoutubeChannelCustomData?,
            parcel: Parcel,
            flags: Int,
            parcelContext: IdentityCollection
        ) {
            val handle = parcelContext.getKey(youtubeChannelCustomData)
            // A known handle means the object is already in this parcel, so only the int goes out
            // and read returns the cached instance for it.
            if (handle != -1) {
                parcel.writeInt(handle)
            } else {
                parcel.writeInt(parcelContext.put(youtubeChannelCustomData))
                // The image field is fetched by name through reflection, so renaming the property
                // in YoutubeChannelCustomData requires changing this string and the matching one
                // in read.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        YoutubeChannelInfo.YoutubeChannelCustomData::class.java,
                        youtubeChannelCustomData,
                        "image"
                    )
                )
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): YoutubeChannelInfo.YoutubeChannelCustomData? {
            val id = parcel.readInt()
            return if (parcelContext.containsKey(id)) {
                // A key still marked reserved belongs to an object whose read has not finished,
                // which read treats as a loop and stops with an exception.
                if (parcelContext.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                parcelContext.get(id) as YoutubeChannelInfo.YoutubeChannelCustomData?
            } else {
                // Reserve a slot first so nested reads can detect cycles
                val reservation = parcelContext.reserve()
                val youtubeChannelCustomData = YoutubeChannelInfo.YoutubeChannelCustomData()
                parcelContext.put(reservation, youtubeChannelCustomData)
                InjectionUtil.setField(
                    YoutubeChannelInfo.YoutubeChannelCustomData::class.java,
                    youtubeChannelCustomData,
                    "image",
                    parcel.readString()
                )
                // Storing under the parcel's key as well as the reservation lets later handles
                // written with that key find this instance.
                parcelContext.put(id, youtubeChannelCustomData)
                youtubeChannelCustomData
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        write(youtubeChannelCustomData, destination, flags, IdentityCollection())
    }

    override fun getParcel(): YoutubeChannelInfo.YoutubeChannelCustomData? {
        return youtubeChannelCustomData
    }
}
