/*
 * Moves a FeedOptions through an Android Parcel field by field, using InjectionUtil reflection so
 * that private fields such as _type can be read and written. write lays out an int identity and
 * then, for a new instance, showImages, similarGroupMentions, _type, sortBy, source and the nested
 * timeRange; read consumes exactly that sequence. The IdentityCollection passed between them is
 * shared with the TimeRange wrapper, so an object that appears twice in one parcel is written once
 * and read back as one instance.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.mediatoolkit.utils.`TimeRangesUtil$TimeRange$$Parcelable`
import com.lanrenor.mediatoolkit.utils.TimeRangesUtil
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FeedOptions$$Parcelable`(private val feedOptions: FeedOptions) : Parcelable, ParcelWrapper<FeedOptions> {

    override fun getParcel(): FeedOptions = feedOptions

    /**
     * A fresh IdentityCollection for each top-level write keeps identities local to this one
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(feedOptions, parcel, flags, IdentityCollection())

    override fun describeContents() = 0

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`FeedOptions$$Parcelable`> {
            // Pairs with writeToParcel by starting its own empty IdentityCollection.
            override fun createFromParcel(parcel: Parcel): `FeedOptions$$Parcelable` =
                `FeedOptions$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`FeedOptions$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): FeedOptions {
            val id = parcel.readInt()
            val feedOptions: FeedOptions

            // An instance that was already read is reused; a reserved one means a construction loop
            if (map.containsKey(id)) {
                if (map.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return map.get(id) as FeedOptions
            } else {
                // The no-argument constructor supplies defaults, which the reads below then
                // overwrite; the reservation marks the instance as still being built.
                val reservation = map.reserve()
                feedOptions = FeedOptions()
                map.put(reservation, feedOptions)

                // Booleans travel as ints: 1 becomes true and any other value false, so 0 and 2
                // both give false.
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "showImages",
                    parcel.readInt() == 1
                )
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "similarGroupMentions",
                    parcel.readInt() == 1
                )
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "_type",
                    parcel.readString()
                )
                // The enum is stored by name, so the string "Reach" becomes SortOrder.Reach. A
                // null string sets the field to null, and a name that matches no constant makes
                // valueOf throw IllegalArgumentException.
                val sortByName = parcel.readString()
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "sortBy",
                    if (sortByName == null) null else FeedOptions.SortOrder.valueOf(
                        sortByName
                    )
                )
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "source",
                    parcel.readString()
                )
                // The same map is passed on so the TimeRange wrapper shares identities with this
                // object.
                InjectionUtil.setField(
                    FeedOptions::class.java,
                    feedOptions,
                    "timeRange",
                    `TimeRangesUtil$TimeRange$$Parcelable`.read(parcel, map)
                )
                // Registered under the identity read at the start, so later references in the same
                // parcel resolve to this instance.
                map.put(id, feedOptions)
                return feedOptions
            }
        }

        @JvmStatic
        fun write(feedOptions: FeedOptions, parcel: Parcel, flags: Int, map: IdentityCollection) {
            val id = map.getKey(feedOptions)

            // An instance that was already written is stored only by its identity
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The identity from put is written before any field, matching the readInt at the
                // start of read.
                parcel.writeInt(map.put(feedOptions))
                // true is written as 1 and false as 0.
                parcel.writeInt(
                    if (InjectionUtil.getField(
                            java.lang.Boolean.TYPE,
                            FeedOptions::class.java,
                            feedOptions,
                            "showImages"
                        )
                    ) 1 else 0
                )
                parcel.writeInt(
                    if (InjectionUtil.getField(
                            java.lang.Boolean.TYPE,
                            FeedOptions::class.java,
                            feedOptions,
                            "similarGroupMentions"
                        )
                    ) 1 else 0
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        FeedOptions::class.java,
                        feedOptions,
                        "_type"
                    )
                )
                parcel.writeString(
                    run {
                        // Stored as the constant's name, so a parcel can be read back only while
                        // SortOrder still has a constant with that name.
                        val enumValue = InjectionUtil.getField(
                            FeedOptions.SortOrder::class.java,
                            FeedOptions::class.java,
                            feedOptions,
                            "sortBy"
                        )

                        if (enumValue == null) null else enumValue.name
                    }
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        FeedOptions::class.java,
                        feedOptions,
                        "source"
                    )
                )
                // Written last, so read must also read timeRange last; the shared map lets the
                // TimeRange wrapper write only an identity for an instance it has already written.
                `TimeRangesUtil$TimeRange$$Parcelable`.write(
                    InjectionUtil.getField(
                        TimeRangesUtil.TimeRange::class.java,
                        FeedOptions::class.java,
                        feedOptions,
                        "timeRange"
                    ),
                    parcel,
                    flags,
                    map
                )
            }

        }
    }
}
