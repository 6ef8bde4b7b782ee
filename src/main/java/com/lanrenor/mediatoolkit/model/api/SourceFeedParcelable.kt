/*
 * Makes SourceFeed Parcelable by wrapping one instance. writeToParcel passes it to write with a
 * fresh IdentityCollection, and CREATOR rebuilds it through read with its own fresh collection.
 * The collection gives each instance an int id, so an instance met again is written only as that
 * id and read back as the same object. read must consume values in exactly the order write
 * produces them: hex color, keyword id, empty flag, feed type, group id, then name.
 */
package com.lanrenor.mediatoolkit.model.api

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SourceFeed$$Parcelable` (private var sourceFeed : SourceFeed?) : Parcelable, ParcelWrapper<SourceFeed> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `SourceFeed$$Parcelable`.write(sourceFeed, dest, flags, IdentityCollection())
    }

    override fun getParcel(): SourceFeed? {
        return sourceFeed
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SourceFeed$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SourceFeed$$Parcelable` {
                return `SourceFeed$$Parcelable`(`SourceFeed$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SourceFeed$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): SourceFeed? {
            // The leading int is either a back-reference to an instance already read, or the id
            // that write assigned to the new instance whose fields follow.
            val existingId = parcel.readInt()
            // An instance already known by this id is reused; one still under construction means a loop
            if ((repository.containsKey(existingId))) {
                if ((repository.isReserved(existingId))) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else
                    return repository.get(existingId) as SourceFeed?
            }
            // The new object is filed under a reserved token before its fields are read, then
            // stored under the parcel id once filled, so later back-references to that id return
            // this object.
            val token = repository.reserve()
            val output = SourceFeed()
            repository.put(token, output)
            InjectionUtil.setField(SourceFeed::class.java, output, "sourceHexColor", parcel.readString())
            // A negative marker means null and no long follows; otherwise the long comes next, so
            // -1 gives null and 1 followed by 42 gives 42.
            InjectionUtil.setField(SourceFeed::class.java, output, "keywordId", if (parcel.readInt() < 0) null else parcel.readLong())
            // The flag travels as an int, and only 1 reads back as true.
            InjectionUtil.setField(SourceFeed::class.java, output, "groupEmpty", parcel.readInt() == 1)
            // The type travels as its enum name. A null string gives null, and a name that is not
            // a FeedType constant makes valueOf throw.
            InjectionUtil.setField(SourceFeed::class.java, output, "feedType", parcel.readString()?.let { SourceFeed.FeedType.valueOf(it) })
            InjectionUtil.setField(SourceFeed::class.java, output, "groupId", if (parcel.readInt() < 0) null else parcel.readLong())
            InjectionUtil.setField(SourceFeed::class.java, output, "sourceName", parcel.readString())
            repository.put(existingId, output)
            return output
        }

        @JvmStatic
        fun write(input: SourceFeed? , parcel: Parcel, flags: Int, repository: IdentityCollection) {
            // A key of -1 means this instance has not yet been written into this collection.
            val existingId = repository.getKey(input)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // put registers the instance and returns its new id, written ahead of the fields so
            // read sees it as its first int.
            parcel.writeInt(repository.put(input))
            parcel.writeString (InjectionUtil.getField(String::class.java, SourceFeed::class.java, input, "sourceHexColor"))
            // Nullable ids are written as a marker int, -1 for null or 1 followed by the long
            // value, to match read's negative check.
            if (InjectionUtil.getField(Long::class.javaObjectType, SourceFeed::class.java, input, "keywordId") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(InjectionUtil.getField(Long::class.javaObjectType, SourceFeed::class.java, input, "keywordId"))
            }
            parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, SourceFeed::class.java, input, "groupEmpty")) 1 else 0)
            // A null feed type is written as a null string.
            parcel.writeString(InjectionUtil.getField(SourceFeed.FeedType::class.java, SourceFeed::class.java, input, "feedType")?.name)
            if (InjectionUtil.getField(Long::class.javaObjectType, SourceFeed::class.java, input, "groupId") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(InjectionUtil.getField(Long::class.javaObjectType, SourceFeed::class.java, input, "groupId"))
            }
            parcel.writeString (InjectionUtil.getField(String::class.java, SourceFeed::class.java, input, "sourceName"))
        }
    }
}
