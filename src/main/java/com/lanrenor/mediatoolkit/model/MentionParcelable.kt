/*
 * Writes a Mention into an Android Parcel and rebuilds it field by field, using Parceler's
 * InjectionUtil to read and set fields by name. write and read walk the fields in the same fixed
 * order, and that order is the wire format: moving, adding or removing a field on one side only
 * makes every later read take the wrong value. An IdentityCollection shared across one pass gives
 * each object an integer key. An object met twice is written once and later referenced by key, and
 * the same instance comes back on read. Nested keywords, locations and tags go through their own
 * Parcelable helpers with the same collection.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable
import com.lanrenor.mediatoolkit.model.typeconverter.StringList
import com.lanrenor.mediatoolkit.model.typeconverter.`StringList$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a possibly null Mention so it can be put in an Intent or Bundle; getParcel returns the
 * wrapped instance.
 */
class `Mention$$Parcelable`(
        mention: Mention?
) : Parcelable, ParcelWrapper<Mention?> {
    private val mention: Mention?

    init {
        this.mention = mention
    }

    public override fun getParcel(): Mention? {
        return mention
    }

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so keys are shared only within
        // this one mention and the objects nested in it.
        write(mention, parcel, flags, IdentityCollection())
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel to rebuild the wrapper, again with a fresh
     * IdentityCollection, matching writeToParcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Mention$$Parcelable`> =
                object : Parcelable.Creator<`Mention$$Parcelable`> {
                    override fun createFromParcel(parcel: Parcel): `Mention$$Parcelable` {
                        return `Mention$$Parcelable`(
                                read(
                                        parcel,
                                        IdentityCollection()
                                )
                        )
                    }

                    override fun newArray(size: Int): Array<`Mention$$Parcelable`?> {
                        return arrayOfNulls<`Mention$$Parcelable`>(size)
                    }
                }

        /**
         * Reads the identity key first; a key already in repo returns the stored instance without
         * reading any fields.
         */
        @JvmStatic
        fun read(parcel: Parcel, repo: IdentityCollection): Mention? {
            val i = parcel.readInt()
            var mention: Mention? = null

            if (repo.containsKey(i)) {
                // A reserved key means the object is still being rebuilt further up the call
                // stack, so the stream refers back to an unfinished instance and reading stops
                // with an exception.
                if (!repo.isReserved(i))
                    mention = repo.get(i) as Mention
                else
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
                            + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            } else {
                // The empty Mention is put under a reservation before its fields are read, so
                // nested readers sharing repo can find it.
                val reservation = repo.reserve()
                mention = Mention()
                repo.put(reservation, mention)
                // Fields follow write's order exactly: keywords, tagFeedLocations, reach,
                // _timestampSeconds, title, type, url, similarNum, mention, influence, tags,
                // photoUrl, sourceImageUrl, from, id, _sentiment.
                InjectionUtil.setField(Mention ::
                class.java, mention, "keywords", `StringList$$Parcelable`.read(parcel,
                        repo)
                )
                // A count of -1 marks a null list, which is set as null; otherwise that many
                // locations follow, for example 2 followed by two location records.
                var i2 = parcel.readInt()
                val locationList: ArrayList<TagFeedLocation?>? = if (i2 < 0)
                    null
                else
                    ArrayList<TagFeedLocation?>(i2)
                for (i1 in 0 until i2)
                    locationList!!.add(`TagFeedLocation$$Parcelable`.read(parcel, repo))
                InjectionUtil.setField(Mention ::class.java, mention, "tagFeedLocations", locationList)
                InjectionUtil.setField(Mention ::class.java, mention, "reach", parcel.readInt())
                InjectionUtil.setField(Mention ::class.java, mention, "_timestampSeconds",
                    parcel.readLong())
                InjectionUtil.setField(Mention ::class.java, mention, "title", parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "type", parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "url", parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "similarNum", parcel.readInt())
                InjectionUtil.setField(Mention ::class.java, mention, "mention",
                    parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "influence", parcel.readInt())
                i2 = parcel.readInt()
                // Tags use the same count-then-items layout as the locations.
                val tagList: ArrayList<Category.Tag?>? = if (i2 < 0)
                    null
                else
                    ArrayList<Category.Tag?>(i2)
                for (i1 in 0 until i2)
                    tagList!!.add(`Category$Tag$$Parcelable`.read(parcel, repo))
                InjectionUtil.setField(Mention ::class.java, mention, "tags", tagList)
                InjectionUtil.setField(Mention ::class.java, mention, "photoUrl",
                    parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "sourceImageUrl",
                    parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "from",
                    parcel.readString())
                InjectionUtil.setField(Mention ::class.java, mention, "id", parcel.readLong())
                InjectionUtil.setField(Mention ::class.java, mention, "_sentiment",
                    parcel.readString())
                // The finished instance is stored under the key read at the start, so later
                // references to that key return it.
                repo.put(i, mention)
            }

            return mention
        }

        /**
         * Writes only the key for an object already in repo; otherwise it registers the object,
         * writes the new key and then every field.
         */
        @JvmStatic
        fun write(mention: Mention?, parcel: Parcel, flags: Int, repo: IdentityCollection) {
            var id = repo.getKey(mention)

            if (id != -1)
                parcel.writeInt(id)
            else {
                // repo.put returns the new key, which read consumes as its first int before the
                // fields.
                parcel.writeInt(repo.put(mention))
                `StringList$$Parcelable`.write(InjectionUtil.getField(StringList ::
                class.java, Mention ::class.java, mention, "keywords"), parcel,
                        flags, repo)

                // Both the null check and the count come from the field named tagFeedLocations; a
                // null list is written as -1 with no items.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<TagFeedLocation>>(), Mention ::
                        class.java, mention, "tagFeedLocations") == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<TagFeedLocation>>(), Mention ::class
                            .java, mention, "tagFeedLocations").size)

                    for (m in InjectionUtil.getField(InjectionUtil.GenericType<List<TagFeedLocation>>(),
                            Mention ::class.java, mention, "tagFeedLocations"))
                        `TagFeedLocation$$Parcelable`.write(m, parcel, flags, repo)

                }

                // Primitive fields are written as int or long and read back with the matching
                // readInt or readLong, so changing a type needs both sides updated.
                parcel.writeInt(InjectionUtil.getField(Int :: class.java, Mention ::class.java,
                    mention, "reach").toInt())
                parcel.writeLong(InjectionUtil.getField(Long :: class.java, Mention ::
                class.java, mention, "_timestampSeconds").toLong())
                parcel.writeString(InjectionUtil.getField(String :: class.java,
                    Mention ::class.java, mention, "title"))
                parcel.writeString(InjectionUtil.getField(String :: class.java,
                    Mention ::class.java, mention, "type"))
                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::
                class.java, mention, "url"))
                parcel.writeInt(InjectionUtil.getField(Int :: class.java, Mention ::class.java,
                    mention, "similarNum").toInt())
                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::
                class.java, mention, "mention"))
                parcel.writeInt(InjectionUtil.getField(Int :: class.java,
                    Mention ::class.java, mention, "influence").toInt())

                // Uses the same -1 or count-then-items layout as tagFeedLocations, and read
                // rebuilds it into tagList.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<Category.Tag>>(), Mention ::class.java, mention, "tags") == null)
                    parcel.writeInt(-1)
                else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<Category.Tag>>(),
                        Mention ::class
                            .java, mention, "tags").size)
                    for (m in InjectionUtil.getField(InjectionUtil.GenericType<List<Category.Tag>>(), Mention ::class.java,
                        mention, "tags"))
                        `Category$Tag$$Parcelable`.write(m, parcel, flags, repo)

                }

                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::class.java, mention,
                    "photoUrl"))
                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::class.java, mention,
                    "sourceImageUrl"))
                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::class.java, mention,
                    "from"))
                // id is written near the end, not first, and read restores it at the same
                // position.
                parcel
                        .writeLong(InjectionUtil.getField(Long :: class.java, Mention ::class.java, mention,
                            "id").toLong())
                // _sentiment is the last field, so it is the final value read.
                parcel.writeString(InjectionUtil.getField(String :: class.java, Mention ::class.java, mention,
                    "_sentiment"))
            }

        }
    }
}
