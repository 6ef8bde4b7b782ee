/*
 * Contract for a presenter that loads the organizations for its view and switches to a chosen one.
 */
package com.lanrenor.mediatoolkit.switchorganization;

import com.lanrenor.common.mvp.MvpPresenter;
import com.lanrenor.mediatoolkit.model.Organization;

public interface OrganizationPresenter<T extends OrganizationView> extends MvpPresenter<T> {
    void loadOrganizations();

    void switchOrganization(Organization organization);
}
