/*
 * Reduces a mentions API response to the list of mentions it carries.
 */
package com.lanrenor.mediatoolkit.data.mention;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Mention;

import io.reactivex.functions.Function;

import java.util.List;

final class MentionResponseMapper<T, R> implements Function<MediaToolkitApi.DataResponse<MediaToolkitApi.MentionsResponse>, List<? extends Mention>> {
    public static final MentionResponseMapper INSTANCE = new MentionResponseMapper<>();

    @Override
    public final List<Mention> apply(MediaToolkitApi.DataResponse<MediaToolkitApi.MentionsResponse> it) {
        // Returns the response's list itself rather than a copy, so later changes to that list
        // also change the returned list.
        return it.getData().getMentions();
    }
}
