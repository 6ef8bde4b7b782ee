/*
 * Encodes a Keyword.BooleanQuery as an int identity, its clause enum by name and its nested query,
 * and decodes them in that order. The query goes to the Query wrapper with the same
 * IdentityCollection. That wrapper in turn writes its list of boolean queries through this one, so
 * the two recurse into each other for nested queries.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException

class `Keyword$BooleanQuery$$Parcelable`(private val booleanQuery: Keyword.BooleanQuery?) : Parcelable, org.parceler.ParcelWrapper<Keyword.BooleanQuery> {
	override fun getParcel(): Keyword.BooleanQuery? {
		return booleanQuery
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			write(booleanQuery, parcel, flags, org.parceler.IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmStatic
		fun write(booleanQuery: Keyword.BooleanQuery?, parcel: Parcel, flags: Int, identityMap: org.parceler.IdentityCollection) {
			val __id = identityMap.getKey(booleanQuery)
			// an instance that was already written is stored by its identity only
			if (__id != -1) {
				parcel.writeInt(__id)
			} else {
				parcel.writeInt(identityMap.put(booleanQuery))
				// The clause is written inline by name rather than through the Clause wrapper, so
				// it carries no identity int of its own.
				val clause = org.parceler.InjectionUtil.getField<Keyword.BooleanQuery.Clause>(Keyword.BooleanQuery.Clause::class.java, Keyword.BooleanQuery::class.java, booleanQuery, "clause")
				// A null clause becomes a null string.
				parcel.writeString(if (clause == null) null else clause.name)
				// The nested query comes after the clause, and read takes them in the same order.
				`Keyword$Query$$Parcelable`.write(org.parceler.InjectionUtil.getField<Keyword.Query>(Keyword.Query::class.java, Keyword.BooleanQuery::class.java, booleanQuery, "query"), parcel, flags, identityMap)
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: org.parceler.IdentityCollection): Keyword.BooleanQuery? {
			var __id: Int
			__id = parcel.readInt()
			var booleanQuery: Keyword.BooleanQuery?
			if (identityMap.containsKey(__id)) {
				if (identityMap.isReserved(__id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				booleanQuery = identityMap.get<Keyword.BooleanQuery>(__id)
			} else {
				// reserve an identity first so that reference loops are detected while reading
				val __cid = identityMap.reserve()
				// The empty shell is registered under a reserved identity before the recursive
				// query read below.
				booleanQuery = Keyword.BooleanQuery()
				identityMap.put(__cid, booleanQuery)
				val clauseName = parcel.readString()
				// A non-null name is turned back into a Clause constant, and Enum.valueOf throws
				// for a name the enum does not have.
				org.parceler.InjectionUtil.setField(Keyword.BooleanQuery::class.java, booleanQuery, "clause", (if (clauseName == null) null else java.lang.Enum.valueOf(Keyword.BooleanQuery.Clause::class.java, clauseName)))
				// This call consumes the whole nested query, including its own boolean query list,
				// before it returns.
				org.parceler.InjectionUtil.setField(Keyword.BooleanQuery::class.java, booleanQuery, "query", `Keyword$Query$$Parcelable`.read(parcel, identityMap))
				identityMap.put(__id, booleanQuery)
				return booleanQuery
			}
			return booleanQuery
		}

		@JvmField
		val CREATOR: Parcelable.Creator<`Keyword$BooleanQuery$$Parcelable`>
				= object : Parcelable.Creator<`Keyword$BooleanQuery$$Parcelable`> {

			override fun createFromParcel(parcel: Parcel): `Keyword$BooleanQuery$$Parcelable` {
					return `Keyword$BooleanQuery$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Keyword$BooleanQuery$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}
	}
}
