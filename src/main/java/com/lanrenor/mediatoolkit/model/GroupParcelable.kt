/*
 * Wraps a Group so it can travel in an Android Parcel, reading and writing its fields by name
 * through Parceler's InjectionUtil reflection helpers. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read. Those two must visit the
 * fields in the same order: organizationId, membersIds, keywords, color, name, changeable, id,
 * publik. The shared IdentityCollection is also passed to the LongList and Keyword writers and
 * readers. It lets an object that appears more than once in one graph be written once and restored
 * as a single instance.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.mediatoolkit.model.typeconverter.LongList
import com.lanrenor.mediatoolkit.model.typeconverter.`LongList$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Group$$Parcelable` (private val group: Group) : Parcelable, ParcelWrapper<Group> {
    override fun getParcel(): Group {
        return group
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `Group$$Parcelable`.write(group, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmStatic
        fun write(group: Group, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for an object not yet written. A group already written is sent as
            // its key alone, which stops repeated or looping references.
            var identityKey = identity.getKey(group)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
                return
            }
            identityKey = identity.put(group)
            parcel.writeInt(identityKey)
            parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, Group::class.java, group, "organizationId"))
            `LongList$$Parcelable`.write(InjectionUtil.getField(LongList::class.java,
                    Group::class.java, group, "membersIds") as LongList, parcel, flags, identity)
            // Reads the backing field, not the getter, so an empty list is written as size 0
            // without a join-table query. A null list is marked with -1.
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword>>(), Group::class.java, group, "keywords") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword>>(),
                        Group::class.java, group, "keywords").size)
                for (keyword in InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword>>(),
                        Group::class.java, group, "keywords")) {
                    `Keyword$$Parcelable`.write(
                            keyword as Keyword, parcel, flags, identity)
                }
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, Group::class.java, group, "color"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Group::class.java, group, "name"))
            // Booleans are sent as ints, and read treats only 1 as true.
            parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, Group::class.java, group, "changeable"))
                1
            else
                0)
            parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, Group::class.java, group, "id"))
            parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, Group::class.java, group, "publik"))
                1
            else
                0)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Group {
            // The first int is the identity key written by write, either a fresh key or a
            // back-reference.
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                // A reserved key belongs to a group that is still being read further up the call
                // stack, so it cannot be returned as a finished object.
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(identityKey) as Group
            }

            // The empty Group is registered under a reserved slot before nested values are read.
            // Only at the end is it stored under the key taken from the parcel.
            val reservation = identity.reserve()
            val group = Group()
            identity.put(reservation, group)
            InjectionUtil.setField(Group::class.java, group, "organizationId", parcel.readLong())
            InjectionUtil.setField(Group::class.java, group, "membersIds", `LongList$$Parcelable`.read(parcel, identity))
            // A size of -1 restores a null list. A size of 2 reads two Keyword entries, in the
            // order write produced them.
            val size = parcel.readInt()
            val list: MutableList<Keyword?>?
            if (size < 0) {
                list = null
            } else {
                list = ArrayList<Keyword?>(size)
                run {
                    var i = 0
                    while (i < size) {
                        list.add(`Keyword$$Parcelable`.read(parcel, identity))
                        i++
                    }
                }
            }

            InjectionUtil.setField(Group::class.java, group, "keywords", list)
            InjectionUtil.setField(Group::class.java, group, "color", parcel.readString())
            InjectionUtil.setField(Group::class.java, group, "name", parcel.readString())
            InjectionUtil.setField(Group::class.java,
                    group,
                    "changeable",
                    parcel.readInt() == 1)
            InjectionUtil.setField(Group::class.java, group, "id", parcel.readLong())
            InjectionUtil.setField(Group::class.java,
                    group,
                    "publik",
                    parcel.readInt() == 1)
            // Storing under the parcel's key lets later back-references to that key in the same
            // parcel return this same instance.
            identity.put(identityKey, group)
            return group
        }


        @JvmField val CREATOR: Parcelable.Creator<`Group$$Parcelable`>
        = object : Parcelable.Creator<`Group$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Group$$Parcelable` {
                // Each top-level unparcel uses a new IdentityCollection, so keys from different
                // parcels never mix.
                return `Group$$Parcelable`(`Group$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Group$$Parcelable`> {
                return arrayOfNulls<`Group$$Parcelable`>(size) as Array<`Group$$Parcelable`>
            }
        }
    }
}
