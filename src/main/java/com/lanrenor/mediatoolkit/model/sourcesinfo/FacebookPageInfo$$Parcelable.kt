/*
 * Flattens a FacebookPageInfo into an Android Parcel and rebuilds it through the Parcelable
 * interface. The wrapper holds one instance. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods call into the
 * custom-data and id-data wrappers with that same collection. Every object goes out as an int id
 * followed by its fields, or as the id alone once the collection has seen it, so a shared
 * reference comes back as one instance. read must consume fields in exactly the order write emits
 * them: name, customData, then idData.
 */
package com.lanrenor.mediatoolkit.model.sourcesinfo

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FacebookPageInfo$$Parcelable`(private val info: FacebookPageInfo) : Parcelable,
    ParcelWrapper<FacebookPageInfo> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per top-level write means ids are unique only within this one
        // parcel.
        write(info, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): FacebookPageInfo {
        return info
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FacebookPageInfo$$Parcelable`> =
            object : Parcelable.Creator<`FacebookPageInfo$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `FacebookPageInfo$$Parcelable` {
                    return `FacebookPageInfo$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`FacebookPageInfo$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            i: FacebookPageInfo,
            parcel: Parcel,
            flags: Int,
            context: IdentityCollection
        ) {
            // getKey gives -1 for an instance not yet written. Any other value is the id assigned
            // earlier in this parcel, and writing just that id lets read hand back the same
            // object.
            val id = context.getKey(i)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            // put registers the instance and returns its new id, which read later uses to store
            // the rebuilt object.
            parcel.writeInt(context.put(i))
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    FacebookPageInfo::class.java,
                    i,
                    "name"
                )
            )
            // Nested objects are written inline through their own wrappers and share the context,
            // so ids stay consistent across the whole tree. The !! makes a null field throw here.
            `FacebookPageInfo$FacebookPageCustomData$$Parcelable`.write(
                InjectionUtil.getField(
                    FacebookPageInfo.FacebookPageCustomData::class.java, FacebookPageInfo::class.java,
                    i, "customData"
                )!!, parcel,
                flags,
                context
            )

            `FacebookPageInfo$FacebookPageIdData$$Parcelable`.write(
                InjectionUtil.getField(
                    FacebookPageInfo.FacebookPageIdData::class.java, FacebookPageInfo::class.java,
                    i, "idData"
                )!!,
                parcel, flags, context
            )
        }

        @JvmStatic
        fun read(
            parcel: Parcel,
            context: IdentityCollection
        ): FacebookPageInfo {
            // An id already in the context is either a back-reference to a finished object, which
            // is returned as is, or one still reserved, which is treated as a loop.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(id) as FacebookPageInfo
            }
            // The empty instance is stored in a reserved slot before any field is read, so the
            // context already holds it while nested reads run.
            val i = context.reserve()
            val fi = FacebookPageInfo()
            context.put(i, fi)
            InjectionUtil.setField(
                FacebookPageInfo::class.java,
                fi,
                "name",
                parcel.readString()
            )

            InjectionUtil.setField(
                FacebookPageInfo::class.java, fi, "customData",
                `FacebookPageInfo$FacebookPageCustomData$$Parcelable`.read(parcel, context)
            )

            InjectionUtil.setField(
                FacebookPageInfo::class.java, fi, "idData",
                `FacebookPageInfo$FacebookPageIdData$$Parcelable`.read(parcel, context)
            )
            // Binding the parcel's id to the finished instance lets later records that carry only
            // this id resolve through the containsKey branch.
            context.put(id, fi)
            return fi
        }
    }

}
