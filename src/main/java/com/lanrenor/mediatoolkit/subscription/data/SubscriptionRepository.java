package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import e.b.l;
import e.b.q;
import e.b.z.n;

import java.util.List;

import kotlin.l.h_2;
import kotlin.p.d.i_2;

/**
 * Combines a local and a remote source. Saves go to both, local first, and reads emit local data
 * before remote data.
 */
public final class SubscriptionRepository implements SubscriptionDataSource {

    private final SubscriptionDataSource localData;
    private final SubscriptionDataSource remoteData;

    public SubscriptionRepository(SubscriptionDataSource localData, SubscriptionDataSource remoteData) {
        i_2.e(localData, "localData");
        i_2.e(remoteData, "remoteData");
        this.localData = localData;
        this.remoteData = remoteData;
    }

    // Emits the local data first, then the remote data, which is also stored locally.
    @Override
    public l<List<DigestSubscription>> getDigestSubscriptions(final long organizationId) {
        // The remote read starts only after the local read completes, so a local source that never
        // completes holds it back. A local error is reported only after the remote part ends.
        return l.concatDelayError(h_2.e(
                localData.getDigestSubscriptions(organizationId),
                remoteData.getDigestSubscriptions(organizationId).flatMap(new n<List<DigestSubscription>, q<? extends List<DigestSubscription>>>() {
                    @Override
                    public q<? extends List<DigestSubscription>> e(List<DigestSubscription> it) {
                        i_2.e(it, "it");
                        // The remote list is stored locally before it is emitted, so subscribers
                        // see it only once it has been handed to local storage.
                        localData.saveDigestSubscriptions(organizationId, it);
                        return l.just(it);
                    }
                })
        ));
    }

    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        i_2.e(items, "items");
        // The local save runs first, so if it throws, the remote save is skipped.
        localData.saveAlertSubscriptions(organizationId, items);
        remoteData.saveAlertSubscriptions(organizationId, items);
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        i_2.e(items, "items");
        localData.saveDigestSubscriptions(organizationId, items);
        remoteData.saveDigestSubscriptions(organizationId, items);
    }

    // Emits the local data first, then the remote data, which is also stored locally.
    @Override
    public l<List<AlertSubscription>> getAlertSubscriptions(final long organizationId) {
        // Same order and error handling as the digest read: local completes, then remote runs and
        // is stored.
        return l.concatDelayError(h_2.e(
                localData.getAlertSubscriptions(organizationId),
                remoteData.getAlertSubscriptions(organizationId).flatMap(new n<List<AlertSubscription>, q<? extends List<AlertSubscription>>>() {
                    @Override
                    public q<? extends List<AlertSubscription>> e(List<AlertSubscription> it) {
                        i_2.e(it, "it");
                        localData.saveAlertSubscriptions(organizationId, it);
                        return l.just(it);
                    }
                })
        ));
    }
}
