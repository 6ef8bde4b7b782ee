/*
 * Writes and restores the image, fan count and verified flag of
 * FacebookPageInfo.FacebookPageCustomData as a Parcel record. The record can stand alone through
 * writeToParcel and CREATOR, or sit nested inside the FacebookPageInfo wrapper, which passes in
 * its shared IdentityCollection. Each record starts with an int id. A repeated instance is written
 * as that id alone, and read returns the object already rebuilt for it. After the id come a
 * string, a long and an int-encoded boolean, and read must take them back in that order or every
 * later field in the parcel shifts.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FacebookPageInfo$FacebookPageCustomData$$Parcelable`(private val customData: FacebookPageInfo.FacebookPageCustomData) :
    Parcelable, ParcelWrapper<FacebookPageInfo.FacebookPageCustomData> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(customData, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): FacebookPageInfo.FacebookPageCustomData {
        return customData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FacebookPageInfo$FacebookPageCustomData$$Parcelable`> =
            object : Parcelable.Creator<`FacebookPageInfo$FacebookPageCustomData$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `FacebookPageInfo$FacebookPageCustomData$$Parcelable` {
                    return `FacebookPageInfo$FacebookPageCustomData$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`FacebookPageInfo$FacebookPageCustomData$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            i: FacebookPageInfo.FacebookPageCustomData,
            parcel: Parcel,
            flags: Int,
            context: IdentityCollection
        ) {
            val id = context.getKey(i)
            // Any key other than -1 means this instance already sits earlier in the parcel, so
            // only its id is written and the fields are skipped.
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            parcel.writeInt(context.put(i))
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    FacebookPageInfo.FacebookPageCustomData::class.java,
                    i,
                    "image"
                )
            )
            // The long is written unchanged, so a fanCount left at its default goes out as -100
            // and comes back as -100.
            parcel.writeLong(
                InjectionUtil.getField(
                    Long::class.java,
                    FacebookPageInfo.FacebookPageCustomData::class.java,
                    i,
                    "fanCount"
                )!!
            )
            // The boolean travels as an int: true becomes 1 and false becomes 0, matching the == 1
            // test in read.
            parcel.writeInt(
                if (InjectionUtil.getField(
                        Boolean::class.java, FacebookPageInfo.FacebookPageCustomData::class.java, i,
                        "isVerified"
                    )!!
                ) 1 else 0
            )
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            context: IdentityCollection
        ): FacebookPageInfo.FacebookPageCustomData {
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    // A reserved id means that object has not finished being rebuilt, so read
                    // throws instead of returning it.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as FacebookPageInfo.FacebookPageCustomData
            }
            // The empty instance is stored under a reserved slot before any field is read, so the
            // context already holds it while its fields are filled.
            val i = context.reserve()
            val fi = FacebookPageInfo.FacebookPageCustomData()
            context.put(i, fi)
            InjectionUtil.setField(
                FacebookPageInfo.FacebookPageCustomData::class.java,
                fi,
                "image",
                parcel.readString()
            )
            InjectionUtil.setField(
                FacebookPageInfo.FacebookPageCustomData::class.java,
                fi,
                "fanCount",
                parcel.readLong()
            )
            // Only the value 1 reads as true; 0 or any other int gives false.
            val z = parcel.readInt() == 1
            InjectionUtil.setField(
                FacebookPageInfo.FacebookPageCustomData::class.java, fi,
                "isVerified", z
            )
            // Mapping the parcel id to the rebuilt object lets a later record carrying only this
            // id return the same instance.
            context.put(id, fi)
            return fi
        }
    }
}
