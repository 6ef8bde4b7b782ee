/*
 * Makes MentionsHasTagFeedLocation Parcelable by wrapping one instance. writeToParcel hands it to
 * write with a fresh IdentityCollection, and CREATOR rebuilds it through read with its own
 * collection. Each instance gets an int id on first write, and any later occurrence is written as
 * that id alone. The three ids travel as longs in the order mention, tag, category, which differs
 * from the constructor order, and read must consume them in that same order.
 */
package com.lanrenor.mediatoolkit.model.manytomany

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `MentionsHasTagFeedLocation$$Parcelable` (private var mentionsHasTagFeedLocation: MentionsHasTagFeedLocation?) : Parcelable, ParcelWrapper<MentionsHasTagFeedLocation> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `MentionsHasTagFeedLocation$$Parcelable`.write(mentionsHasTagFeedLocation, dest, flags, IdentityCollection())
    }

    override fun getParcel(): MentionsHasTagFeedLocation? {
        return mentionsHasTagFeedLocation
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`MentionsHasTagFeedLocation$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `MentionsHasTagFeedLocation$$Parcelable` {
                return `MentionsHasTagFeedLocation$$Parcelable`(`MentionsHasTagFeedLocation$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`MentionsHasTagFeedLocation$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): MentionsHasTagFeedLocation? {
            // This int is either a back-reference or the id write gave this instance before its
            // three longs.
            val existingId = parcel.readInt()
            // An instance already known by this id is reused; one still under construction means a loop
            if ((repository.containsKey(existingId))) {
                if ((repository.isReserved(existingId))) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else
                    return repository.get(existingId) as MentionsHasTagFeedLocation?
            }
            // The default instance is filed under a reserved token before its fields are filled,
            // then stored under the parcel id so later back-references return it.
            val token = repository.reserve()
            val output = MentionsHasTagFeedLocation()
            repository.put(token, output)
            // The read order is mention, tag, then category, matching write. For example, writing
            // 5, 7, 9 sets _mentionId 5, _tagId 7 and _categoryId 9.
            InjectionUtil.setField(MentionsHasTagFeedLocation::class.java, output, "_mentionId", parcel.readLong())
            InjectionUtil.setField(MentionsHasTagFeedLocation::class.java, output, "_tagId", parcel.readLong())
            InjectionUtil.setField(MentionsHasTagFeedLocation::class.java, output, "_categoryId", parcel.readLong())
            repository.put(existingId, output)
            return output
        }

        @JvmStatic
        fun write(input: MentionsHasTagFeedLocation? , parcel: Parcel, flags: Int, repository: IdentityCollection) {
            // A key of -1 means the instance has not yet been written into this collection.
            val existingId = repository.getKey(input)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // The id returned by put is written first and becomes read's first int.
            parcel.writeInt(repository.put(input))
            parcel.writeLong(InjectionUtil.getField(Long::class.java, MentionsHasTagFeedLocation::class.java, input, "_mentionId"))
            // The tag id is written before the category id, and read depends on that order.
            parcel.writeLong(InjectionUtil.getField(Long::class.java, MentionsHasTagFeedLocation::class.java, input, "_tagId"))
            parcel.writeLong(InjectionUtil.getField(Long::class.java, MentionsHasTagFeedLocation::class.java, input, "_categoryId"))
        }
    }
}
