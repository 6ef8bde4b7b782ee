/*
 * Turns a Keyword.Author into parcel data and back: an int identity, then the author string, then
 * the caseSensitive flag as 1 or 0. Private fields are reached by name through InjectionUtil. A
 * repeated instance within one shared IdentityCollection is written only as its identity.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$Author$$Parcelable`(private val author: Keyword.Author?) : Parcelable, org.parceler.ParcelWrapper<Keyword.Author> {
	override fun getParcel(): Keyword.Author? {
		return author
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(author, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(author: Keyword.Author?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(author)
			// an instance that was already written is stored by its identity only
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(author))
				// Read expects exactly this order, the author text first and then the flag, so the
				// two methods must change together.
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword.Author::class.java, author, "author"))
				// True becomes 1 and false becomes 0.
				parcel.writeInt(if (org.parceler.InjectionUtil.getField<Boolean>(Boolean::class.javaPrimitiveType, Keyword.Author::class.java, author, "caseSensitive")) 1 else 0)
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.Author? {
			var __id: Int
			__id = parcel.readInt()
			var author: Keyword.Author?
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				author = identityMap.get<Keyword.Author>(__id)
			} else {
				// reserve an identity first so that reference loops are detected while reading
				val __cid = identityMap.reserve()
				// The empty Author is registered under a reserved identity before its fields are
				// filled.
				author = Keyword.Author()
				identityMap.put(__cid, author)
				org.parceler.InjectionUtil.setField(Keyword.Author::class.java, author, "author", parcel.readString())
				// Any stored int other than 1 gives false.
				org.parceler.InjectionUtil.setField(Keyword.Author::class.java, author, "caseSensitive", parcel.readInt() == 1)
				// The written identity is then bound to the finished object, so later references
				// in the same parcel resolve to it.
				identityMap.put(__id, author)
				return author
			}
			return author
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$Author$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$Author$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$Author$$Parcelable` {
					return `Keyword$Author$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$Author$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
