/*
 * Encodes a TwitterProfileCustomData as Parcel data and rebuilds it, either on its own through
 * this wrapper or nested inside a profile through the static read and write. Each object is
 * written as an id int, then image as a string, isVerified as an int and friendsCount as a long.
 * read consumes exactly that order, so a change to one side must be mirrored on the other. The
 * IdentityCollection passed in is shared with the enclosing profile's calls, so an instance met
 * twice in one pass is written once and read back as one object.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`(private val twitterProfileCustomData: TwitterProfileInfo.TwitterProfileCustomData) :
    Parcelable, ParcelWrapper<TwitterProfileInfo.TwitterProfileCustomData?> {
    override fun getParcel(): TwitterProfileInfo.TwitterProfileCustomData? {
        return twitterProfileCustomData
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh collection here means ids are meaningful only within this one parcel write.
        write(twitterProfileCustomData, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`> = object :
            Parcelable.Creator<`TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`? {
                // Uses its own fresh collection, matching writeToParcel.
                return `TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`TwitterProfileInfo$TwitterProfileCustomData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            identityMap: IdentityCollection
        ): TwitterProfileInfo.TwitterProfileCustomData {
            // The leading id decides whether this object's fields follow at all.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // Reserved but not completed means the object is still mid-read higher in the call
                // chain, so reading is abandoned with an exception.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // A completed id returns the earlier instance without reading any more data,
                    // because write emitted only the id in that case.
                    return identityMap.get(id) as TwitterProfileInfo.TwitterProfileCustomData
                }
            } else {
                // The instance is registered under a reservation before its fields are read, which
                // lets a loop back to it be detected.
                val reservation = identityMap.reserve()
                val parcelableInstance = TwitterProfileInfo.TwitterProfileCustomData()
                identityMap.put(reservation, parcelableInstance)
                InjectionUtil.setField(
                    TwitterProfileInfo.TwitterProfileCustomData::class.java,
                    parcelableInstance,
                    "image",
                    parcel.readString()
                )
                // The flag travels as an int: 1 reads as true, and any other value, including 0,
                // reads as false.
                InjectionUtil.setField(
                    TwitterProfileInfo.TwitterProfileCustomData::class.java,
                    parcelableInstance,
                    "isVerified",
                    if (parcel.readInt() == 1) true else false
                )
                // Must be readLong to match writeLong below; a default-constructed object carries
                // friendsCount -100 through unchanged.
                InjectionUtil.setField(
                    TwitterProfileInfo.TwitterProfileCustomData::class.java,
                    parcelableInstance,
                    "friendsCount",
                    parcel.readLong()
                )
                // Only now is the object stored under its parcel id, which turns a later match
                // from a loop error into a reuse.
                identityMap.put(id, parcelableInstance)
                return parcelableInstance
            }
        }

        @JvmStatic
        fun write(
            data: TwitterProfileInfo.TwitterProfileCustomData,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // -1 means not yet written in this pass; otherwise only the id goes out, and read
            // hands back the earlier instance.
            val id = identityMap.getKey(data)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(data))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        TwitterProfileInfo.TwitterProfileCustomData::class.java,
                        data,
                        "image"
                    )
                )
                // isVerified is read reflectively as a primitive boolean and written as 1 for true
                // and 0 for false, so a verified source writes 1 and read turns it back into true.
                parcel.writeInt(
                    if (InjectionUtil.getField(
                            Boolean::class.javaPrimitiveType,
                            TwitterProfileInfo.TwitterProfileCustomData::class.java,
                            data,
                            "isVerified"
                        )
                    ) 1 else 0
                )
                // Written as a full 64-bit long so large counts survive; the field name string
                // must match the property in TwitterProfileCustomData.
                parcel.writeLong(
                    InjectionUtil.getField(
                        Long::class.javaPrimitiveType,
                        TwitterProfileInfo.TwitterProfileCustomData::class.java,
                        data,
                        "friendsCount"
                    )
                )
            }
        }
    }
}
