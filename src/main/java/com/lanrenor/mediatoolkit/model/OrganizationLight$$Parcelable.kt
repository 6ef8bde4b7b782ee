/*
 * Wraps an OrganizationLight so it can travel in an Android Parcel, storing its id and name. write
 * gives each new instance a key from an IdentityCollection and writes that key before the fields,
 * so an instance written twice is stored only once. read uses the same key either to rebuild the
 * instance or to return the one already read. CREATOR passes a fresh collection to read, just as
 * writeToParcel does to write.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OrganizationLight$$Parcelable`(`object`: OrganizationLight?) : Parcelable, ParcelWrapper<OrganizationLight?> {

    private val organizationLight: OrganizationLight? = `object`

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(organizationLight, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): OrganizationLight? = organizationLight

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`OrganizationLight$$Parcelable`> =
            object : Parcelable.Creator<`OrganizationLight$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `OrganizationLight$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`OrganizationLight$$Parcelable`?> = arrayOfNulls(size)
            }

        /** -1 stands for null, as Parceler writes it. */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): OrganizationLight? {
            val identity = parcel.readInt()
            // A key seen before returns the same object, so shared references stay shared after
            // reading.
            if (identityMap.containsKey(identity)) {
                // A key that is only reserved belongs to an instance still being built, so meeting
                // it again means a cycle.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as OrganizationLight?
            }
            if (identity == -1) {
                return null
            }
            val reservation = identityMap.reserve()
            // Read in the order write uses: id, then name.
            val organizationLight = OrganizationLight(parcel.readLong(), parcel.readString() ?: "")
            identityMap.put(reservation, organizationLight)
            identityMap.put(identity, organizationLight)
            return organizationLight
        }

        @JvmStatic
        fun write(organizationLight: OrganizationLight?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet in the collection, so only new instances
            // have their fields written.
            val identity = identityMap.getKey(organizationLight)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else if (organizationLight == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(identityMap.put(organizationLight))
                parcel.writeLong(organizationLight.id)
                parcel.writeString(organizationLight.name)
            }
        }
    }
}
