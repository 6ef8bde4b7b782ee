/*
 * Moves a TagFeedLocation through an Android Parcel as an int identity from an IdentityCollection,
 * followed by the two longs categoryId and tagId. write sends only the identity when the object is
 * already in the collection. read returns the instance already built for a known identity. So
 * callers that share one collection across several objects get repeated references back as one
 * instance. writeToParcel and CREATOR each start with a new, empty collection.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TagFeedLocation$$Parcelable`(`object`: TagFeedLocation) : Parcelable, ParcelWrapper<TagFeedLocation> {

    private val tagFeedLocation: TagFeedLocation = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(tagFeedLocation, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): TagFeedLocation = tagFeedLocation

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`TagFeedLocation$$Parcelable`> =
            object : Parcelable.Creator<`TagFeedLocation$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `TagFeedLocation$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`TagFeedLocation$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): TagFeedLocation {
            // The first int is always the identity. A known identity means this object's fields
            // came earlier in the parcel and only its reference was written here.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved entry holds no finished object yet, so reading stops with an
                // exception instead of returning it.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as TagFeedLocation
            }
            val reservation = identityMap.reserve()
            val tagFeedLocation = TagFeedLocation()
            identityMap.put(reservation, tagFeedLocation)
            // Read in the order write uses: categoryId, then tagId.
            tagFeedLocation.categoryId = parcel.readLong()
            tagFeedLocation.tagId = parcel.readLong()
            // The object is stored under the parcel's identity only after both longs are read, so
            // a later reference to this identity returns this same instance.
            identityMap.put(identity, tagFeedLocation)
            return tagFeedLocation
        }

        @JvmStatic
        fun write(tagFeedLocation: TagFeedLocation, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(tagFeedLocation)
            // getKey gives -1 for an object not yet in the collection. Otherwise only its identity
            // is written, and read resolves it from the map.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the new identity. It is written before the fields, in the order read
                // takes them.
                parcel.writeInt(identityMap.put(tagFeedLocation))
                parcel.writeLong(tagFeedLocation.categoryId)
                parcel.writeLong(tagFeedLocation.tagId)
            }
        }
    }
}
