/*
 * Holds a keyword and its search rules as Gson-mapped JSON. Keyword carries the keyword's own
 * fields and one Definition of include ("may") and exclude ("not") filters for languages,
 * locations, authors, sentiment, influence range and many source kinds. Definition.query is the
 * root of a tree: each Query holds an optional Phrase and optional BooleanQuery entries, each of
 * which wraps a further Query under a clause, so nesting has no fixed depth. Every property is a
 * var, so parsed objects can be edited in place and serialized again.
 */
package com.lanrenor.mediatoolkit.model

import com.lanrenor.mediatoolkit.model.sourcesinfo.DomainInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.FacebookPageInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.InstagramProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TripAdvisorHotelInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.TwitterProfileInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.VKontakteWallInfo
import com.lanrenor.mediatoolkit.model.sourcesinfo.YoutubeChannelInfo
import com.google.gson.annotations.SerializedName

/**
 * The alternate names apply only when reading JSON, so either "id" or "keywordId" fills id, but
 * Gson always writes "id" and "group_id". Every parameter has a default, so Kotlin emits a no-arg
 * constructor and fields missing from the JSON keep these defaults rather than staying null.
 */
data class Keyword(
    @SerializedName(value = "id", alternate = ["keywordId"])
    var id: Long = 0,
    @SerializedName(value = "group_id", alternate = ["groupId"])
    var groupId: Long = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("color")
    var color: String = "#000000",
    @SerializedName("natural_filters")
    var naturalFilters: String = "",
    @SerializedName("natural_query")
    var naturalQuery: String = "",
    @SerializedName("edit_timestamp")
    var editTimestamp: Long = 0,
    @SerializedName("definition")
    var definition: Definition = Definition()
) {
    /**
     * Returns only the name, so any string conversion of a keyword, such as text shown for it in a
     * list, omits its id, color and definition.
     */
    override fun toString(): String {
        return name
    }

    data class Definition(
        @SerializedName("query")
        var query: Query? = null,
        @SerializedName("not_langs")
        var notLangs: List<String>? = null,
        @SerializedName("may_langs")
        var mayLangs: List<String>? = null,
        @SerializedName("not_locations")
        var notLocations: List<String>? = null,
        @SerializedName("may_locations")
        var mayLocations: List<String>? = null,
        @SerializedName("not_authors")
        var notAuthors: List<Author>? = null,
        @SerializedName("may_authors")
        var mayAuthors: List<Author>? = null,
        @SerializedName("min_influence_score")
        var minInfluenceScore: Int? = null,
        @SerializedName("max_influence_score")
        var maxInfluenceScore: Int? = null,
        @SerializedName("allowed_sentiment")
        var allowedSentiments: List<AllowedSentiment>? = null,
        @SerializedName("not_facebook_pages")
        var notFacebookPages: List<FacebookPageInfo.FacebookPageIdData>? = null,
        @SerializedName("may_facebook_pages")
        var mayFacebookPages: List<FacebookPageInfo.FacebookPageIdData>? = null,
        @SerializedName("not_instagram_profiles")
        var notInstagramProfiles: List<InstagramProfileInfo.InstagramProfileIdData>? = null,
        @SerializedName("may_instagram_profiles")
        var mayInstagramProfiles: List<InstagramProfileInfo.InstagramProfileIdData>? = null,
        @SerializedName("allowed_print_pages")
        var allowedPrintPages: List<Long>? = null,
        @SerializedName("not_trip_advisor_hotels")
        var notTripAdvisorHotels: List<TripAdvisorHotelInfo.TripAdvisorHotelIdData>? = null,
        @SerializedName("may_trip_advisor_hotels")
        var mayTripAdvisorHotels: List<TripAdvisorHotelInfo.TripAdvisorHotelIdData>? = null,
        @SerializedName("not_twitter_profiles")
        var notTwitterProfiles: List<TwitterProfileInfo.TwitterProfileIdData>? = null,
        @SerializedName("may_twitter_profiles")
        var mayTwitterProfiles: List<TwitterProfileInfo.TwitterProfileIdData>? = null,
        @SerializedName("not_vk_walls")
        var notVkWalls: List<VKontakteWallInfo.VKontakteWallIdData>? = null,
        @SerializedName("may_vk_walls")
        var mayVkWalls: List<VKontakteWallInfo.VKontakteWallIdData>? = null,
        @SerializedName("not_subreddits")
        var notSubreddits: List<String>? = null,
        @SerializedName("may_subreddits")
        var maySubreddits: List<String>? = null,
        @SerializedName("not_youtube_channels")
        var notYoutubeChannels: List<YoutubeChannelInfo.YoutubeChannelIdData>? = null,
        @SerializedName("may_youtube_channels")
        var mayYoutubeChannels: List<YoutubeChannelInfo.YoutubeChannelIdData>? = null,
        @SerializedName("not_domains")
        var notDomains: MutableList<String>? = null,
        @SerializedName("may_domains")
        var mayDomains: MutableList<String>? = null,
        @SerializedName("not_source_types")
        var notSourceTypes: MutableList<String>? = null,
        @SerializedName("may_source_types")
        var maySourceTypes: MutableList<String>? = null,
        @Transient
        var mayWebs: List<DomainInfo>? = null,
        @Transient
        var notWebs: List<DomainInfo>? = null,
        @Transient
        var mayComments: List<DomainInfo>? = null,
        @Transient
        var notComments: List<DomainInfo>? = null,
        @Transient
        var mayForums: List<DomainInfo>? = null,
        @Transient
        var notFormus: List<DomainInfo>? = null,
        @Transient
        var languageNames: MutableList<String> = ArrayList(),
        @Transient
        var locationNames: MutableList<String> = ArrayList()
    )

    /**
     * A node may set booleanQueries, phrase, both or neither; a Query() default has both null,
     * which serializes as an empty object.
     */
    data class Query(
        @SerializedName("boolean")
        var booleanQueries: MutableList<BooleanQuery>? = null,
        @SerializedName("phrase")
        var phrase: Phrase? = null
    )

    /**
     * Wraps a sub-query under a clause that defaults to must, so the "sub" key nests one level
     * down each time and gives the query tree its depth.
     */
    data class BooleanQuery(
        @SerializedName("clause")
        var clause: Clause = Clause.must,
        @SerializedName("sub")
        var query: Query = Query()
    ) {
        // The constant names are lowercase so Gson's default name mapping writes and reads them as
        // the same strings JSON uses, with no @SerializedName needed.
        enum class Clause { must, may, not }
    }

    /**
     * Leaf text match; case_sensitive defaults to false when absent.
     */
    data class Phrase(
        @SerializedName("case_sensitive")
        var caseSensitive: Boolean = false,
        @SerializedName("text")
        var text: String = ""
    )

    /**
     * An entry in mayAuthors or notAuthors, pairing the author text with its own case rule.
     */
    data class Author(
        @SerializedName("author")
        var author: String = "",
        @SerializedName("case_sensitive")
        var caseSensitive: Boolean = false
    )

    /**
     * Written to JSON as these exact lowercase names inside allowed_sentiment.
     */
    enum class AllowedSentiment {
        positive, negative, neutral, undefined
    }
}
