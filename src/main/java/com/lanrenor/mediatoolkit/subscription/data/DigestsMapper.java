/*
 * Extracts the digest subscription list from a digests API response. The mapper holds no state, so
 * one shared INSTANCE serves every call.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DigestsMapper<T, R> implements Function<MediaToolkitApi.DataResponse<MediaToolkitApi.DigestsResponse>, List<? extends DigestSubscription>> {
    public static final DigestsMapper INSTANCE = new DigestsMapper();

    DigestsMapper() {
    }

    @Override
    public final List<DigestSubscription> apply(MediaToolkitApi.DataResponse<MediaToolkitApi.DigestsResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Passes on whatever getDigests returns; unlike GroupsMapper, no organization id is set
        // here.
        return it.getData().getDigests();
    }
}
