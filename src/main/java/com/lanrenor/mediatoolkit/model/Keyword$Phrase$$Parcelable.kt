/*
 * Moves a Keyword.Phrase through a Parcel as an int identity, a caseSensitive flag as 1 or 0, and
 * the text string, reading private fields by name with InjectionUtil. The Query wrapper reaches it
 * with a shared IdentityCollection, or it is used alone through writeToParcel and CREATOR.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$Phrase$$Parcelable`(private val phrase: Keyword.Phrase?) : Parcelable, org.parceler.ParcelWrapper<Keyword.Phrase> {
	override fun getParcel(): Keyword.Phrase? {
		return phrase
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(phrase, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(phrase: Keyword.Phrase?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(phrase)
			// an instance that was already written is stored by its identity only
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(phrase))
				// The flag is written before the text, the reverse of the Author layout, and read
				// follows this order.
				parcel.writeInt(if (org.parceler.InjectionUtil.getField<Boolean>(Boolean::class.javaPrimitiveType, Keyword.Phrase::class.java, phrase, "caseSensitive")) 1 else 0)
				// A null text is kept as null, because Parcel.writeString accepts null.
				parcel.writeString(org.parceler.InjectionUtil.getField<String>(String::class.java, Keyword.Phrase::class.java, phrase, "text"))
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.Phrase? {
			var __id: Int
			__id = parcel.readInt()
			var phrase: Keyword.Phrase?
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				phrase = identityMap.get<Keyword.Phrase>(__id)
			} else {
				// reserve an identity first so that reference loops are detected while reading
				val __cid = identityMap.reserve()
				// The empty Phrase is registered under a reserved identity before its fields are
				// set.
				phrase = Keyword.Phrase()
				identityMap.put(__cid, phrase)
				// Only the int 1 reads back as true.
				org.parceler.InjectionUtil.setField(Keyword.Phrase::class.java, phrase, "caseSensitive", parcel.readInt() == 1)
				org.parceler.InjectionUtil.setField(Keyword.Phrase::class.java, phrase, "text", parcel.readString())
				// Binding the written identity lets later identity-only records for this phrase
				// return the same object.
				identityMap.put(__id, phrase)
				return phrase
			}
			return phrase
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$Phrase$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$Phrase$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$Phrase$$Parcelable` {
					return `Keyword$Phrase$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$Phrase$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
