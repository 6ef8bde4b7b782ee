/*
 * Reads and writes a Keyword.BooleanQuery.Clause as an int identity followed by the constant's
 * name, with null kept as a null string. The BooleanQuery wrapper writes its clause inline
 * instead, without the identity int.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$BooleanQuery$Clause$$Parcelable`(private val clause: Keyword.BooleanQuery.Clause?) : Parcelable, org.parceler.ParcelWrapper<Keyword.BooleanQuery.Clause?> {
	override fun getParcel(): Keyword.BooleanQuery.Clause? {
		return clause
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(clause, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(clause: Keyword.BooleanQuery.Clause?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			// A Clause already present in this identityMap is written as its identity alone, with
			// no name after it.
			val __id = identityMap.getKey(clause)
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(clause))
				// The constant is stored by name, so the parcel depends on constant names rather
				// than ordinals.
				parcel.writeString(if (clause == null) null else clause!!.name)
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.BooleanQuery.Clause? {
			var __id: Int
			__id = parcel.readInt()
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return identityMap.get<Keyword.BooleanQuery.Clause>(__id)
			} else {
				var clause: Keyword.BooleanQuery.Clause? = null
				val __cid = parcel.readString()
				// A null name gives null, and an unknown name makes Enum.valueOf throw
				// IllegalArgumentException.
				clause = if (__cid == null) null else java.lang.Enum.valueOf(Keyword.BooleanQuery.Clause::class.java, __cid)
				// The value is bound under the written identity, so a later identity-only record
				// for the same constant returns it.
				identityMap.put(__id, clause)
				return clause
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$BooleanQuery$Clause$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$BooleanQuery$Clause$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$BooleanQuery$Clause$$Parcelable` {
					return `Keyword$BooleanQuery$Clause$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$BooleanQuery$Clause$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
