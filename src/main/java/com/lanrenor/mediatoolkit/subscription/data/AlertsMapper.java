/*
 * Extracts the alert subscription list from an alerts API response. The mapper holds no state, so
 * one shared INSTANCE serves every call.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.AlertSubscription;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class AlertsMapper<T, R> implements Function<MediaToolkitApi.DataResponse<MediaToolkitApi.AlertsResponse>, List<? extends AlertSubscription>> {
    public static final AlertsMapper INSTANCE = new AlertsMapper();

    AlertsMapper() {
    }

    @Override
    public final List<AlertSubscription> apply(MediaToolkitApi.DataResponse<MediaToolkitApi.AlertsResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Passes on whatever getAlerts returns; nothing is filtered or tagged here.
        return it.getData().getAlerts();
    }
}
