/*
 * Converts a Keyword to and from an Android Parcel, getting and setting its private fields by name
 * through Parceler's InjectionUtil. The companion write and read carry one IdentityCollection and
 * pass it on to the Definition wrapper, so identities are numbered across the whole nested graph.
 * Each record is an int identity followed by the fields in a fixed order, and read consumes them
 * in the same sequence. writeToParcel and CREATOR each start a fresh collection.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

/**
 * getParcel returns the wrapped Keyword, which may be null.
 */
class `Keyword$$Parcelable`(private val keyword: Keyword?) : Parcelable, org.parceler.ParcelWrapper<Keyword> {
	override fun getParcel(): Keyword? {
		return keyword
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(keyword, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(keyword: Keyword?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(keyword)
			// an instance that was already written is stored by its identity only
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(keyword))
				// This order is the parcel layout, and read must match it field for field, so
				// adding or moving a field means changing both methods.
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword::class.java, keyword, "naturalFilters"))
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword::class.java, keyword, "color"))
				parcel.writeLong(org.parceler.InjectionUtil.getField<Long>(Long::class.javaPrimitiveType, Keyword::class.java, keyword, "groupId"))
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword::class.java, keyword, "name"))
				// True is written as 1 and false as 0, and read treats any int other than 1 as
				// false.
				parcel.writeInt(if (org.parceler.InjectionUtil.getField<Boolean>(Boolean::class.javaPrimitiveType, Keyword::class.java, keyword, "active")) 1 else 0)
				parcel.writeLong(org.parceler.InjectionUtil.getField<Long>(Long::class.javaPrimitiveType, Keyword::class.java, keyword, "editTimestamp"))
				// The definition is written inline with the same identityMap, so its identities
				// are numbered together with this Keyword's.
				`Keyword$Definition$$Parcelable`.write(org.parceler.InjectionUtil.getField<Keyword.Definition>(Keyword.Definition::class.java, Keyword::class.java, keyword, "definition"), parcel, flags, identityMap)
				parcel.writeLong(org.parceler.InjectionUtil.getField<Long>(Long::class.javaPrimitiveType, Keyword::class.java, keyword, "id"))
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword::class.java, keyword, "naturalQuery"))
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword? {
			var __id: Int
			// The first int is either a fresh identity or one that points back at an instance
			// already read from this parcel.
			__id = parcel.readInt()
			var keyword: Keyword?
			if (identityMap.containsKey(__id)) {
				// A reserved identity belongs to an instance that is still being filled in, so
				// returning it would hand out a half-built object.
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				keyword = identityMap.get<Keyword>(__id)
			} else {
				// reserve an identity first so that reference loops are detected while reading
				val __cid = identityMap.reserve()
				// The no-argument constructor gives an empty shell, and the fields are then
				// injected in write order.
				keyword = Keyword()
				identityMap.put(__cid, keyword)
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "naturalFilters", parcel.readString())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "color", parcel.readString())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "groupId", parcel.readLong())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "name", parcel.readString())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "active", parcel.readInt() == 1)
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "editTimestamp", parcel.readLong())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "definition", `Keyword$Definition$$Parcelable`.read(parcel, identityMap))
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "id", parcel.readLong())
				org.parceler.InjectionUtil.setField(Keyword::class.java, keyword, "naturalQuery", parcel.readString())
				// Binding the written identity lets later back-references in the same parcel
				// resolve to this object.
				identityMap.put(__id, keyword)
				return keyword
			}
			return keyword
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$$Parcelable` {
					return `Keyword$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
