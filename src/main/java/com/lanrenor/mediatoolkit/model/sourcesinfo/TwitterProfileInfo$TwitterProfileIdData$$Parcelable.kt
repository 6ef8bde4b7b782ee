/*
 * Encodes a TwitterProfileIdData as an id int followed by the twitterProfileId and
 * twitterProfileName strings, and rebuilds it in the same order. The wrapper class handles
 * parcelling on its own with a fresh IdentityCollection. The static read and write are also called
 * from the profile's wrapper with a shared collection. Both fields are strings, so swapping their
 * order on only one side would still read without error but would put the id into the name and the
 * name into the id.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`(private val twitterProfileIdData: TwitterProfileInfo.TwitterProfileIdData) :
    Parcelable, ParcelWrapper<TwitterProfileInfo.TwitterProfileIdData?> {
    override fun getParcel(): TwitterProfileInfo.TwitterProfileIdData? {
        return twitterProfileIdData
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh collection per call keeps ids local to this one parcel write.
        write(twitterProfileIdData, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`> = object :
            Parcelable.Creator<`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`? {
                // Reads with its own fresh collection, mirroring writeToParcel.
                return `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            identityMap: IdentityCollection
        ): TwitterProfileInfo.TwitterProfileIdData {
            // The leading id tells whether this object was already seen in this read.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    // A reserved id is still being built higher in the call chain, so the read
                    // stops instead of returning a partial object.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // For a completed id the earlier instance is reused and no string fields are
                    // read, matching write's id-only case.
                    return identityMap.get(id) as TwitterProfileInfo.TwitterProfileIdData
                }
            } else {
                // The reservation is made before the fields are read, so a loop back to this
                // object can be detected.
                val reservation = identityMap.reserve()
                val parcelableInstance = TwitterProfileInfo.TwitterProfileIdData()
                identityMap.put(reservation, parcelableInstance)
                // Read order is twitterProfileId then twitterProfileName, unlike the constructor's
                // parameter order; only write's order has to match.
                InjectionUtil.setField(
                    TwitterProfileInfo.TwitterProfileIdData::class.java,
                    parcelableInstance,
                    "twitterProfileId",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    TwitterProfileInfo.TwitterProfileIdData::class.java,
                    parcelableInstance,
                    "twitterProfileName",
                    parcel.readString()
                )
                // Registers the finished object under its parcel id for later references in the
                // same read.
                identityMap.put(id, parcelableInstance)
                return parcelableInstance
            }
        }

        @JvmStatic
        fun write(
            data: TwitterProfileInfo.TwitterProfileIdData,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // -1 means this instance has not been written yet in this pass.
            val id = identityMap.getKey(data)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put returns the new id that read will use as this object's key.
                parcel.writeInt(identityMap.put(data))
                // Fields are fetched by name through reflection, so renaming twitterProfileId or
                // twitterProfileName breaks this only at run time.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TwitterProfileInfo.TwitterProfileIdData::class.java,
                        data,
                        "twitterProfileId"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TwitterProfileInfo.TwitterProfileIdData::class.java,
                        data,
                        "twitterProfileName"
                    )
                )
            }
        }
    }
}
