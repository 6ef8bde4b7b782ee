/*
 * Writes and reads a Keyword.AllowedSentiment enum value as an int identity followed by the
 * constant's name. The other wrappers can call it with their shared IdentityCollection, or it can
 * run on its own through writeToParcel and CREATOR, each of which starts an empty collection.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$AllowedSentiment$$Parcelable`(private val allowedSentiment: Keyword.AllowedSentiment?) : Parcelable, org.parceler.ParcelWrapper<Keyword.AllowedSentiment?> {
	override fun getParcel(): Keyword.AllowedSentiment? {
		return allowedSentiment
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(allowedSentiment, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(allowedSentiment: Keyword.AllowedSentiment?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(allowedSentiment)
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(allowedSentiment))
				// A null value is stored as a null string, so it survives the round trip.
				parcel.writeString(if (allowedSentiment == null) null else allowedSentiment!!.name)
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.AllowedSentiment? {
			var __id: Int
			__id = parcel.readInt()
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return identityMap.get<Keyword.AllowedSentiment>(__id)
			} else {
				var sentiment: Keyword.AllowedSentiment? = null
				// A null string means null was written. Otherwise Enum.valueOf maps the name back
				// and throws IllegalArgumentException for a name the enum no longer has, for
				// example after a constant is renamed.
				val __cid = parcel.readString()
				sentiment = if (__cid == null) null else java.lang.Enum.valueOf(Keyword.AllowedSentiment::class.java, __cid)
				// No identity is reserved beforehand, since an enum has no nested fields to read
				// and nothing can refer back to it partway through a read.
				identityMap.put(__id, sentiment)
				return sentiment
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$AllowedSentiment$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$AllowedSentiment$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$AllowedSentiment$$Parcelable` {
					return `Keyword$AllowedSentiment$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$AllowedSentiment$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
