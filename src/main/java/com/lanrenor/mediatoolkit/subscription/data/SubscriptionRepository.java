/*
 * Puts a local and a remote SubscriptionDataSource behind one SubscriptionDataSource for digest
 * and alert subscriptions. Reads chain both sources and cache each remote list in the local source
 * before passing it on. Writes go to the local source first, then the remote one. No state is held
 * beyond the two sources fixed at construction.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionRepository implements SubscriptionDataSource {

    private final SubscriptionDataSource localData;
    private final SubscriptionDataSource remoteData;

    public SubscriptionRepository(SubscriptionDataSource localData, SubscriptionDataSource remoteData) {
        Intrinsics.checkNotNullParameter(localData, "localData");
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");
        this.localData = localData;
        this.remoteData = remoteData;
    }

    // Emits the local data first, then the remote data, which is also stored locally.
    @Override
    public Observable<List<DigestSubscription>> getDigestSubscriptions(final long organizationId) {
        // concatDelayError subscribes to the remote read only after the local one completes, so a
        // local source that never completes keeps the remote read from starting. A local error is
        // held until the remote list has been emitted, so a broken cache does not hide fresh data.
        return Observable.concatDelayError(CollectionsKt.listOf(
                localData.getDigestSubscriptions(organizationId),
                remoteData.getDigestSubscriptions(organizationId).flatMap(new Function<List<DigestSubscription>, ObservableSource<? extends List<DigestSubscription>>>() {
                    @Override
                    public ObservableSource<? extends List<DigestSubscription>> apply(List<DigestSubscription> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Caching runs inside flatMap before the list reaches subscribers, so the
                        // local source already holds the remote data when the caller sees it. A
                        // throw from this save becomes the stream's error.
                        localData.saveDigestSubscriptions(organizationId, it);
                        return Observable.just(it);
                    }
                })
        ));
    }

    @Override
    public void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // If the local save throws, the remote save is skipped.
        localData.saveAlertSubscriptions(organizationId, items);
        remoteData.saveAlertSubscriptions(organizationId, items);
    }

    @Override
    public void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        localData.saveDigestSubscriptions(organizationId, items);
        remoteData.saveDigestSubscriptions(organizationId, items);
    }

    // Emits the local data first, then the remote data, which is also stored locally.
    @Override
    public Observable<List<AlertSubscription>> getAlertSubscriptions(final long organizationId) {
        // As with digests, an error from the local read is held until the remote alert list has
        // been emitted and cached, then reported when the stream ends.
        return Observable.concatDelayError(CollectionsKt.listOf(
                localData.getAlertSubscriptions(organizationId),
                remoteData.getAlertSubscriptions(organizationId).flatMap(new Function<List<AlertSubscription>, ObservableSource<? extends List<AlertSubscription>>>() {
                    @Override
                    public ObservableSource<? extends List<AlertSubscription>> apply(List<AlertSubscription> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        localData.saveAlertSubscriptions(organizationId, it);
                        return Observable.just(it);
                    }
                })
        ));
    }
}
