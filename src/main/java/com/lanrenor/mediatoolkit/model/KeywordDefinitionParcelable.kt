/*
 * Converts a Keyword.Definition to and from an Android Parcel through the Parceler runtime. The
 * wrapper holds one definition, and writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection before handing off to the companion's write and read. Those two walk the
 * definition's fields by name, in one fixed order that both sides must share exactly. Each object
 * is preceded by an identity number, so an instance seen again in the same parcel is written only
 * as that number and read back as the instance already built. Nested authors, the query and the
 * per-network id records are passed to their own wrapper classes along with the same context.
 */
package com.lanrenor.mediatoolkit.model

import android.os.Parcel
import android.os.Parcelable

import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`FacebookPageInfo$FacebookPageIdData$$Parcelable`
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds a possibly null definition. Being a Parcelable lets Android carry it, and being a
 * ParcelWrapper lets Parceler callers unwrap it with getParcel.
 */
class `Keyword$Definition$$Parcelable`(
        private val definition: Keyword.Definition?
) : Parcelable, ParcelWrapper<Keyword.Definition> {

  /**
   * A new IdentityCollection is created for every top-level write, so identity numbers start over
   * for each parcel. createFromParcel does the same on the reading side, which is why both sides
   * must number objects in the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    write(definition, parcel, flags, IdentityCollection())
  }

  /**
   * Zero sets no content flags, so nothing such as a file descriptor is declared for this parcel.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Returns the wrapped instance unchanged, which may be null.
   */
  override fun getParcel() = definition

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<`Keyword$Definition$$Parcelable`> {

      // Mirrors writeToParcel: a fresh context, then read. The result is wrapped even when read
      // returns null.
      override fun createFromParcel(parcel: Parcel): `Keyword$Definition$$Parcelable` {
        return `Keyword$Definition$$Parcelable`(read(parcel, IdentityCollection()))
      }

      // The array's slots are all null, as the Parcelable.Creator contract expects.
      override fun newArray(size: Int): Array<`Keyword$Definition$$Parcelable`?> = arrayOfNulls(size)

    }

    /**
     * Rebuilds a definition from the parcel's current position. The method either returns an
     * instance already built under the same identity, or creates a new one and fills every field
     * in the order write used. Each readInt and readString consumes data, so a field added,
     * removed or moved on only one side shifts every later field and produces wrong values or an
     * exception.
     */
    @JvmStatic
    fun read(parcel: Parcel, context: IdentityCollection): Keyword.Definition? {
      // The identity number is always the first int of an object, matching what write puts out
      // before any field.
      val identity = parcel.readInt()

      // A known identity means this object was written earlier in the same parcel, and only its
      // number was stored this time.
      if (context.containsKey(identity)) {
        // A reserved identity has no finished instance behind it. Reaching one means the graph
        // refers back into an object still under construction, and this path stops with an
        // exception instead of returning a half-built value.
        if(context.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        // Returning the stored instance keeps shared references shared: two places that pointed at
        // one definition before writing point at one object after reading.
        return context.get<Keyword.Definition>(identity)
      }

      // The empty instance is registered under a temporary reserved key before any field is read.
      // It is stored under the parcel's own identity only after all fields are set.
      val tempId = context.reserve()
      // Needs a no-argument constructor on Keyword.Definition. Every field is then injected
      // directly by name, and no constructor or setter is involved.
      val instance = Keyword.Definition()
      context.put(tempId, instance)
      // Each list is encoded as an int count followed by that many elements. A count of -1 means
      // the list itself was null, and 0 means it was empty. For example, ["a","b"] arrives as 2,
      // "a", "b". With count 0 the range 0..-1 runs no iterations, so an empty list comes back
      // empty and not as null.
      val notSubreddits: ArrayList<String?>?
      var count: Int = parcel.readInt()
      if (count < 0) {
        notSubreddits = null
      } else {
        notSubreddits = ArrayList<String?>(count)
        for (i in 0..count-1) {
          notSubreddits.add(parcel.readString())
        }
      }
      // setField assigns the field named by the string through reflection. The string must match
      // the declared field name in Keyword.Definition, and a mismatch after a rename shows up only
      // at runtime.
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notSubreddits", notSubreddits)

      val notAuthors: ArrayList<Keyword.Author?>?
      count = parcel.readInt()
      if (count < 0) {
        notAuthors = null
      } else {
        notAuthors = ArrayList<Keyword.Author?>(count)
        for (i in 0..count-1) {
          // Authors are read by their own wrapper. It receives the same context, so identity
          // numbers assigned to authors during writing resolve against the same table here.
          notAuthors.add(`Keyword$Author$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notAuthors", notAuthors)

      // Each may/not pair is read independently. Its position follows write's sequence, not any
      // pairing or alphabetical order, and a new field must be placed at the same point in both
      // methods.
      val notVkWalls: ArrayList<VKontakteWallInfo.VKontakteWallIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notVkWalls = null
      } else {
        notVkWalls = ArrayList<VKontakteWallInfo.VKontakteWallIdData?>(count)
        for (i in 0..count-1) {
          // Each VK wall id record is read by its wrapper with the shared context.
          notVkWalls.add(`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notVkWalls", notVkWalls)

      val mayVkWalls: ArrayList<VKontakteWallInfo.VKontakteWallIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayVkWalls = null
      } else {
        mayVkWalls = ArrayList<VKontakteWallInfo.VKontakteWallIdData?>(count)
        for (i in 0..count-1) {
          mayVkWalls.add(`VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayVkWalls", mayVkWalls)

      // Facebook page id lists use the same count-then-elements encoding as every other object
      // list.
      val mayFacebookPages: ArrayList<FacebookPageInfo.FacebookPageIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayFacebookPages = null
      } else {
        mayFacebookPages = ArrayList<FacebookPageInfo.FacebookPageIdData?>(count)
        for (i in 0..count-1) {
          mayFacebookPages.add(`FacebookPageInfo$FacebookPageIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayFacebookPages", mayFacebookPages)

      val mayYoutubeChannels: ArrayList<YoutubeChannelInfo.YoutubeChannelIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayYoutubeChannels = null
      } else {
        mayYoutubeChannels = ArrayList<YoutubeChannelInfo.YoutubeChannelIdData?>(count)
        for (i in 0..count-1) {
          // The same YouTube wrapper is used again later for notYoutubeChannels, so both lists
          // share one identity table.
          mayYoutubeChannels.add(`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayYoutubeChannels", mayYoutubeChannels)

      // readString returns null for a string that was written as null, so null entries in string
      // lists survive the round trip.
      val notLangs: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        notLangs = null
      } else {
        notLangs = ArrayList<String?>(count)
        for (i in 0..count-1) {
          notLangs.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notLangs", notLangs)

      val maySubreddits: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        maySubreddits = null
      } else {
        maySubreddits = ArrayList<String?>(count)
        for (i in 0..count-1) {
          maySubreddits.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "maySubreddits", maySubreddits)

      // mayLangs is the last of the first run of string lists; maxInfluenceScore follows with a
      // different encoding.
      val mayLangs: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        mayLangs = null
      } else {
        mayLangs = ArrayList<String?>(count)
        for (i in 0..count-1) {
          mayLangs.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayLangs", mayLangs)

      // A nullable Int is encoded as a flag int and then the value. A flag of -1 means null and
      // nothing more is read. A flag of 1 is followed by the value, so 42 arrives as 1, 42.
      // Because the flag is separate, a negative score such as -5 is still read correctly.
      val maxInfluenceScore: Int?
      if (parcel.readInt() < 0) {
        maxInfluenceScore = null
      } else {
        maxInfluenceScore = parcel.readInt()
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "maxInfluenceScore", maxInfluenceScore)

      val notInstagramProfiles: ArrayList<InstagramProfileInfo.InstagramProfileIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notInstagramProfiles = null
      } else {
        notInstagramProfiles = ArrayList<InstagramProfileInfo.InstagramProfileIdData?>(count)
        for (i in 0..count-1) {
          // Instagram profile id records are read through their wrapper with the shared context.
          notInstagramProfiles.add(`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notInstagramProfiles", notInstagramProfiles)

      val notLocations: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        notLocations = null
      } else {
        notLocations = ArrayList<String?>(count)
        for (i in 0..count-1) {
          notLocations.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notLocations", notLocations)

      // Sentiments are encoded as constant names rather than ordinals, so reordering the enum's
      // constants does not change the result.
      val allowedSentiments: ArrayList<Keyword.AllowedSentiment?>?
      count = parcel.readInt()
      if (count < 0) {
        allowedSentiments = null
      } else {
        allowedSentiments = ArrayList<Keyword.AllowedSentiment?>(count)
        for (i in 0..count-1) {
          // A null name stands for a null element and is kept as null.
          val sentimentName = parcel.readString()
          if (sentimentName == null) {
            allowedSentiments.add(null)
          } else {
            // valueOf throws IllegalArgumentException when the written name has no matching
            // Keyword.AllowedSentiment constant, and that ends the whole read.
            allowedSentiments.add(Keyword.AllowedSentiment.valueOf(sentimentName))
          }
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "allowedSentiments", allowedSentiments)

      val notTwitterProfiles: ArrayList<TwitterProfileInfo.TwitterProfileIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notTwitterProfiles = null
      } else {
        notTwitterProfiles = ArrayList<TwitterProfileInfo.TwitterProfileIdData?>(count)
        for (i in 0..count-1) {
          // Twitter profile id lists appear twice (not and may), both read with this same wrapper
          // and context.
          notTwitterProfiles.add(`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notTwitterProfiles", notTwitterProfiles)

      val notDomains: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        notDomains = null
      } else {
        notDomains = ArrayList<String?>(count)
        for (i in 0..count-1) {
          notDomains.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notDomains", notDomains)

      val mayLocations: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        mayLocations = null
      } else {
        mayLocations = ArrayList<String?>(count)
        for (i in 0..count-1) {
          mayLocations.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayLocations", mayLocations)

      val notTripAdvisorHotels: ArrayList<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notTripAdvisorHotels = null
      } else {
        notTripAdvisorHotels = ArrayList<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>(count)
        for (i in 0..count-1) {
          // TripAdvisor hotel id records use their own wrapper and the same context.
          notTripAdvisorHotels.add(`TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notTripAdvisorHotels", notTripAdvisorHotels)

      val notYoutubeChannels: ArrayList<YoutubeChannelInfo.YoutubeChannelIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notYoutubeChannels = null
      } else {
        notYoutubeChannels = ArrayList<YoutubeChannelInfo.YoutubeChannelIdData?>(count)
        for (i in 0..count-1) {
          notYoutubeChannels.add(`YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notYoutubeChannels", notYoutubeChannels)

      // The query is a single nested object with no count or flag in this method. Its wrapper
      // consumes whatever data it wrote, and it sits between notYoutubeChannels and
      // mayTwitterProfiles on both sides.
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "query", `Keyword$Query$$Parcelable`.read(parcel, context))

      val mayTwitterProfiles: ArrayList<TwitterProfileInfo.TwitterProfileIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayTwitterProfiles = null
      } else {
        mayTwitterProfiles = ArrayList<TwitterProfileInfo.TwitterProfileIdData?>(count)
        for (i in 0..count-1) {
          mayTwitterProfiles.add(`TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayTwitterProfiles", mayTwitterProfiles)

      val maySourceTypes: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        maySourceTypes = null
      } else {
        maySourceTypes = ArrayList<String?>(count)
        for (i in 0..count-1) {
          maySourceTypes.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "maySourceTypes", maySourceTypes)

      val mayDomains: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        mayDomains = null
      } else {
        mayDomains = ArrayList<String?>(count)
        for (i in 0..count-1) {
          mayDomains.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayDomains", mayDomains)

      val notSourceTypes: ArrayList<String?>?
      count = parcel.readInt()
      if (count < 0) {
        notSourceTypes = null
      } else {
        notSourceTypes = ArrayList<String?>(count)
        for (i in 0..count-1) {
          notSourceTypes.add(parcel.readString())
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notSourceTypes", notSourceTypes)

      // Print pages are boxed Longs, so each element carries its own null flag. For example, [5,
      // null] arrives as 2, then 1 and 5L, then -1.
      val allowedPrintPages: ArrayList<Long?>?
      count = parcel.readInt()
      if (count < 0) {
        allowedPrintPages = null
      } else {
        allowedPrintPages = ArrayList<Long?>(count)
        for (i in 0..count-1) {
          // A negative flag means a null element, and no long follows it in the parcel.
          if (parcel.readInt() < 0) {
            allowedPrintPages.add(null)
          } else {
            allowedPrintPages.add(parcel.readLong())
          }
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "allowedPrintPages", allowedPrintPages)

      val mayAuthors: ArrayList<Keyword.Author?>?
      count = parcel.readInt()
      if (count < 0) {
        mayAuthors = null
      } else {
        mayAuthors = ArrayList<Keyword.Author?>(count)
        for (i in 0..count-1) {
          // mayAuthors uses the same author wrapper and context as notAuthors. An author that the
          // writing side reduced to an identity number is therefore looked up in the shared table.
          mayAuthors.add(`Keyword$Author$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayAuthors", mayAuthors)

      val mayInstagramProfiles: ArrayList<InstagramProfileInfo.InstagramProfileIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayInstagramProfiles = null
      } else {
        mayInstagramProfiles = ArrayList<InstagramProfileInfo.InstagramProfileIdData?>(count)
        for (i in 0..count-1) {
          mayInstagramProfiles.add(`InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayInstagramProfiles", mayInstagramProfiles)

      val notFacebookPages: ArrayList<FacebookPageInfo.FacebookPageIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        notFacebookPages = null
      } else {
        notFacebookPages = ArrayList<FacebookPageInfo.FacebookPageIdData?>(count)
        for (i in 0..count-1) {
          notFacebookPages.add(`FacebookPageInfo$FacebookPageIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "notFacebookPages", notFacebookPages)

      val mayTripAdvisorHotels: ArrayList<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>?
      count = parcel.readInt()
      if (count < 0) {
        mayTripAdvisorHotels = null
      } else {
        mayTripAdvisorHotels = ArrayList<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>(count)
        for (i in 0..count-1) {
          mayTripAdvisorHotels.add(`TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.read(parcel, context))
        }
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "mayTripAdvisorHotels", mayTripAdvisorHotels)

      // minInfluenceScore is the final field and uses the same flag-then-value encoding as
      // maxInfluenceScore.
      val minInfluenceScore: Int?
      if (parcel.readInt() < 0) {
        minInfluenceScore = null
      } else {
        minInfluenceScore = parcel.readInt()
      }
      InjectionUtil.setField(Keyword.Definition::class.java, instance, "minInfluenceScore", minInfluenceScore)

      // Registering under the parcel's identity lets later references to this number in the same
      // parcel return this instance.
      context.put(identity, instance)
      return instance
    }

    /**
     * Writes a definition and everything it references. An object that already has an identity in
     * the context is reduced to that number. Otherwise it gets a new identity, which is written
     * before all its fields in the order read expects.
     */
    @JvmStatic
    fun write(definition: Keyword.Definition?, parcel: Parcel, flags: Int, context: IdentityCollection) {
      // getKey returns -1 for an object not yet written in this context.
      val identity = context.getKey(definition)
      if (identity != -1) {
        // Only the number goes out. The reader finds it in its own table and returns the instance
        // it built the first time.
        parcel.writeInt(identity)
        return
      } else {
        // put assigns and returns the new identity. It goes out first so the reader can register
        // the instance under the same number.
        parcel.writeInt(context.put(definition))
        // getField reads the private field by name. The GenericType carries the full generic list
        // type for the value that comes back.
        val notSubreddits: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "notSubreddits")
        // -1 marks a null list, which read detects with its count < 0 check. An empty list writes
        // 0 and stays distinct from null.
        if (notSubreddits == null) {
          parcel.writeInt(-1)
        } else {
          // The size is written before the elements so read can size its ArrayList and know how
          // many elements to consume.
          parcel.writeInt(notSubreddits.size)
          for (item in notSubreddits) {
            parcel.writeString(item)
          }
        }
        val notAuthors: List<Keyword.Author?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword.Author?>>(), Keyword.Definition::class.java, definition, "notAuthors")
        if (notAuthors == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notAuthors.size)
          for (item in notAuthors) {
            // Author elements go through their wrapper with the shared context, so repeated
            // authors get identity numbers from the same table.
            `Keyword$Author$$Parcelable`.write(item, parcel, flags, context)
          }
        }
        val notVkWalls: List<VKontakteWallInfo.VKontakteWallIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<VKontakteWallInfo.VKontakteWallIdData?>>(), Keyword.Definition::class.java, definition, "notVkWalls")
        if (notVkWalls == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notVkWalls.size)
          for (item in notVkWalls) {
            // VK wall id records are written through their wrapper, element by element.
            `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val mayVkWalls: List<VKontakteWallInfo.VKontakteWallIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<VKontakteWallInfo.VKontakteWallIdData?>>(), Keyword.Definition::class.java, definition, "mayVkWalls")
        if (mayVkWalls == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayVkWalls.size)
          for (item in mayVkWalls) {
            `VKontakteWallInfo$VKontakteWallIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val mayFacebookPages: List<FacebookPageInfo.FacebookPageIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<FacebookPageInfo.FacebookPageIdData?>>(), Keyword.Definition::class.java, definition, "mayFacebookPages")
        if (mayFacebookPages == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayFacebookPages.size)
          for (item in mayFacebookPages) {
            `FacebookPageInfo$FacebookPageIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val mayYoutubeChannels: List<YoutubeChannelInfo.YoutubeChannelIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<YoutubeChannelInfo.YoutubeChannelIdData?>>(), Keyword.Definition::class.java, definition, "mayYoutubeChannels")
        if (mayYoutubeChannels == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayYoutubeChannels.size)
          for (item in mayYoutubeChannels) {
            // The YouTube wrapper writes each channel id record with the shared context.
            `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.write(item, parcel, flags, context)
          }
        }
        val notLangs: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "notLangs")
        if (notLangs == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notLangs.size)
          for (item in notLangs) {
            parcel.writeString(item)
          }
        }
        val maySubreddits: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "maySubreddits")
        if (maySubreddits == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(maySubreddits.size)
          for (item in maySubreddits) {
            parcel.writeString(item)
          }
        }
        val mayLangs: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "mayLangs")
        if (mayLangs == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayLangs.size)
          for (item in mayLangs) {
            parcel.writeString(item)
          }
        }
        // Asking for the boxed Integer type lets a null field come back as null instead of a
        // primitive zero.
        val maxInfluenceScore: Int? = InjectionUtil.getField(Int::class.javaObjectType, Keyword.Definition::class.java, definition, "maxInfluenceScore")
        if (maxInfluenceScore == null) {
          parcel.writeInt(-1)
        } else {
          // The flag 1 tells read that a value follows. The value itself may be any int, including
          // a negative one.
          parcel.writeInt(1)
          parcel.writeInt(maxInfluenceScore)
        }
        val notInstagramProfiles: List<InstagramProfileInfo.InstagramProfileIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<InstagramProfileInfo.InstagramProfileIdData?>>(), Keyword.Definition::class.java, definition, "notInstagramProfiles")
        if (notInstagramProfiles == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notInstagramProfiles.size)
          for (item in notInstagramProfiles) {
            `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val notLocations: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "notLocations")
        if (notLocations == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notLocations.size)
          for (item in notLocations) {
            parcel.writeString(item)
          }
        }
        // Sentiments are read from the field as a list of enum constants and written as names.
        val allowedSentiments: List<Keyword.AllowedSentiment?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword.AllowedSentiment?>>(), Keyword.Definition::class.java, definition, "allowedSentiments")
        if (allowedSentiments == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(allowedSentiments.size)
          for (sentiment in allowedSentiments) {
            // A null sentiment writes a null string, which read turns back into a null element.
            parcel.writeString(sentiment?.name)
          }
        }
        val notTwitterProfiles: List<TwitterProfileInfo.TwitterProfileIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<TwitterProfileInfo.TwitterProfileIdData?>>(), Keyword.Definition::class.java, definition, "notTwitterProfiles")
        if (notTwitterProfiles == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notTwitterProfiles.size)
          for (item in notTwitterProfiles) {
            `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val notDomains: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "notDomains")
        if (notDomains == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notDomains.size)
          for (item in notDomains) {
            parcel.writeString(item)
          }
        }
        val mayLocations: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "mayLocations")
        if (mayLocations == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayLocations.size)
          for (item in mayLocations) {
            parcel.writeString(item)
          }
        }
        val notTripAdvisorHotels: List<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>>(), Keyword.Definition::class.java, definition, "notTripAdvisorHotels")
        if (notTripAdvisorHotels == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notTripAdvisorHotels.size)
          for (item in notTripAdvisorHotels) {
            `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val notYoutubeChannels: List<YoutubeChannelInfo.YoutubeChannelIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<YoutubeChannelInfo.YoutubeChannelIdData?>>(), Keyword.Definition::class.java, definition, "notYoutubeChannels")
        if (notYoutubeChannels == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notYoutubeChannels.size)
          for (item in notYoutubeChannels) {
            `YoutubeChannelInfo$YoutubeChannelIdData$$Parcelable`.write(item, parcel, flags, context)
          }
        }
        // The query is fetched as Keyword.Query and handed to its wrapper with the same context.
        // Moving this call relative to the lists breaks the alignment with read.
        `Keyword$Query$$Parcelable`.write(InjectionUtil.getField(Keyword.Query::class.java, Keyword.Definition::class.java, definition, "query"), parcel, flags, context)
        val mayTwitterProfiles: List<TwitterProfileInfo.TwitterProfileIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<TwitterProfileInfo.TwitterProfileIdData?>>(), Keyword.Definition::class.java, definition, "mayTwitterProfiles")
        if (mayTwitterProfiles == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayTwitterProfiles.size)
          for (item in mayTwitterProfiles) {
            `TwitterProfileInfo$TwitterProfileIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        // maySourceTypes, mayDomains and notSourceTypes follow in this order, each as a plain
        // string list.
        val maySourceTypes: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "maySourceTypes")
        if (maySourceTypes == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(maySourceTypes.size)
          for (item in maySourceTypes) {
            parcel.writeString(item)
          }
        }
        val mayDomains: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "mayDomains")
        if (mayDomains == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayDomains.size)
          for (item in mayDomains) {
            parcel.writeString(item)
          }
        }
        val notSourceTypes: List<String?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<String?>>(), Keyword.Definition::class.java, definition, "notSourceTypes")
        if (notSourceTypes == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notSourceTypes.size)
          for (item in notSourceTypes) {
            parcel.writeString(item)
          }
        }
        // allowedPrintPages is read from the field as a list of boxed Longs, and any element may
        // be null.
        val allowedPrintPages: List<Long?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<Long?>>(), Keyword.Definition::class.java, definition, "allowedPrintPages")
        if (allowedPrintPages == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(allowedPrintPages.size)
          for (printPage in allowedPrintPages) {
            // Each element gets its own flag, because a null Long cannot be written with
            // writeLong.
            if (printPage == null) {
              parcel.writeInt(-1)
            } else {
              parcel.writeInt(1)
              // A non-null page number is written as a full 64-bit long right after its flag.
              parcel.writeLong(printPage)
            }
          }
        }
        val mayAuthors: List<Keyword.Author?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<Keyword.Author?>>(), Keyword.Definition::class.java, definition, "mayAuthors")
        if (mayAuthors == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayAuthors.size)
          for (item in mayAuthors) {
            // mayAuthors is written with the same context as notAuthors, matching how read
            // consumes them.
            `Keyword$Author$$Parcelable`.write(item, parcel, flags, context)
          }
        }
        val mayInstagramProfiles: List<InstagramProfileInfo.InstagramProfileIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<InstagramProfileInfo.InstagramProfileIdData?>>(), Keyword.Definition::class.java, definition, "mayInstagramProfiles")
        if (mayInstagramProfiles == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayInstagramProfiles.size)
          for (item in mayInstagramProfiles) {
            `InstagramProfileInfo$InstagramProfileIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val notFacebookPages: List<FacebookPageInfo.FacebookPageIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<FacebookPageInfo.FacebookPageIdData?>>(), Keyword.Definition::class.java, definition, "notFacebookPages")
        if (notFacebookPages == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(notFacebookPages.size)
          for (item in notFacebookPages) {
            `FacebookPageInfo$FacebookPageIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        val mayTripAdvisorHotels: List<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>? = InjectionUtil.getField(InjectionUtil.GenericType<List<TripAdvisorHotelInfo.TripAdvisorHotelIdData?>>(), Keyword.Definition::class.java, definition, "mayTripAdvisorHotels")
        if (mayTripAdvisorHotels == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(mayTripAdvisorHotels.size)
          for (item in mayTripAdvisorHotels) {
            // The last list before the final score, written with the TripAdvisor hotel wrapper.
            `TripAdvisorHotelInfo$TripAdvisorHotelIdData$$Parcelable`.write(item!!, parcel, flags, context)
          }
        }
        // This is the last field written, so read must also finish with it. Any new field belongs
        // at the same point in both methods.
        val minInfluenceScore: Int? = InjectionUtil.getField(Int::class.javaObjectType, Keyword.Definition::class.java, definition, "minInfluenceScore")
        if (minInfluenceScore == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(minInfluenceScore)
        }
      }
    }

  }

}
