/*
 * Serves an organization's groups from the MediaToolkitApi and turns each response into a list
 * whose groups carry the requested organization id; its two save methods only reject null
 * arguments and write nothing.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Group;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGroupDataSource implements GroupDataSource {

    private final MediaToolkitApi api;

    public ApiGroupDataSource(MediaToolkitApi api) {
        Intrinsics.checkNotNullParameter(api, "api");

        this.api = api;
    }

    @Override
    public void saveGroup(long organizationId, Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
    }

    @Override
    public void saveGroups(long organizationId, List<Group> items) {
        Intrinsics.checkNotNullParameter(items, "items");
    }

    /**
     * Each API response becomes one emitted list, built by a GroupsMapper that holds this
     * organizationId.
     */
    @Override
    public Observable<List<Group>> getGroups(final long organizationId) {
        return api.getGroups(organizationId)
                .map(new GroupsMapper(organizationId));
    }
}
