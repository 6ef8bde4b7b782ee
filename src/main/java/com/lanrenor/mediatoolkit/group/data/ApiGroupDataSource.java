package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Group;

import e.b.l;

import java.util.List;

import kotlin.p.d.i_2;

/**
 * Remote source whose reads fetch groups from the API. Both saves do nothing, so repository writes
 * reach only local storage.
 */
public final class ApiGroupDataSource implements GroupDataSource {

    private final MediaToolkitApi api;

    public ApiGroupDataSource(MediaToolkitApi api) {
        i_2.e(api, "api");

        this.api = api;
    }

    @Override
    public void saveGroup(long organizationId, Group group) {
        i_2.e(group, "group");
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        i_2.e(items, "items");
    }

    @Override
    public l<List<Group>> getGroups(final long organizationId) {
        // A new mapper per call, because each one carries the organization id that it sets on
        // every group.
        return api.getGroups(organizationId)
                .map(new GroupsMapper(organizationId));
    }
}
