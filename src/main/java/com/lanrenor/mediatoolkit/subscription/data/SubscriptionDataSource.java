/*
 * Contract for subscription sources: for each organization, stream digest and alert subscription
 * lists and save each kind as a whole list. The API source, the empty source and the repository
 * all implement it.
 */
package com.lanrenor.mediatoolkit.subscription.data;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;

import io.reactivex.Observable;

import java.util.List;

public interface SubscriptionDataSource {

    Observable<List<DigestSubscription>> getDigestSubscriptions(long organizationId);

    void saveAlertSubscriptions(long organizationId, List<AlertSubscription> items);

    void saveDigestSubscriptions(long organizationId, List<DigestSubscription> items);

    Observable<List<AlertSubscription>> getAlertSubscriptions(long organizationId);
}
