/*
 * Carries a SubredditInfo through an Android Parcel and rebuilds it on the other side.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read, which pass it on to the SubredditCustomData wrapper, so an instance met twice in one
 * pass is written once and later referred to by its key. read must consume values in the exact
 * order that write emits them: int key, name, id, then the nested custom data.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubredditInfo$$Parcelable`(private val subredditInfo: SubredditInfo) :
    Parcelable, ParcelWrapper<SubredditInfo> {

    override fun getParcel(): SubredditInfo = subredditInfo

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        write(subredditInfo, parcel, flags, IdentityCollection())
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SubredditInfo$$Parcelable`> {
            override fun newArray(size: Int) =
                arrayOfNulls<`SubredditInfo$$Parcelable`>(size)

            override fun createFromParcel(parcel: Parcel) =
                `SubredditInfo$$Parcelable`(
                    `SubredditInfo$$Parcelable`.read(
                        parcel,
                        IdentityCollection()
                    )
                )
        }

        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo {
            // Each record opens with an int key; a key already in the collection means this object
            // was read earlier in this pass and no fields follow it.
            val __id = parcel.readInt()
            if (repository.containsKey(__id)) {
                // A key that is only reserved belongs to an object still being read, so the read
                // stops rather than return a half-built instance.
                if (repository.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repository.get<SubredditInfo>(__id) as com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo
            }
            val entity =
                com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo()
            // The entity is held under a freshly reserved key while its fields are read, and under
            // the stream key only once they are all set.
            val __parcelableId = repository.reserve()
            repository.put(__parcelableId, entity)
            // Fields are set by name, so each string must match the declared property name in
            // SubredditInfo.
            InjectionUtil.setField(
                com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                entity,
                "name",
                parcel.readString()
            )
            InjectionUtil.setField(
                com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                entity,
                "id",
                parcel.readString()
            )
            // The nested object is read with the same collection, so its keys share one numbering
            // with this record's.
            InjectionUtil.setField(
                com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                entity,
                "subredditCustomData",
                `SubredditInfo$SubredditCustomData$$Parcelable`.read(
                    parcel,
                    repository
                )
            )
            repository.put(__id, entity)
            return entity
        }

        @JvmStatic
        fun write(
            entity: com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo,
            parcel: Parcel,
            flags: Int,
            repository: IdentityCollection
        ) {
            // getKey gives -1 for an object not yet written with this collection; any other key is
            // written alone, and read turns it back into the same instance.
            val __id = repository.getKey(entity)
            if (__id != -1) {
                parcel.writeInt(__id)
            } else {
                // For a new object the parcel gets its new key, name, id, then the custom data's
                // own int key, image and subscriber count as a long.
                parcel.writeInt(repository.put(entity))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                        entity,
                        "name"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                        entity,
                        "id"
                    )
                )
                `SubredditInfo$SubredditCustomData$$Parcelable`.write(
                    InjectionUtil.getField(
                        SubredditInfo.SubredditCustomData::class.java,
                        com.lanrenor.mediatoolkit.model.sourcesinfo.SubredditInfo::class.java,
                        entity,
                        "subredditCustomData"
                    ), parcel, flags, repository
                )
            }
        }
    }
}
