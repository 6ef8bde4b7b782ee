/*
 * Casts both arguments to Group and compares the second's public flag with the first's, so true
 * sorts first.
 */
package com.lanrenor.mediatoolkit.reports.selectsource.selectreportsource;

import com.lanrenor.mediatoolkit.model.Group;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders public groups before private ones. */
public final class PublicFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Group group = (Group) second;
        Group group2 = (Group) first;
        // For public first and private second, this returns compareValues(false, true), which is
        // negative.
        return ComparisonsKt.compareValues(group.getPublik(), group2.getPublik());
    }
}
