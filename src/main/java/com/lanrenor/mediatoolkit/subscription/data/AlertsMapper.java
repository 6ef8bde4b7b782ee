package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.AlertSubscription;

import e.b.z.n;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Holds no state, so the single shared INSTANCE serves every call. It unwraps the alert list from
 * the response envelope.
 */
final class AlertsMapper<T, R> implements n<MediaToolkitApi.DataResponse<MediaToolkitApi.AlertsResponse>, List<? extends AlertSubscription>> {
    public static final AlertsMapper INSTANCE = new AlertsMapper();

    AlertsMapper() {
    }

    @Override
    public final List<AlertSubscription> e(MediaToolkitApi.DataResponse<MediaToolkitApi.AlertsResponse> it) {
        i_2.e(it, "it");
        return it.getData().getAlerts();
    }
}
