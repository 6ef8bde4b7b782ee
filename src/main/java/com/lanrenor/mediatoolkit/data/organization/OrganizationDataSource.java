/*
 * Defines the shared contract for organization and member storage: three save methods that return
 * nothing and three getters that return RxJava Observables, keyed by organization id when they
 * concern one organization.
 */
package com.lanrenor.mediatoolkit.data.organization;

import com.lanrenor.mediatoolkit.model.Organization;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;

import java.util.List;

public interface OrganizationDataSource {
    void saveOrganizationMembers(long orgId, List<? extends User> users);

    void saveOrganizations(List<Organization> items);

    void saveOrganization(Organization organization);

    Observable<List<User>> getOrganizationMembers(long orgId);

    Observable<Organization> getOrganization(long orgId);

    Observable<List<Organization>> getOrganizations();


}
