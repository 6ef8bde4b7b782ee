package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.mediatoolkit.model.Group;

import e.b.l;
import e.b.q;
import e.b.z.n;

import java.util.List;

import kotlin.l.h_2;
import kotlin.p.d.i_2;

/**
 * Combines a local and a remote group source. Saves go to the local source first, then the remote
 * one, and reads emit local before remote.
 */
public final class GroupRepository implements GroupDataSource {

    private final GroupDataSource localData;
    private final GroupDataSource remoteData;

    public GroupRepository(GroupDataSource localData, GroupDataSource remoteData) {
        i_2.e(localData, "localData");
        i_2.e(remoteData, "remoteData");

        this.localData = localData;
        this.remoteData = remoteData;
    }

    @Override
    public void saveGroup(long organizationId, Group group) {
        i_2.e(group, "group");
        // If the local save throws, the remote save never runs.
        localData.saveGroup(organizationId, group);
        remoteData.saveGroup(organizationId, group);
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        i_2.e(items, "items");
        localData.saveGroups(organizationId, items);
        remoteData.saveGroups(organizationId, items);
    }

    // Emits the local groups first, then the remote groups, which are also stored locally.
    @Override
    public l<List<Group>> getGroups(final long organizationId) {
        // The remote read is subscribed only after the local read completes, and a local error
        // surfaces after the remote part.
        return l.concatDelayError(h_2.e(
                localData.getGroups(organizationId),
                remoteData.getGroups(organizationId).flatMap(new n<List<Group>, q<? extends List<Group>>>() {
                    @Override
                    public q<? extends List<Group>> e(List<Group> it) {
                        i_2.e(it, "it");
                        // Stored before being emitted, so later local reads return the remote
                        // list.
                        localData.saveGroups(organizationId, it);
                        return l.just(it);
                    }
                })
        ));
    }
}
