/*
 * Carries FacebookPageInfo.FacebookPageIdData, the page id and page name pair, through a Parcel.
 * It works alone via writeToParcel and CREATOR, or nested in the FacebookPageInfo record with that
 * record's shared IdentityCollection. write emits an int id and then the two strings, or just the
 * id for an instance already written. read mirrors that: it returns the earlier object for a seen
 * id, and otherwise fills a new empty instance and records it under the id.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FacebookPageInfo$FacebookPageIdData$$Parcelable`(private val idData: FacebookPageInfo.FacebookPageIdData) :
    Parcelable, ParcelWrapper<FacebookPageInfo.FacebookPageIdData> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Starting a new IdentityCollection here means this wrapper's ids count only within its
        // own parcel.
        write(idData, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): FacebookPageInfo.FacebookPageIdData {
        return idData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FacebookPageInfo$FacebookPageIdData$$Parcelable`> =
            object : Parcelable.Creator<`FacebookPageInfo$FacebookPageIdData$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `FacebookPageInfo$FacebookPageIdData$$Parcelable` {
                    return `FacebookPageInfo$FacebookPageIdData$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`FacebookPageInfo$FacebookPageIdData$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            i: FacebookPageInfo.FacebookPageIdData,
            parcel: Parcel,
            flags: Int,
            context: IdentityCollection
        ) {
            val id = context.getKey(i)
            // A key other than -1 marks an instance already written, so the record is shortened to
            // its id.
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            parcel.writeInt(context.put(i))
            // The id string is written before the name, the reverse of the constructor's parameter
            // order. read takes them in this write order, so the two methods must change together.
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    FacebookPageInfo.FacebookPageIdData::class.java,
                    i,
                    "facebookPageId"
                )
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    FacebookPageInfo.FacebookPageIdData::class.java,
                    i,
                    "facebookPageName"
                )
            )
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            context: IdentityCollection
        ): FacebookPageInfo.FacebookPageIdData {
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                // A reserved id means the object with this id is still being rebuilt, and
                // deserialization stops with an exception rather than return a half-filled
                // instance.
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as FacebookPageInfo.FacebookPageIdData
            }
            // The reserved slot is filled with the empty instance at once, so the context holds it
            // before either string is read.
            val i = context.reserve()
            val fi = FacebookPageInfo.FacebookPageIdData()
            context.put(i, fi)
            // A null string passed to writeString comes back as null from readString, so null
            // fields survive the round trip.
            InjectionUtil.setField(
                FacebookPageInfo.FacebookPageIdData::class.java,
                fi,
                "facebookPageId",
                parcel.readString()
            )
            InjectionUtil.setField(
                FacebookPageInfo.FacebookPageIdData::class.java,
                fi,
                "facebookPageName",
                parcel.readString()
            )
            // The parcel id is bound to the filled instance so later back-references return this
            // same object.
            context.put(id, fi)
            return fi
        }
    }
}
