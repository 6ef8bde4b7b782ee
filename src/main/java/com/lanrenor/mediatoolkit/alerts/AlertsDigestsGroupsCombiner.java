/*
 * Bundles the latest alert, digest and group lists into one Kotlin Triple, so that an RxJava
 * combineLatest (as in the presenter's loadData) can emit all three together. It holds no state,
 * so the single shared INSTANCE can serve every caller.
 */
package com.lanrenor.mediatoolkit.alerts;

import com.lanrenor.mediatoolkit.model.AlertSubscription;
import com.lanrenor.mediatoolkit.model.DigestSubscription;
import com.lanrenor.mediatoolkit.model.Group;

import io.reactivex.functions.Function3;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class AlertsDigestsGroupsCombiner<T1, T2, T3, R> implements Function3 {
    public static final AlertsDigestsGroupsCombiner INSTANCE = new AlertsDigestsGroupsCombiner();

    @Override
    public Object apply(Object o, Object o1, Object o2) {
        // This is the raw Function3 entry point. It casts each argument to List and hands them to
        // combine, so an argument that is not a List fails here with a ClassCastException.
        return combine((List) o, (List) o1, (List) o2);
    }

    public final Triple<List<AlertSubscription>, List<DigestSubscription>, List<Group>> combine(List<AlertSubscription> alerts, List<DigestSubscription> digests, List<Group> groups) {
        Intrinsics.checkParameterIsNotNull(alerts, "alerts");
        Intrinsics.checkParameterIsNotNull(digests, "digests");
        Intrinsics.checkParameterIsNotNull(groups, "groups");


        return new Triple<>(alerts, digests, groups);
    }

}
