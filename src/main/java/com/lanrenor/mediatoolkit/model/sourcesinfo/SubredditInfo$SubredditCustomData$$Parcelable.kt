/*
 * Parcels a SubredditCustomData on its own or as the nested part of a SubredditInfo record, with
 * the same key scheme: an int key, then image and subscriber count only the first time an instance
 * is seen in a given IdentityCollection. The standalone path through writeToParcel and CREATOR
 * opens a new collection each time, while the SubredditInfo wrapper passes its own in, so keys
 * stay consistent across both records.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubredditInfo$SubredditCustomData$$Parcelable`(private val subredditCustomData: SubredditInfo.SubredditCustomData) : Parcelable,
    ParcelWrapper<SubredditInfo.SubredditCustomData> {
    override fun getParcel(): SubredditInfo.SubredditCustomData = subredditCustomData

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        write(subredditCustomData, parcel, flags, IdentityCollection())
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SubredditInfo$SubredditCustomData$$Parcelable`> {
            override fun newArray(size: Int) =
                arrayOfNulls<`SubredditInfo$SubredditCustomData$$Parcelable`>(size)

            override fun createFromParcel(parcel: Parcel) =
                `SubredditInfo$SubredditCustomData$$Parcelable`(
                    `SubredditInfo$SubredditCustomData$$Parcelable`.read(
                        parcel,
                        IdentityCollection()
                    )
                )
        }

        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): SubredditInfo.SubredditCustomData {
            // When nested, this int is read right after the outer record's id string; a key
            // already known returns the instance built earlier instead of reading fields.
            val __id = parcel.readInt()
            if (repository.containsKey(__id)) {
                // A reserved key means that object is still mid-read, so deserialization stops
                // with ParcelerRuntimeException.
                if (repository.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repository.get<SubredditInfo.SubredditCustomData>(__id) as SubredditInfo.SubredditCustomData
            }
            val entity = SubredditInfo.SubredditCustomData()
            val __parcelableId = repository.reserve()
            repository.put(__parcelableId, entity)
            // image and subscribersCount are read in the order write emits them; swapping them
            // would read the long from the wrong bytes.
            InjectionUtil.setField(
                SubredditInfo.SubredditCustomData::class.java,
                entity,
                "image",
                parcel.readString()
            )
            InjectionUtil.setField(
                SubredditInfo.SubredditCustomData::class.java,
                entity,
                "subscribersCount",
                parcel.readLong()
            )
            // Registering under the stream key last lets later references to this key in the same
            // parcel resolve to this instance.
            repository.put(__id, entity)
            return entity
        }

        @JvmStatic
        fun write(
            entity: SubredditInfo.SubredditCustomData,
            parcel: Parcel,
            flags: Int,
            repository: IdentityCollection
        ) {
            val __id = repository.getKey(entity)
            if (__id != -1) {
                parcel.writeInt(__id)
            } else {
                parcel.writeInt(repository.put(entity))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        SubredditInfo.SubredditCustomData::class.java,
                        entity,
                        "image"
                    )
                )
                // Long::class.javaPrimitiveType names the primitive long type, matching the Long
                // property declared in SubredditCustomData.
                parcel.writeLong(InjectionUtil.getField(
                    Long::class.javaPrimitiveType,
                    SubredditInfo.SubredditCustomData::class.java,
                    entity,
                    "subscribersCount"
                ))
            }
        }
    }
}
