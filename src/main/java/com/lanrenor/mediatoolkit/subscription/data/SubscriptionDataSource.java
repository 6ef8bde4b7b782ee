package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import e.b.l;

import java.util.List;

/**
 * Reads return observables, while saves return nothing, so callers cannot tell when or whether a
 * save has finished.
 */
public interface SubscriptionDataSource {

    l<List<DigestSubscription>> getDigestSubscriptions(long organizationId);

    void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items);

    void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items);

    l<List<AlertSubscription>> getAlertSubscriptions(long organizationId);
}
