package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * A source with no data. Reads complete without emitting, and saves drop the items. As a local
 * source it lets the remote read start at once.
 */
public final class EmptySubscriptionDataSource implements SubscriptionDataSource {

    @Override
    public l<List<DigestSubscription>> getDigestSubscriptions(long organizationId) {
        l<List<DigestSubscription>> observable = l.empty();
        i_2.d(observable, "Observable.empty()");
        return observable;
    }

    @Override
    public l<List<AlertSubscription>> getAlertSubscriptions(long organizationId) {
        l<List<AlertSubscription>> observable = l.empty();
        i_2.d(observable, "Observable.empty()");
        return observable;
    }

    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        i_2.e(items, "items");
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        i_2.e(items, "items");

    }
}
