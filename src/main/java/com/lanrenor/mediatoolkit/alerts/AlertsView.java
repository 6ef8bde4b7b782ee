/*
 * Declares the single callback a presenter uses to deliver alert subscriptions, digest
 * subscriptions and groups together for display.
 */
package com.lanrenor.mediatoolkit.alerts;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;

import java.util.List;

public interface AlertsView extends MvpView {

    void showSubscriptions(List<AlertSubscription> alertSubscriptionList, List<DigestSubscription> digestSubscriptionList, List<Group> groups);
}
