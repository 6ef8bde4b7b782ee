/*
 * Fetches an organization's digest and alert subscriptions from the MediaToolkitApi, unwrapping
 * each response with the stateless DigestsMapper or AlertsMapper singleton. Its save methods only
 * reject a null list and write nothing.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApiSubscriptionDataSource implements SubscriptionDataSource {

    private final MediaToolkitApi api;

    public ApiSubscriptionDataSource(MediaToolkitApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Observable<List<DigestSubscription>> getDigestSubscriptions(long organizationId) {
        // Each API response becomes one emitted list of digest subscriptions; an API error passes
        // through map unchanged as the stream's error.
        Observable<List<DigestSubscription>> observable = api.getDigests(organizationId)
                .map(DigestsMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "api.getDigestSubscriptio….map { it.data.elements }");
        return observable;
    }

    @Override
    public Observable<List<AlertSubscription>> getAlertSubscriptions(long organizationId) {
        // As for digests, each response becomes one emitted list of alert subscriptions.
        Observable<List<AlertSubscription>> observable = api.getAlerts(organizationId)
                .map(AlertsMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "api.getAlertSubscription….map { it.data.elements }");
        return observable;
    }

    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");
    }
}
