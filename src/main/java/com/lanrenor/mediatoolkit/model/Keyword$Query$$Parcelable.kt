/*
 * Serialises a Keyword.Query as an int identity, then its phrase through the Phrase wrapper, then
 * a length-prefixed list of boolean queries, each through the BooleanQuery wrapper. All nested
 * calls share one IdentityCollection. Each BooleanQuery holds a Query again, so write and read
 * here recurse with that wrapper through every nested level of queries.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$Query$$Parcelable`(private val query: Keyword.Query?) : Parcelable, org.parceler.ParcelWrapper<Keyword.Query> {
	override fun getParcel(): Keyword.Query? {
		return query
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(query, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(query: Keyword.Query?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(query)
			// an instance that was already written is stored by its identity only
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(query))
				// The phrase comes first, so read can take it before the list length.
				`Keyword$Phrase$$Parcelable`.write(org.parceler.InjectionUtil.getField<Keyword.Phrase>(Keyword.Phrase::class.java, Keyword.Query::class.java, query, "phrase"), parcel, flags, identityMap)
				// a null list is written as length -1
				if (org.parceler.InjectionUtil.getField(org.parceler.InjectionUtil.GenericType<List<Keyword.BooleanQuery?>>(), Keyword.Query::class.java, query, "booleanQueries") == null) {
					parcel.writeInt(-1)
				} else {
					// For example, a list of two entries writes the int 2 followed by two complete
					// BooleanQuery records, and each of those may contain a whole nested Query.
					parcel.writeInt(org.parceler.InjectionUtil.getField(org.parceler.InjectionUtil.GenericType<List<Keyword.BooleanQuery?>>(), Keyword.Query::class.java, query, "booleanQueries").size)
					val iterator = org.parceler.InjectionUtil.getField(org.parceler.InjectionUtil.GenericType<List<Keyword.BooleanQuery?>>(), Keyword.Query::class.java, query, "booleanQueries").iterator()
					// Entries are written in list order and read back into the same positions.
					while (iterator.hasNext()) {
						val booleanQuery = iterator.next()
						`Keyword$BooleanQuery$$Parcelable`.write(booleanQuery, parcel, flags, identityMap)
					}
				}
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.Query? {
			var __id: Int
			__id = parcel.readInt()
			var query: Keyword.Query?
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				query = identityMap.get<Keyword.Query>(__id)
			} else {
				// reserve an identity first so that reference loops are detected while reading
				val __cid = identityMap.reserve()
				query = Keyword.Query()
				identityMap.put(__cid, query)
				org.parceler.InjectionUtil.setField(Keyword.Query::class.java, query, "phrase", `Keyword$Phrase$$Parcelable`.read(parcel, identityMap))
				// A length of -1 restores null and 0 restores an empty list, so null and empty
				// stay distinct.
				val length = parcel.readInt()
				var list: MutableList<Keyword.BooleanQuery?>?
				if (length < 0) {
					list = null
				} else {
					// The ArrayList gets the stored length as its initial capacity, and each
					// element read consumes one BooleanQuery record from the parcel.
					list = ArrayList(length)
					for (i in 0 until length) {
						list.add(`Keyword$BooleanQuery$$Parcelable`.read(parcel, identityMap))
					}
				}
				// The list is injected only after all its elements are read.
				org.parceler.InjectionUtil.setField(Keyword.Query::class.java, query, "booleanQueries", list)
				// The written identity is bound only once the whole subtree has been read.
				identityMap.put(__id, query)
				return query
			}
			return query
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$Query$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$Query$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$Query$$Parcelable` {
					return `Keyword$Query$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$Query$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
