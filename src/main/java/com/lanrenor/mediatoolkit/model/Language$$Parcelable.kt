/*
 * Converts a Language to and from an Android Parcel through a wrapper that Android can pass as a
 * Parcelable. The companion's write and read do the work. They share an IdentityCollection, so an
 * instance repeated within one parcel is written once and later referenced by its integer
 * identity. Fields are set and fetched reflectively by name, so renaming countryCode or
 * languageName in Language means changing these strings too.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Language$$Parcelable`(`object`: Language) : Parcelable, ParcelWrapper<Language> {

    private val language: Language = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(language, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun getParcel(): Language {
        return language
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Language$$Parcelable`> =
            object : Parcelable.Creator<`Language$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `Language$$Parcelable` {
                    return `Language$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`Language$$Parcelable`?> {

                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Language {
            val identity = parcel.readInt()
            // A known identity returns the instance built earlier, so references that were shared
            // before writing are still shared after reading.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(identity) as Language
                }
            } else {
                // Reserve the slot before reading fields so reference loops can be detected
                val reservation = identityMap.reserve()
                val language = Language()
                identityMap.put(reservation, language)
                // countryCode is read before languageName because write emits them in that order,
                // and swapping either side mixes up the two values.
                InjectionUtil.setField(
                    Language::class.java,
                    language,
                    "countryCode",
                    parcel.readString()
                )
                InjectionUtil.setField(
                    Language::class.java,
                    language,
                    "languageName",
                    parcel.readString()
                )
                identityMap.put(identity, language)
                return language
            }
        }

        @JvmStatic
        fun write(language: Language, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey yields -1 for an object not yet in the collection. Writing the same Language
            // twice with one collection emits an id and two strings the first time and only the id
            // the second time.
            val identity = identityMap.getKey(language)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(language))
                parcel.writeString(InjectionUtil.getField(String::class.java, Language::class.java, language, "countryCode"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Language::class.java, language, "languageName"))
            }
        }
    }
}
