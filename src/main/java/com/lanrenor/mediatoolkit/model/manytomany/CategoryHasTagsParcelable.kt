/*
 * Makes CategoryHasTags Parcelable by wrapping one instance. writeToParcel passes it to write with
 * a fresh IdentityCollection, and CREATOR rebuilds it through read, which also starts a fresh
 * collection. Each instance is written once under an int id, and later occurrences are written
 * only as that id. Both ids are written as longs, tag id first and category id second, which is
 * the reverse of the constructor order, and read must follow the same order.
 */
package com.lanrenor.mediatoolkit.model.manytomany

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CategoryHasTags$$Parcelable`(private var categoryHasTags: CategoryHasTags?) : Parcelable, ParcelWrapper<CategoryHasTags> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `CategoryHasTags$$Parcelable`.write(categoryHasTags, dest, flags, IdentityCollection())
    }

    override fun getParcel(): CategoryHasTags? {
        return categoryHasTags
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`CategoryHasTags$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CategoryHasTags$$Parcelable` {
                return `CategoryHasTags$$Parcelable`(`CategoryHasTags$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CategoryHasTags$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, repository: IdentityCollection): CategoryHasTags? {
            // This int is either a back-reference or the id write assigned before this instance's
            // fields.
            val existingId = parcel.readInt()
            // An instance already known by this id is reused; one still under construction means a loop
            if ((repository.containsKey(existingId))) {
                if ((repository.isReserved(existingId))) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else
                    return repository.get(existingId) as CategoryHasTags?
            }
            // The default instance is filed under a reserved token before reading, then stored
            // under the parcel id, so back-references resolve to it.
            val token = repository.reserve()
            val output = CategoryHasTags()
            repository.put(token, output)
            // Tag id comes before category id here, matching write; swapping one side alone would
            // exchange the two ids.
            InjectionUtil.setField(CategoryHasTags::class.java, output, "_tagId", parcel.readLong())
            InjectionUtil.setField(CategoryHasTags::class.java, output, "_categoryId", parcel.readLong())
            repository.put(existingId, output)
            return output
        }

        @JvmStatic
        fun write(input: CategoryHasTags? , parcel: Parcel, flags: Int, repository: IdentityCollection) {
            // A key of -1 means the instance is new to this collection.
            val existingId = repository.getKey(input)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            // The id from put precedes the fields and becomes read's first int.
            parcel.writeInt(repository.put(input))
            parcel.writeLong(InjectionUtil.getField(Long::class.java, CategoryHasTags::class.java, input, "_tagId"))
            parcel.writeLong(InjectionUtil.getField(Long::class.java, CategoryHasTags::class.java, input, "_categoryId"))
        }
    }
}
