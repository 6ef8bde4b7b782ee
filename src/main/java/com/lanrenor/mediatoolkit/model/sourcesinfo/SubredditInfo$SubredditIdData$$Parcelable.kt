/*
 * Moves a SubredditIdData, the id-only search value built by SubredditInfo.getIdData, through a
 * Parcel and back. writeToParcel and CREATOR each open a new IdentityCollection and call the
 * static write or read. A record is an int key followed by the id string, or the key alone when
 * that instance was already written with the same collection.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubredditInfo$SubredditIdData$$Parcelable`(private val subredditIdData: SubredditInfo.SubredditIdData) : Parcelable,
    ParcelWrapper<SubredditInfo.SubredditIdData> {

    override fun getParcel(): SubredditInfo.SubredditIdData = subredditIdData

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        write(subredditIdData, parcel, flags, IdentityCollection())
    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SubredditInfo$SubredditIdData$$Parcelable`> {
            override fun newArray(size: Int) =
                arrayOfNulls<`SubredditInfo$SubredditIdData$$Parcelable`>(size)

            override fun createFromParcel(parcel: Parcel) =
                `SubredditInfo$SubredditIdData$$Parcelable`(
                    `SubredditInfo$SubredditIdData$$Parcelable`.read(
                        parcel,
                        IdentityCollection()
                    )
                )
        }

        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): SubredditInfo.SubredditIdData {
            val __id = parcel.readInt()
            // A known key returns the stored instance; a key still marked reserved means its
            // object is mid-read, which raises ParcelerRuntimeException.
            if (repository.containsKey(__id)) {
                if (repository.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repository.get<SubredditInfo.SubredditIdData>(__id) as SubredditInfo.SubredditIdData
            }
            val entity = SubredditInfo.SubredditIdData()
            // The entity is held under a freshly reserved key while its id is read, then under the
            // stream key at the end.
            val __parcelableId = repository.reserve()
            repository.put(__parcelableId, entity)
            // The field is set by name, so "id" must match the property declared in
            // SubredditIdData.
            InjectionUtil.setField(
                SubredditInfo.SubredditIdData::class.java,
                entity,
                "id",
                parcel.readString()
            )
            repository.put(__id, entity)
            return entity
        }

        @JvmStatic
        fun write(
            entity: SubredditInfo.SubredditIdData,
            parcel: Parcel,
            flags: Int,
            repository: IdentityCollection
        ) {
            // Any key other than -1 means the object was already written in this pass, so only the
            // key goes out. Example: writing the same instance twice with one collection emits int
            // key, id string, then that same int again.
            val __id = repository.getKey(entity)
            if (__id != -1) {
                parcel.writeInt(__id)
            } else {
                parcel.writeInt(repository.put(entity))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        SubredditInfo.SubredditIdData::class.java,
                        entity,
                        "id"
                    )
                )
            }
        }
    }
}
