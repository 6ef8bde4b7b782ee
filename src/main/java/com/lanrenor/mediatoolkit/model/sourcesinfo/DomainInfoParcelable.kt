/*
 * Lets a DomainInfo cross an Android Parcel with the same Parceler identity scheme, where
 * writeToParcel and CREATOR each open a fresh IdentityCollection and call the companion's write or
 * read. A first occurrence is written as a new int identity followed by name as a string. A repeat
 * within the collection is written as its identity alone and read back as the instance already
 * built. Since name is a val, read sets it on a default-constructed instance through InjectionUtil
 * rather than by assignment.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler looks this wrapper up by the "$$Parcelable" suffix of the model's name.
class `DomainInfo$$Parcelable`(private var domainInfo: DomainInfo) : Parcelable, ParcelWrapper<DomainInfo> {


    override fun writeToParcel(p0: Parcel, p1: Int) {
        write(this.domainInfo, p0!!, p1, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): DomainInfo? = domainInfo

    companion object {
        @JvmField @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`DomainInfo$$Parcelable`> = object : Parcelable.Creator<`DomainInfo$$Parcelable`> {
            override fun newArray(size: Int): Array<`DomainInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel?): `DomainInfo$$Parcelable` {
                return `DomainInfo$$Parcelable`(read(source!!, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, repo: IdentityCollection): DomainInfo {
            val identity = parcel.readInt()
            // A seen identity returns the shared instance, but a reserved one is still being built
            // higher up this read and raises instead.
            if (repo.containsKey(identity)) {
                if (repo.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repo.get(identity) as DomainInfo
            } else {
                val toBuild = repo.reserve()
                val domainInfo = DomainInfo()
                repo.put(toBuild, domainInfo)
                // Reads the string at the same position write placed it, right after the identity.
                InjectionUtil.setField(DomainInfo::class.java, domainInfo, "name", parcel.readString())
                repo.put(identity, domainInfo)
                return domainInfo
            }
        }

        @JvmStatic
        fun write(domainInfo: DomainInfo, parcel: Parcel, i: Int, repo: IdentityCollection) {
            val identity = repo.getKey(domainInfo)
            // -1 marks an instance not yet in this collection.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(repo.put(domainInfo))
                parcel.writeString(InjectionUtil.getField(String::class.java, DomainInfo::class.java, domainInfo, "name"))
            }
        }
    }

}
