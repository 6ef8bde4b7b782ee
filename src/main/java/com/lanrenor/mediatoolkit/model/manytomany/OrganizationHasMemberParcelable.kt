/*
 * Wraps an OrganizationHasMember so it can travel in an Android Parcel using Parceler's
 * identity-tracking scheme. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and delegate to the companion's write and read. Those two must agree on
 * layout: an int identity, then _organizationId and _memberId as longs. An instance already seen
 * in the same collection is written as its identity alone and read back as the object built
 * earlier, so repeated references stay one shared object. Both fields are fetched and set by name
 * through InjectionUtil.
 */
package com.lanrenor.mediatoolkit.model.manytomany

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler looks this wrapper up by the "$$Parcelable" suffix of the model's name.
class `OrganizationHasMember$$Parcelable`(private var organizationHasMember: OrganizationHasMember) : Parcelable, ParcelWrapper<OrganizationHasMember> {

    override fun writeToParcel(p0: Parcel, p1: Int) {
        write(this.organizationHasMember, p0!!, p1, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): OrganizationHasMember? = organizationHasMember

    companion object {
        @JvmField @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`OrganizationHasMember$$Parcelable`> = object : Parcelable.Creator<`OrganizationHasMember$$Parcelable`> {
            override fun newArray(size: Int): Array<`OrganizationHasMember$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel?): `OrganizationHasMember$$Parcelable` {
                // A fresh collection means identities only match within this one parcel's payload.
                return `OrganizationHasMember$$Parcelable`(read(source!!, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, repo: IdentityCollection): OrganizationHasMember {
            val identity = parcel.readInt()
            if (repo.containsKey(identity)) {
                // A reserved key marks an instance still under construction higher up this same
                // read, so returning it would hand back a half-built object.
                if (repo.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repo.get(identity) as OrganizationHasMember
            } else {
                // The empty instance is registered under a reserved key before its fields are
                // read, then stored under its written identity once filled.
                val toBuild = repo.reserve()
                val organizationHasMember = OrganizationHasMember()
                repo.put(toBuild, organizationHasMember)
                InjectionUtil.setField(OrganizationHasMember::class.java, organizationHasMember, "_organizationId", parcel.readLong())
                InjectionUtil.setField(OrganizationHasMember::class.java, organizationHasMember, "_memberId", parcel.readLong())
                repo.put(identity, organizationHasMember)
                return organizationHasMember
            }
        }

        @JvmStatic
        fun write(organizationHasMember: OrganizationHasMember, parcel: Parcel, i: Int, repo: IdentityCollection) {
            val identity = repo.getKey(organizationHasMember)
            // -1 means this collection has not seen the instance yet, so its fields must follow.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the new identity that read later stores the rebuilt instance under.
                parcel.writeInt(repo.put(organizationHasMember))
                // Field order here must match the setField order in read, or the ids come back
                // swapped.
                parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, OrganizationHasMember::class.java, organizationHasMember, "_organizationId"))
                parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, OrganizationHasMember::class.java, organizationHasMember, "_memberId"))
            }
        }
    }

}
