package com.lanrenor.mediatoolkit.data.organization;

import com.lanrenor.common.data.retrofit.ApiService;
import com.lanrenor.common.data.retrofit.ApiService.DataResponse;
import com.lanrenor.common.data.retrofit.ApiService.OrganizationsResponse;
import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;
import com.lanrenor.mediatoolkit.model.api.OrganizationMembersResponse;
import com.lanrenor.mediatoolkit.model.api.OrganizationMembersResponse.OrganizationMemberData;

import e.b.l;
import e.b.z.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.l.h_2;
import kotlin.m.a_2;
import kotlin.p.d.i_2;

/**
 * Reads from ApiService only. The save methods check their argument for null and send nothing, so
 * writes through the composite end up local only.
 */
public final class RemoteOrganizationDataSource implements OrganizationDataSource {
    private final ApiService api;

    /**
     * Turns a members response into its users sorted by name. Any other data on a member entry is
     * dropped.
     */
    static final class ResponseToMembersMapper<T, R> implements n<DataResponse<OrganizationMembersResponse>, List<? extends User>> {
        public static final ResponseToMembersMapper INSTANCE = new ResponseToMembersMapper();

        static final class MembersByNameComparator<T> implements Comparator<T> {
            @Override
            public final int compare(T t, T t2) {
                // Compares users by name only.
                return a_2.a(((User) t).getName(), ((User) t2).getName());
            }
        }

        ResponseToMembersMapper() {
        }

        @Override
        public final List<User> e(DataResponse<OrganizationMembersResponse> dataResponse) {
            i_2.e(dataResponse, "it");
            Iterable<OrganizationMemberData> members = dataResponse.getData().getMembers();
            Collection arrayList = new ArrayList(h_2.i(members, 10));
            Iterator it = members.iterator();
            while (it.hasNext()) {
                // Keeps just the user of each member entry.
                arrayList.add(((OrganizationMemberData) it.next()).getUser());
            }
            // Sorted here so the order matches the local members query, which orders on the name
            // column.
            return h_2.A((List) arrayList, new MembersByNameComparator());
        }
    }

    static final class ResponseToOrganizationMapper<T, R> implements n<DataResponse<Organization>, Organization> {
        public static final ResponseToOrganizationMapper INSTANCE = new ResponseToOrganizationMapper();

        ResponseToOrganizationMapper() {
        }

        @Override
        public final Organization e(DataResponse<Organization> dataResponse) {
            i_2.e(dataResponse, "it");
            // Unwraps the data envelope of the response.
            return (Organization) dataResponse.getData();
        }
    }

    static final class ResponseToOrganizationsMapper<T, R> implements n<DataResponse<OrganizationsResponse>, List<? extends Organization>> {
        public static final ResponseToOrganizationsMapper INSTANCE = new ResponseToOrganizationsMapper();

        ResponseToOrganizationsMapper() {
        }

        @Override
        public final List<Organization> e(DataResponse<OrganizationsResponse> dataResponse) {
            i_2.e(dataResponse, "it");
            // The organizations list is passed on as the response holds it, without sorting.
            return ((OrganizationsResponse) dataResponse.getData()).getOrganizations();
        }
    }

    public RemoteOrganizationDataSource(ApiService api) {
        i_2.e(api, "api");
        this.api = api;
    }

    /**
     * Nothing is sent to the server. The list is only checked for null.
     */
    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        i_2.e(users, "users");
    }

    public l<List<Organization>> getOrganizations() {
        l<List<Organization>> map = this.api.getOrganizations().map(ResponseToOrganizationsMapper.INSTANCE);
        i_2.d(map, "api.getMyOrganizations()…{ it.data.organizations }");
        return map;
    }

    public l<List<User>> getOrganizationMembers(long orgId) {
        // Members are fetched through getUsers for this orgId.
        l<List<User>> map = this.api.getUsers(orgId).map(ResponseToMembersMapper.INSTANCE);
        i_2.d(map, "api.getOrganizationMembe… }.sortedBy { it.name } }");
        return map;
    }

    public void saveOrganizations(List<Organization> items) {
        i_2.e(items, "items");
    }

    public void saveOrganization(Organization organization) {
        i_2.e(organization, "organization");
    }

    public l<Organization> getOrganization(long orgId) {
        l<Organization> map = this.api.getOrganization(orgId).map(ResponseToOrganizationMapper.INSTANCE);
        i_2.d(map, "api.getOrganization(orgId).map { it.data }");
        return map;
    }
}
