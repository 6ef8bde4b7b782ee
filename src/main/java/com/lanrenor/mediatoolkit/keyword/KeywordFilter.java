/*
 * Decides whether a keyword being created has at least one optional "may" condition: either a
 * boolean query with the may clause, or a non-empty may source list whose source type is allowed.
 * The checks only read the keyword's data and keep no state, so one shared instance serves all
 * callers.
 */
package com.lanrenor.mediatoolkit.keyword;

import com.lanrenor.mediatoolkit.model.Keyword;
import com.lanrenor.mediatoolkit.model.KeywordCreate;

import java.util.Collection;
import java.util.List;

public final class KeywordFilter {
    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final KeywordFilter INSTANCE = new KeywordFilter();

    private KeywordFilter() {}

    /**
     * The query check runs first, and the source check runs only when it returns false.
     */
    public final boolean isEligible(KeywordCreate keyword) {
        return hasMayBooleanQuery(keyword) || hasMaySourceMatch(keyword);
    }

    // A source list counts only when its type is allowed, or when no source types are set at all.
    public final boolean hasMaySourceMatch(KeywordCreate keyword) {
        Collection<?> mayFacebookPages = keyword.getKeywordData().getMayFacebookPages();
        // A null or empty list is skipped. When maySourceTypes is not null it must name this
        // list's type, so Facebook pages with types ["instagram"] do not count, and with an empty
        // non-null types list no source list counts.
        if (mayFacebookPages != null && !mayFacebookPages.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            // && binds tighter than ||, so this reads as (types not null and containing the type)
            // or types null.
            if (maySourceTypes != null && maySourceTypes.contains("facebook")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        // The same test repeats for each list below, each with its own type name, returning true
        // at the first list that passes.
        Collection<?> mayInstagramProfiles = keyword.getKeywordData().getMayInstagramProfiles();
        if (mayInstagramProfiles != null && !mayInstagramProfiles.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("instagram")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayTripAdvisorHotels = keyword.getKeywordData().getMayTripAdvisorHotels();
        if (mayTripAdvisorHotels != null && !mayTripAdvisorHotels.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("trip_advisor")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayTwitterProfiles = keyword.getKeywordData().getMayTwitterProfiles();
        if (mayTwitterProfiles != null && !mayTwitterProfiles.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("twitter")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayVkWalls = keyword.getKeywordData().getMayVkWalls();
        if (mayVkWalls != null && !mayVkWalls.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("vkontakte")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> maySubreddits = keyword.getKeywordData().getMaySubreddits();
        if (maySubreddits != null && !maySubreddits.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("reddit")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayYoutubeChannels = keyword.getKeywordData().getMayYoutubeChannels();
        if (mayYoutubeChannels != null && !mayYoutubeChannels.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("youtube")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayWebs = keyword.getKeywordData().getMayWebs();
        if (mayWebs != null && !mayWebs.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("web")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayForums = keyword.getKeywordData().getMayForums();
        if (mayForums != null && !mayForums.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("forum")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        Collection<?> mayComments = keyword.getKeywordData().getMayComments();
        if (mayComments != null && !mayComments.isEmpty()) {
            List<String> maySourceTypes = keyword.getKeywordData().getMaySourceTypes();
            if (maySourceTypes != null && maySourceTypes.contains("comment")
                    || keyword.getKeywordData().getMaySourceTypes() == null) {
                return true;
            }
        }
        // Reached when no list is both non-empty and allowed, including when every list is null.
        return false;
    }

    /**
     * Returns true when the query holds at least one boolean query with the may clause; a null
     * query or a null list of boolean queries gives false.
     */
    public final boolean hasMayBooleanQuery(KeywordCreate keyword) {
        Keyword.Query query = keyword.getKeywordData().getQuery();
        Keyword.BooleanQuery mayBooleanQuery = null;
        if (query != null) {
            Iterable<Keyword.BooleanQuery> booleanQueries = query.getBooleanQueries();
            if (booleanQueries != null) {
                for (Keyword.BooleanQuery booleanQuery : booleanQueries) {
                    // Stops at the first may clause, since only its presence matters.
                    if (booleanQuery.getClause() == Keyword.BooleanQuery.Clause.may) {
                        mayBooleanQuery = booleanQuery;
                        break;
                    }
                }
            }
        }
        return mayBooleanQuery != null;
    }
}
