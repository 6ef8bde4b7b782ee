/*
 * Declares the operations the alerts list's callbacks invoke: updating one alert subscription,
 * replacing the digest schedule types of a group or keyword given both the previous and new lists,
 * and deleting a group or keyword.
 */
package com.lanrenor.mediatoolkit.alerts;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;
import com.lanrenor.mediatoolkit.model.Keyword;

import java.util.List;

public interface AlertsPresenter<T extends AlertsView> extends MvpPresenter<T> {

    void updateAlert(AlertSubscription alert);

    void updateGroupIntervals(Group group, List<? extends DigestSubscription.ScheduleType> old, List<? extends DigestSubscription.ScheduleType> newIntervals);

    void deleteGroup(Group group);

    void deleteKeyword(Keyword keyword);

    void updateKeywordIntervals(Keyword keyword, List<? extends DigestSubscription.ScheduleType> old, List<? extends DigestSubscription.ScheduleType> newIntervals);
}
