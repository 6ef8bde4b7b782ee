/*
 * Flattens a KeywordCreate into an Android Parcel and rebuilds it, wrapping the instance so it can
 * travel as a Parcelable. Both directions run through the companion's write and read, which share
 * an IdentityCollection, so an instance seen earlier in the same parcel is stored only as its
 * integer identity. The nested keyword definition goes to its own wrapper with the same
 * collection. InjectionUtil reaches fields by name, so the name strings must match KeywordCreate's
 * properties. The id property is never written, so a rebuilt object keeps its default of 0.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `KeywordCreate$$Parcelable`(`object`: KeywordCreate) :
    Parcelable, ParcelWrapper<KeywordCreate> {

    private val keywordCreate: KeywordCreate = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a fresh identity collection, so identities only mean
        // something within one parcel.
        write(keywordCreate, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): KeywordCreate {
        return keywordCreate
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`KeywordCreate$$Parcelable`> =
            object : Parcelable.Creator<`KeywordCreate$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `KeywordCreate$$Parcelable` {
                    return `KeywordCreate$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`KeywordCreate$$Parcelable`?> {

                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): KeywordCreate {
            // The leading int is either a back-reference to an instance already rebuilt from this
            // parcel or the identity of a new one whose fields follow.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as KeywordCreate
                }
            } else {
                // Reserve the slot before reading fields so reference loops can be detected
                val reservation = identityMap.reserve()
                val keywordCreate = KeywordCreate()
                identityMap.put(reservation, keywordCreate)
                // Fields must be read in the order write emits them, keyword definition first and
                // then name, or each value lands in the wrong property.
                InjectionUtil.setField(
                    KeywordCreate::class.java,
                    keywordCreate,
                    "keywordData",
                    `Keyword$Definition$$Parcelable`.read(parcel, identityMap)
                )
                InjectionUtil.setField(
                    KeywordCreate::class.java,
                    keywordCreate,
                    "name",
                    parcel.readString()
                )
                identityMap.put(identity, keywordCreate)
                return keywordCreate
            }
        }

        @JvmStatic
        fun write(keywordCreate: KeywordCreate, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(keywordCreate)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(keywordCreate))
                val keywordData = InjectionUtil.getField(Keyword.Definition::class.java, KeywordCreate::class.java, keywordCreate, "keywordData")
                `Keyword$Definition$$Parcelable`.write(keywordData, parcel, flags, identityMap)
                parcel.writeString(InjectionUtil.getField(String::class.java, KeywordCreate::class.java, keywordCreate, "name"))
            }
        }
    }
}
