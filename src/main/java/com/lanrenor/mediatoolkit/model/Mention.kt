/*
 * Holds one mention as a record that is filled from JSON through the SerializedName keys, stored
 * as a database row through the Column fields, and passed between Android components through
 * Parceler. Sentiment and time are kept in raw form, with _sentiment as a lowercase string and
 * _timestampSeconds in seconds, and computed properties turn them into an enum and milliseconds.
 * Links to tag feed locations live in a separate join table. save rewrites those links before
 * storing the row, and the tagFeedLocations getter reads them back when the list did not come with
 * the JSON.
 */
package com.lanrenor.mediatoolkit.model

import app.db.tables.GroupTables
import com.lanrenor.mediatoolkit.model.manytomany.MentionsHasTagFeedLocation
import com.lanrenor.mediatoolkit.model.manytomany.MentionsHasTagFeedLocationAdapter
import com.lanrenor.mediatoolkit.model.typeconverter.StringList
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import org.parceler.Parcel

/**
 *
 *  Model of a mention.
 *  Transient vars are internal shadow variables used for internal mapping and enums
 *
 */

@Parcel
@Table(database = GroupTables::class)
data class Mention(
        @Column @PrimaryKey @SerializedName("id")
        var id: Long = 0L,
        @Column @SerializedName("title")
        var title: String = "",
        @Column @SerializedName("mention")
        var mention: String = "",
        @Column @SerializedName("url")
        var url: String = "",
        @Column @SerializedName("image")
        var sourceImageUrl: String = "",
        @Column @SerializedName("photo")
        var photoUrl: String? = null,
        @Column @SerializedName("type")
        var type: String = "",
        @Column @SerializedName("insert_time")
        var _timestampSeconds: Long = 0L,
        @Column @SerializedName("from")
        var from: String = "",
        @Column @SerializedName("reach")
        var reach: Int = 0,
        @Column @SerializedName("influence_score")
        var influence: Int = 0,
        @Column @SerializedName("number_of_similar")
        var similarNum: Int = 0,
        var tags: List<Category.Tag> = ArrayList(),
        @Column(typeConverter = StringList.StringListConverter::class) @SerializedName("keywords")
        var keywords: StringList = StringList(),
        @Column @SerializedName("sentiment")
        var _sentiment: String = ""
) : BaseModel() {

    /**
     * Filled from the tag_feed_locations JSON key when it is present; otherwise the getter loads
     * it from the join table that save writes.
     */
    @SerializedName("tag_feed_locations")
    var tagFeedLocations: List<TagFeedLocation> = emptyList()
        get() {
            // The query result is assigned back even when it is empty, so a mention with no linked
            // locations queries the database again on every read; a non-empty result is kept, and
            // later reads skip the query.
            if(field.isEmpty()){ //if list isn't retrieved as json get it from database
                // A location matches when both its categoryId and tagId equal those of a join row
                // whose mention id is this id.
                field = SQLite.select()
                        .from(TagFeedLocation::class.java)
                        .innerJoin(MentionsHasTagFeedLocation::class.java)
                        .on(
                                TagFeedLocationAdapter.categoryIdProperty.eq(MentionsHasTagFeedLocationAdapter._categoryId),
                                TagFeedLocationAdapter.tagIdProperty.eq(MentionsHasTagFeedLocationAdapter._tagId)
                        )
                        .where(MentionsHasTagFeedLocationAdapter._mentionId.eq(this.id))
                        .queryList()
            }
            return field
        }

    // returning the enum sentiment value of the capitalized string "_sentiment"
    // returning default Undefined sentiment if "_sentiment" has a value that isn't defined in the enum Sentiment
    @Transient
    var sentiment: Sentiment = Sentiment.Undefined
        get() = when (Sentiment.values().map { it.name }.contains(_sentiment.capitalize())) {
            // Only a first-letter-capitalized match counts: "positive" becomes Positive, while
            // "POSITIVE" or "mixed" give Undefined. The getter never reads the backing field, so
            // the value always follows _sentiment.
            true -> Sentiment.valueOf(_sentiment.capitalize())
            false -> Sentiment.Undefined
        }
        set(value) {
            // Writes the raw form back: Negative becomes "negative" and Undefined becomes an empty
            // string, which the getter maps back to Undefined.
            _sentiment = when (value) {
                Sentiment.Undefined -> ""
                else -> value.toString().toLowerCase()
            }
            field = value
        }

    // timestamp is returned in milliseconds, it is stored in seconds in "_timestampSeconds"
    val timestamp: Long
        get() = _timestampSeconds * 1000

    /**
     * Equality uses id, title, the derived sentiment and the tags taken as a set; other fields
     * such as url, reach or keywords are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Mention) return false

        return if (id == other.id && title == other.title && sentiment == other.sentiment) {
            // Checking containsAll in both directions ignores order and duplicates, so tags [a, a,
            // b] and [b, a] count as equal.
            if (tags.containsAll(other.tags) && other.tags.containsAll(this.tags)) {
                true
            } else return false
        } else
            return false
    }

    /**
     * Hashes tags as a set to match equals, so the [a, a, b] and [b, a] example hashes the same;
     * each step multiplies by 31 before adding the next part.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sentiment.hashCode()
        result = 31 * result + tags.toSet().hashCode()
        return result
    }

    override fun toString(): String = title

    /**
     * Deleting the old join rows first means links dropped from tagFeedLocations disappear. It
     * also means that if the list is empty here, the getter's fallback query finds nothing, so no
     * links are written.
     */
    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        // remove the existing relationships between this mention and tag feed locations for reset
        SQLite.delete(MentionsHasTagFeedLocation::class.java)
            .where(MentionsHasTagFeedLocationAdapter._mentionId.eq(this.id))
            .execute(databaseWrapper)
        // create relationships between mentions and tag feed locations
        // includes categories, tags and feed so it is a many to many relationship
        for (taggedLocation in this.tagFeedLocations) {
            // One join row is made per location, keyed by this id and the location's category and
            // tag ids.
            val mentionHasTagFeedLocation = MentionsHasTagFeedLocation(this.id, taggedLocation.categoryId, taggedLocation.tagId)
            FlowManager.getModelAdapter(MentionsHasTagFeedLocation::class.java).save(mentionHasTagFeedLocation, databaseWrapper)
            // The location itself is also saved, so the join in the getter has a row to match.
            FlowManager.getModelAdapter(TagFeedLocation::class.java).save(taggedLocation, databaseWrapper)
        }
        // The mention row is written last, after its links.
        return super.save(databaseWrapper)
    }

    /**
     * Undefined stands for an empty or unrecognised _sentiment and is stored as an empty string.
     */
    enum class Sentiment {
        Positive,
        Negative,
        Neutral,
        Undefined
    }
}
