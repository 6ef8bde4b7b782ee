/*
 * Turns a groups API response into a list of Group objects assigned to one organization, whose id
 * is fixed when the mapper is built.
 */
package com.lanrenor.mediatoolkit.group.data;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.Group;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class GroupsMapper<T, R> implements Function<MediaToolkitApi.DataResponse<MediaToolkitApi.GroupsResponse>, List<? extends Group>> {

    final long organizationId;

    GroupsMapper(long organizationId) {
        this.organizationId = organizationId;
    }

    // Tags every received group with the organization it was requested for.
    @Override
    public final List<Group> apply(MediaToolkitApi.DataResponse<MediaToolkitApi.GroupsResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<Group> groups = it.getData().getGroups();
        long organizationId = this.organizationId;
        // collectionSizeOrDefault uses the size when groups is a Collection and 10 otherwise; it
        // only sets the initial capacity.
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Group group = (Group) item;
            // The same Group instances are changed in place and added. For example, three groups
            // received for organization 42 come out as those three objects, each with
            // organizationId 42, and an empty response gives an empty list.
            group.setOrganizationId(organizationId);
            result.add(group);
        }
        return (List) result;
    }
}
