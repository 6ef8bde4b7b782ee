/*
 * Fetches mention pages from the API, choosing the keyword endpoint when keywordId is set and the
 * group endpoint otherwise, and reduces each response to its mention list.
 */
package com.lanrenor.mediatoolkit.data.mention;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;

import io.reactivex.Observable;

import java.util.List;

public final class MentionRemoteDataSource implements MentionDataSource {

    private final MediaToolkitApi api;

    public MentionRemoteDataSource(MediaToolkitApi api) {
        this.api = api;
    }

    /**
     * Has no effect, so the repository's saveMentions changes only local storage through this
     * source.
     */
    @Override
    public void saveMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, List<Mention> items, int limit, int page) {
    }

    @Override
    public Observable<List<Mention>> fetchMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, int limit, int page) {
        Observable<MediaToolkitApi.DataResponse<MediaToolkitApi.MentionsResponse>> response;
        if (keywordId != null) {
            // feedOptions must be non-null because toMap is called on it. The offset is (page - 1)
            // * limit, so page 2 with limit 25 skips 25 items.
            Observable<MediaToolkitApi.DataResponse<MediaToolkitApi.MentionsResponse>> keywordResponse = api.getKeywordMentions(organizationId, groupId, keywordId, feedOptions.toMap(), limit, (page - 1) * limit);
            response = keywordResponse == null ? api.getGroupMentions(organizationId, groupId, feedOptions.toMap(), limit, (page - 1) * limit) : keywordResponse;
        } else {
            response = api.getGroupMentions(organizationId, groupId, feedOptions.toMap(), limit, (page - 1) * limit);
        }
        // map turns each response into its mention list with MentionResponseMapper.
        Observable<List<Mention>> mentions = response.map(MentionResponseMapper.INSTANCE);
        return mentions;
    }
}
