/*
 * Subscription source with no data: both reads complete at once without emitting, and both saves
 * only reject a null list.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmptySubscriptionDataSource implements SubscriptionDataSource {

    @Override
    public Observable<List<DigestSubscription>> getDigestSubscriptions(long organizationId) {
        // Completing without an item lets a concatDelayError move straight on to the next source.
        // If this is the local source of SubscriptionRepository, the remote list becomes the only
        // emission.
        Observable<List<DigestSubscription>> observable = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.empty()");
        return observable;
    }

    @Override
    public Observable<List<AlertSubscription>> getAlertSubscriptions(long organizationId) {
        Observable<List<AlertSubscription>> observable = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.empty()");
        return observable;
    }

    /**
     * Lists passed here are not kept, so a later read still completes empty.
     */
    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");

    }
}
