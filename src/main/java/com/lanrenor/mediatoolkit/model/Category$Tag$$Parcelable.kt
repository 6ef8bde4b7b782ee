/*
 * Wraps a Category.Tag so it can pass through an Android Parcel, reading and writing its name and
 * id by reflection through InjectionUtil. The companion's write and read define the layout: an int
 * identity comes first, then the name string and the id long, but only for an instance not yet
 * seen in the same IdentityCollection. Both sides must keep the same field order, or read would
 * put values into the wrong fields.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Category$Tag$$Parcelable`(private val tag: Category.Tag) : Parcelable, ParcelWrapper<Category.Tag> {

    override fun getParcel(): Category.Tag = tag

    /**
     * Each top-level write starts a fresh IdentityCollection, so identities are shared only within
     * one parcel operation.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(tag, parcel, flags, IdentityCollection())

    override fun describeContents() = 0

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Category$Tag$$Parcelable`> {
            // Reads with its own empty IdentityCollection, matching the one that writeToParcel
            // starts with.
            override fun createFromParcel(parcel: Parcel): `Category$Tag$$Parcelable` =
                `Category$Tag$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`Category$Tag$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): Category.Tag {
            val id = parcel.readInt()
            val tag: Category.Tag

            // An instance that was already read is reused; a reserved one means a construction loop
            if (map.containsKey(id)) {
                if (map.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return map.get(id) as Category.Tag
            } else {
                // The object is built with the no-argument constructor and registered under a
                // fresh reservation before its fields are read.
                val reservation = map.reserve()
                tag = Category.Tag()
                map.put(reservation, tag)
                // Field order here must match write: name first, then id.
                InjectionUtil.setField(Category.Tag::class.java, tag, "name", parcel.readString())
                InjectionUtil.setField(Category.Tag::class.java, tag, "id", parcel.readLong())
                // Stored under the identity read from the parcel, so later references to that
                // identity return this same instance.
                map.put(id, tag)
                return tag
            }
        }

        @JvmStatic
        fun write(tag: Category.Tag, parcel: Parcel, flags: Int, map: IdentityCollection) {
            val id = map.getKey(tag)

            // An instance that was already written is stored only by its identity
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns a new identity to this tag and returns it; that int is written first
                // so read can register the instance under the same number.
                parcel.writeInt(map.put(tag))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Category.Tag::class.java,
                        tag,
                        "name"
                    )
                )
                parcel.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        Category.Tag::class.java,
                        tag,
                        "id"
                    )
                )
            }
        }
    }
}
