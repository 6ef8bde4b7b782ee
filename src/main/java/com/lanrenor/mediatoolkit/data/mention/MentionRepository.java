/*
 * Joins a remote and a local MentionDataSource behind one interface: the remote page is stored
 * locally as it passes through, and the local page is read only if the remote fetch ends without a
 * list.
 */
package com.lanrenor.mediatoolkit.data.mention;

import com.lanrenor.mediatoolkit.model.FeedOptions;
import com.lanrenor.mediatoolkit.model.Mention;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Returns pages of {@link Mention}s from the remote data source, storing them in the local data source,
 * and falls back to the locally stored page when the remote one can't be loaded.
 */
public final class MentionRepository implements MentionDataSource {

    private final MentionDataSource localData;
    private final MentionDataSource remoteData;

    public MentionRepository(MentionDataSource localData, MentionDataSource remoteData) {
        this.localData = localData;
        this.remoteData = remoteData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<List<Mention>> fetchMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, int limit, int page) {
        // concatDelayError subscribes to the local fetch only after the remote one ends. If the
        // remote fetch emits, take(1) completes with that list and the local query never runs. If
        // the remote fetch fails, its error is held back, the local list (even an empty one) is
        // taken, and the error is dropped; an error reaches the subscriber only when the local
        // fetch also yields no list.
        Observable<List<Mention>> observable = Observable.concatDelayError(
                Arrays.asList(
                        remoteData
                                .fetchMentions(organizationId, groupId, keywordId, feedOptions, limit, page)
                                .flatMap(it ->
                                {
                                    // Saving happens before the list is passed on, so the
                                    // subscriber gets the page only after the save call returns.
                                    localData.saveMentions(organizationId, groupId, keywordId, feedOptions, it, limit, page);
                                    return Observable.just(it);
                                }),
                        localData.fetchMentions(organizationId, groupId, keywordId, feedOptions, limit, page)))
                .take(1);
        return observable;
    }

    @Override
    public void saveMentions(long organizationId, long groupId, Long keywordId, FeedOptions feedOptions, List<Mention> items, int limit, int page) {
        // Writes go to the local source first and then to the remote source, with the same
        // arguments.
        localData.saveMentions(organizationId, groupId, keywordId, feedOptions, items, limit, page);
        remoteData.saveMentions(organizationId, groupId, keywordId, feedOptions, items, limit, page);
    }
}
