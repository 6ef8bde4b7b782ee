package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import e.b.z.n;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Holds no state, so the single shared INSTANCE serves every call. It unwraps the digest list from
 * the response envelope.
 */
final class DigestsMapper<T, R> implements n<MediaToolkitApi.DataResponse<MediaToolkitApi.DigestsResponse>, List<? extends DigestSubscription>> {
    public static final DigestsMapper INSTANCE = new DigestsMapper();

    DigestsMapper() {
    }

    @Override
    public final List<DigestSubscription> e(MediaToolkitApi.DataResponse<MediaToolkitApi.DigestsResponse> it) {
        i_2.e(it, "it");
        return it.getData().getDigests();
    }
}
