/*
 * Calls the organization presenter makes back: one hands over the list to show, one reports that
 * the switch has finished.
 */
package com.lanrenor.mediatoolkit.switchorganization;

import com.lanrenor.common.mvp.MvpView;
import com.lanrenor.mediatoolkit.model.Organization;

import java.util.List;

public interface OrganizationView extends MvpView {
    void showOrganizations(List<Organization> organizations);

    void onOrganizationSwitched();
}
