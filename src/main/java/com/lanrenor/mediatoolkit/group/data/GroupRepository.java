/*
 * Puts a local and a remote GroupDataSource behind one GroupDataSource. Writes go to both sources,
 * the local one first. Reads chain the two sources so that the remote result also refreshes the
 * local store.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupRepository implements GroupDataSource {

    private final GroupDataSource localData;
    private final GroupDataSource remoteData;

    public GroupRepository(GroupDataSource localData, GroupDataSource remoteData) {
        Intrinsics.checkNotNullParameter(localData, "localData");
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");

        this.localData = localData;
        this.remoteData = remoteData;
    }

    @Override
    public void saveGroup(long organizationId, Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Local is written first; if that call throws, the remote save is not attempted.
        localData.saveGroup(organizationId, group);
        remoteData.saveGroup(organizationId, group);
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        localData.saveGroups(organizationId, items);
        remoteData.saveGroups(organizationId, items);
    }

    // Emits the local groups first, then the remote groups, which are also stored locally.
    @Override
    public Observable<List<Group>> getGroups(final long organizationId) {
        // concatDelayError subscribes to the remote read only after the local one completes. It
        // holds back a local error until the remote list has been emitted, so a failing cache
        // still lets fresh data through.
        return Observable.concatDelayError(CollectionsKt.listOf(
                localData.getGroups(organizationId),
                remoteData.getGroups(organizationId).flatMap(new Function<List<Group>, ObservableSource<? extends List<Group>>>() {
                    @Override
                    public ObservableSource<? extends List<Group>> apply(List<Group> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Caching happens before the list reaches subscribers. If the local source
                        // is DbGroupDataSource, this replaces all stored groups of the
                        // organization.
                        localData.saveGroups(organizationId, it);
                        return Observable.just(it);
                    }
                })
        ));
    }
}
