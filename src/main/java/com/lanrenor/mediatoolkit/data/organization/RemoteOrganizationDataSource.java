/*
 * Fetches organizations and organization members through MediaToolkitApi and unwraps each
 * DataResponse into model objects. Every getter maps the API Observable with a stateless singleton
 * Function, so requests and errors pass through unchanged and only the emitted values are
 * converted. Member lists are flattened from their wrapper entries into plain User objects and
 * sorted by name before they are emitted.
 */
package com.lanrenor.mediatoolkit.data.organization;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.common.data.retrofit.MediaToolkitApi.DataResponse;
import com.lanrenor.common.data.retrofit.MediaToolkitApi.OrganizationsResponse;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.api.OrganizationMembersResponse;
import com.lanrenor.mediatoolkit.model.api.OrganizationMembersResponse.OrganizationMemberData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads from MediaToolkitApi only. The save methods check their argument for null and send nothing, so
 * writes through the composite end up local only.
 */
public final class RemoteOrganizationDataSource implements OrganizationDataSource {
    /**
     * The only state; every getter delegates to it.
     */
    private final MediaToolkitApi api;

    /**
     * Turns a members response into a list of users sorted by name.
     */
    static final class ResponseToMembersMapper<T, R> implements Function<DataResponse<OrganizationMembersResponse>, List<? extends User>> {
        public static final ResponseToMembersMapper INSTANCE = new ResponseToMembersMapper();

        static final class MembersByNameComparator<T> implements Comparator<T> {
            @Override
            public final int compare(T t, T t2) {
                // compareValues places a null name before any non-null name, so users without a
                // name come first.
                return ComparisonsKt.compareValues(((User) t).getName(), ((User) t2).getName());
            }
        }

        ResponseToMembersMapper() {
        }

        @Override
        public final List<User> apply(DataResponse<OrganizationMembersResponse> dataResponse) {
            Intrinsics.checkNotNullParameter(dataResponse, "it");
            Iterable<OrganizationMemberData> members = dataResponse.getData().getMembers();
            // collectionSizeOrDefault sizes the list to the member count when members is a
            // Collection, and to 10 otherwise.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
            Iterator it = members.iterator();
            while (it.hasNext()) {
                arrayList.add(((OrganizationMemberData) it.next()).getUser());
            }
            // sortedWith returns a new list and keeps equal names in response order. Example:
            // members named Lee, Ada, Lee come out as Ada, Lee, Lee, with the two Lees in their
            // original order.
            return CollectionsKt.sortedWith((List) arrayList, new MembersByNameComparator());
        }
    }

    static final class ResponseToOrganizationMapper<T, R> implements Function<DataResponse<Organization>, Organization> {
        public static final ResponseToOrganizationMapper INSTANCE = new ResponseToOrganizationMapper();

        ResponseToOrganizationMapper() {
        }

        @Override
        public final Organization apply(DataResponse<Organization> dataResponse) {
            Intrinsics.checkNotNullParameter(dataResponse, "it");
            // Unwraps the single organization; the cast is the only conversion.
            return (Organization) dataResponse.getData();
        }
    }

    static final class ResponseToOrganizationsMapper<T, R> implements Function<DataResponse<OrganizationsResponse>, List<? extends Organization>> {
        public static final ResponseToOrganizationsMapper INSTANCE = new ResponseToOrganizationsMapper();

        ResponseToOrganizationsMapper() {
        }

        @Override
        public final List<Organization> apply(DataResponse<OrganizationsResponse> dataResponse) {
            Intrinsics.checkNotNullParameter(dataResponse, "it");
            // Returns the response's organizations list as it is, without sorting.
            return ((OrganizationsResponse) dataResponse.getData()).getOrganizations();
        }
    }

    public RemoteOrganizationDataSource(MediaToolkitApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        Intrinsics.checkNotNullParameter(users, "users");
    }

    public Observable<List<Organization>> getOrganizations() {
        Observable<List<Organization>> map = this.api.getOrganizations().map(ResponseToOrganizationsMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "api.getMyOrganizations()…{ it.data.organizations }");
        return map;
    }

    public Observable<List<User>> getOrganizationMembers(long orgId) {
        // The members endpoint is getUsers, keyed by orgId.
        Observable<List<User>> map = this.api.getUsers(orgId).map(ResponseToMembersMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "api.getOrganizationMembe… }.sortedBy { it.name } }");
        return map;
    }

    public void saveOrganizations(List<Organization> items) {
        Intrinsics.checkNotNullParameter(items, "items");
    }

    public void saveOrganization(Organization organization) {
        Intrinsics.checkNotNullParameter(organization, "organization");
    }

    public Observable<Organization> getOrganization(long orgId) {
        Observable<Organization> map = this.api.getOrganization(orgId).map(ResponseToOrganizationMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "api.getOrganization(orgId).map { it.data }");
        return map;
    }
}
