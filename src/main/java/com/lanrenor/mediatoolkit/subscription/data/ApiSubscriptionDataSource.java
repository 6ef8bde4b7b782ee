package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Remote source whose reads fetch from the API and unwrap the list. Saves do nothing, so writes
 * through a repository reach only the local source.
 */
public final class ApiSubscriptionDataSource implements SubscriptionDataSource {

    private final MediaToolkitApi api;

    public ApiSubscriptionDataSource(MediaToolkitApi api) {
        i_2.e(api, "api");
        this.api = api;
    }

    @Override
    public l<List<DigestSubscription>> getDigestSubscriptions(long organizationId) {
        // Each API response becomes one list emission, so this completes or fails with the call.
        l<List<DigestSubscription>> observable = api.getDigests(organizationId)
                .map(DigestsMapper.INSTANCE);
        i_2.d(observable, "api.getDigestSubscriptio….map { it.data.elements }");
        return observable;
    }

    @Override
    public l<List<AlertSubscription>> getAlertSubscriptions(long organizationId) {
        l<List<AlertSubscription>> observable = api.getAlerts(organizationId)
                .map(AlertsMapper.INSTANCE);
        i_2.d(observable, "api.getAlertSubscription….map { it.data.elements }");
        return observable;
    }

    /**
     * The items are not sent anywhere; only the null check on them runs.
     */
    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        i_2.e(items, "items");
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        i_2.e(items, "items");
    }
}
