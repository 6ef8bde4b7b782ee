package com.lanrenor.mediatoolkit.data.organization;

import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import e.b.l;
import e.b.q;
import e.b.z.n;

import java.util.List;

import kotlin.l.h_2;
import kotlin.p.d.i_2;

// Emits the local data first, then the remote data, which is also written to the local source.
public final class CompositeOrganizationDataSource implements OrganizationDataSource {
    private final OrganizationDataSource localData;
    private final OrganizationDataSource remoteData;

    /**
     * Both sources are required. The local one also receives every remote read result.
     */
    public CompositeOrganizationDataSource(OrganizationDataSource localData, OrganizationDataSource remoteData) {
        i_2.e(localData, "localData");
        i_2.e(remoteData, "remoteData");
        this.localData = localData;
        this.remoteData = remoteData;
    }

    public void saveOrganizationMembers(long orgId, List<? extends User> users) {
        i_2.e(users, "users");
        // Local first, then remote. With RemoteOrganizationDataSource as remoteData, only the
        // local write has any effect, since its saves send nothing.
        this.localData.saveOrganizationMembers(orgId, users);
        this.remoteData.saveOrganizationMembers(orgId, users);
    }

    public l<List<Organization>> getOrganizations() {
        // Local comes first in the array, so stored data is emitted before the network reply. With
        // concatDelayError, a failing local read still lets the remote request run, and the error
        // is reported at the end.
        l<List<Organization>> concatDelayError = l.concatDelayError(h_2.e(new l[]{this.localData.getOrganizations(), this.remoteData.getOrganizations().flatMap(new n<List<Organization>, q<? extends List<Organization>>>() {
            @Override
            public final q<? extends List<Organization>> e(List<Organization> it) {
                i_2.e(it, "it");
                // The fresh list replaces all stored organizations before being passed on, so the
                // next local read matches it.
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganizations(it);
                return l.just(it);
            }
        })}));
        i_2.d(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    public l<List<User>> getOrganizationMembers(long orgId) {
        l<List<User>> concatDelayError = l.concatDelayError(h_2.e(new l[]{this.localData.getOrganizationMembers(orgId), this.remoteData.getOrganizationMembers(orgId).flatMap(new n<List<User>, q<? extends List<User>>>() {
            @Override
            public final q<? extends List<User>> e(List<User> it) {
                i_2.e(it, "it");
                // Overwrites this orgId's stored member links with the remote member list.
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganizationMembers(orgId, it);
                return l.just(it);
            }
        })}));
        i_2.d(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    public void saveOrganizations(List<Organization> items) {
        i_2.e(items, "items");
        this.localData.saveOrganizations(items);
        this.remoteData.saveOrganizations(items);
    }

    public void saveOrganization(Organization organization) {
        i_2.e(organization, "organization");
        this.localData.saveOrganization(organization);
        this.remoteData.saveOrganization(organization);
    }

    public l<Organization> getOrganization(long orgId) {
        l<Organization> concatDelayError = l.concatDelayError(h_2.e(new l[]{this.localData.getOrganization(orgId), this.remoteData.getOrganization(orgId).flatMap(new n<Organization, q<? extends Organization>>() {
            @Override
            public final q<? extends Organization> e(Organization it) {
                i_2.e(it, "it");
                // Replaces the stored row with the same id before re-emitting the remote copy.
                CompositeOrganizationDataSource.getLocalData(CompositeOrganizationDataSource.this).saveOrganization(it);
                return l.just(it);
            }
        })}));
        i_2.d(concatDelayError, "Observable.concatDelayEr…             }\n        ))");
        return concatDelayError;
    }

    /**
     * Lets the anonymous mappers reach localData. Being public, it also exposes the field to any
     * caller.
     */
    public static final OrganizationDataSource getLocalData(CompositeOrganizationDataSource compositeOrganizationDataSource) {
        return compositeOrganizationDataSource.localData;
    }
}
