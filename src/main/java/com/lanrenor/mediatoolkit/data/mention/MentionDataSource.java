/*
 * Contract for paged mention feeds of a group, or of one keyword in it, that can be fetched and
 * stored with the same arguments.
 */
package com.lanrenor.mediatoolkit.data.mention;

import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;

import io.reactivex.Observable;

import java.util.List;

public interface MentionDataSource {

    /**
     * page counts from 1, and the sources shown skip limit * (page - 1) items. A null keywordId
     * selects the group feed.
     */
    Observable<List<Mention>> fetchMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, int limit, int page);

    void saveMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, List<Mention> items, int limit, int page);
}
